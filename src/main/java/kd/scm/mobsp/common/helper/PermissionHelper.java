/*
 * Decides whether a mobile bill page may edit a bill by combining a network mutex lock on the PC
 * entity with a check of the modify permission. checkModifyAndMutex reads the bill's status and
 * org through the mobile API and reflection, then calls checkMutex. When the lock is taken
 * elsewhere, checkMutex shows a confirm. The confirm's callback id and JSON payload are later read
 * back by mutexConfirmCallBack, which may clear a lock held by the same user and then runs the
 * caller's MutexAction. setMutex locks without any dialog, and getLockInfo and recordFailTip
 * describe whoever holds the lock.
 */
package kd.scm.mobsp.common.helper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.context.RequestContext;
import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.KDBizException;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.operate.IFormMutexService;
import kd.bos.form.operate.MutexHelper;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mutex.DataMutex;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.scmc.msmob.common.utils.MetaUtils;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiUtils;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.OpenApiDataSource;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

public class PermissionHelper {

    private static final Log log = LogFactory.getLog(PermissionHelper.class);
    /**
     * Serves both as the mutex operation key and as the callback id of the no-permission confirm.
     */
    private static final String MODIFY = "modify";
    /**
     * Callback id of the lock-conflict confirm. mutexConfirmCallBack accepts both ids.
     */
    private static final String MUTEX = "mutex";

    /**
     * 判断传入的状态是不是新增变更的
     *
     * @param requireMutexStatus 状态
     * @param billStatus         单据状态
     * @return 是否
     */
    public static boolean isAddModificationMutex(ILabelInterface requireMutexStatus, String billStatus) {
        // Returns true when the label's field value equals the status string. A null billStatus
        // gives false.
        return requireMutexStatus.getFieldValue().equals(billStatus);
    }

    /**
     * 校验锁定
     *
     * @param plugIn             plugin
     * @param pcEntityKey        pc标识
     * @param billStatus         单据状态
     * @param requireMutexStatus 状态
     * @param billId             单据id
     * @param orgId              业务组织id
     * @return 是否锁定成功，true成功
     */
    public static boolean checkMutex(AbstractMobBillPlugIn plugIn, String pcEntityKey, String billStatus, ILabelInterface requireMutexStatus, Long billId, Long orgId) {
        // 判断是不是新增变更
        if (isAddModificationMutex(requireMutexStatus, billStatus)) {
            // MutexHelper.require fills this with the reason the lock failed, and the text is
            // reused as the confirm message.
            StringBuilder errMsg = new StringBuilder();
            // 判断是不是有修改权限，没有修改权限进入查看页面
            if (checkModify(plugIn, orgId, pcEntityKey)) {
                // Requests the modify lock on this bill for the PC entity. A result of true means
                // this page now holds the lock and may edit.
                boolean networkExclusive = MutexHelper.require(plugIn.getView(), pcEntityKey, billId, MODIFY, Boolean.TRUE, errMsg);
                if (networkExclusive) {
                    return true;
                }
                // After a failed lock, reads who holds it so the dialog can depend on the holder.
                Map<String, String> lockInfo = getLockInfo(pcEntityKey, MODIFY, billId);
                // Serialized to JSON as the confirm's custom value, so mutexConfirmCallBack can
                // find the same lock after the dialog closes.
                Map<String, String> lockRequireInfo = new HashMap<>(3);
                lockRequireInfo.put("MUTEX_ENTITY_KEY", pcEntityKey);
                lockRequireInfo.put("MUTEX_OPER_KEY", MODIFY);
                lockRequireInfo.put("MUTEX_OBJ_ID", String.valueOf(billId));
                // When the current user holds the modify lock, the Yes/No dialog offers "try
                // later" (No) and "force out" (Yes) and carries the lock payload.
                if (!CollectionUtils.isEmpty(lockInfo)
                        && StringUtils.equals(RequestContext.get().getUserId(), lockInfo.get("userid"))
                        && StringUtils.equals(MODIFY, lockInfo.get("opkey"))) {
                    Map<Integer, String> btnNameMaps = new HashMap<>(2);
                    btnNameMaps.put(MessageBoxResult.No.getValue(), ResManager.loadKDString("稍后再试", "PermissionHelper_checkMutex_0", "scm-mobsp-form", new Object[0]));
                    btnNameMaps.put(MessageBoxResult.Yes.getValue(), ResManager.loadKDString("强制踢出", "PermissionHelper_checkMutex_1", "scm-mobsp-form", new Object[0]));
                    plugIn.getView().showConfirm(errMsg.toString(), null, MessageBoxOptions.YesNo, null, new ConfirmCallBackListener(MUTEX), btnNameMaps, SerializationUtils.toJsonString(lockRequireInfo));
                    // Records in the page cache that the locked-record confirm was shown.
                    plugIn.getView().getPageCache().put("billController:lockedConfirm", Boolean.TRUE.toString());
                } else {
                    // A lock held by anyone else gets a plain OK/Cancel confirm with no custom
                    // value, so mutexConfirmCallBack skips clearing the lock for it.
                    plugIn.getView().showConfirm(String.valueOf(errMsg), MessageBoxOptions.OKCancel, new ConfirmCallBackListener(MUTEX));
                }
            }
        }
        // Returns false on every path that does not grant editing: a status that needs no lock, a
        // missing modify permission, or a lock held elsewhere. checkModifyAndMutex returns true
        // before reaching here when the status does not match.
        return false;
    }

    public static void mutexConfirmCallBack(IFormView view, MessageBoxClosedEvent messageBoxClosedEvent, MutexAction action) {
        String callBackId = messageBoxClosedEvent.getCallBackId();
        // Only a Yes answer on one of the two dialogs goes further. Any other answer does nothing
        // and does not run the action.
        if ((MUTEX.equals(callBackId) || MODIFY.equals(callBackId)) && messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) == 0) {
            String customVaule = messageBoxClosedEvent.getCustomVaule();
            // An empty custom value skips the unlock step but still runs the action.
            if (StringUtils.isNotEmpty(customVaule)) {
                @SuppressWarnings("unchecked")
                Map<String, String> lockRequireInfo = (Map<String, String>) SerializationUtils.fromJsonString(customVaule, Map.class);
                String entityKey = lockRequireInfo.get("MUTEX_ENTITY_KEY");
                String operationKey = lockRequireInfo.get("MUTEX_OPER_KEY");
                String pkValue = lockRequireInfo.get("MUTEX_OBJ_ID");
                // Reads the lock again at callback time, because the holder may have changed since
                // the dialog opened.
                Map<String, String> lockInfo = getLockInfo(entityKey, operationKey, pkValue);
                // The lock is cleared only if it is still the current user's modify lock.
                // Otherwise a tip names the holder.
                if (!CollectionUtils.isEmpty(lockInfo)
                        && StringUtils.equals(RequestContext.get().getUserId(), lockInfo.get("userid"))
                        && StringUtils.equals(MODIFY, lockInfo.get("opkey"))) {
                    IFormMutexService service = view.getService(IFormMutexService.class);
                    // With a form mutex service, the locking pages are destroyed through it and
                    // this page's id is passed along. Without the service, the lock is cleared
                    // over the web socket.
                    if (service != null) {
                        service.destoryLockingPage(entityKey, pkValue, operationKey, true, Collections.singletonList(view.getPageId()));
                    } else {
                        MutexHelper.clearErrLockByWebSocket(entityKey, pkValue, operationKey);
                    }
                } else {
                    view.showTipNotification(recordFailTip(lockInfo));
                }
            }
            // Runs after any Yes, even when unlocking was skipped or the lock belonged to someone
            // else.
            action.doAction();
        }
    }

    /**
     * Builds the tip shown when a lock cannot be taken over. With lock info, it names the holder
     * loaded from cached bos_user records; without it, a generic locked message is returned.
     */
    public static String recordFailTip(Map<String, String> lockInfo) {
        if (!CollectionUtils.isEmpty(lockInfo)) {
            String userName = "";
            String userIdStr = lockInfo.get("userid");
            if (userIdStr != null) {
                MainEntityType dt = EntityMetadataCache.getDataEntityType("bos_user");
                // The stored userid must be numeric text, because parseLong throws otherwise.
                long userId = Long.parseLong(userIdStr);
                Map<Object, DynamicObject> cacheUserObjs = BusinessDataReader.loadFromCache(new Object[]{userId}, dt);
                DynamicObject userObj = cacheUserObjs.get(userId);
                if (userObj != null) {
                    // The trailing space separates the name from the rest of the message.
                    userName = userObj.getString("name") + " ";
                }
            }
            // When the user is not found, userName stays empty and the tip names no one.
            return String.format(ResManager.loadKDString("%1$s正在编辑该记录，当前以查看方式打开。", "PermissionHelper_recordFailTip_0", "scm-mobsp-form", new Object[0]), userName);
        } else {
            return ResManager.loadKDString("该对象被锁定，当前以查看方式打开。", "PermissionHelper_recordFailTip_1", "scm-mobsp-form", new Object[0]);
        }
    }

    /**
     * Returns the lock record for the bill under the mutex group of this entity and operation. It
     * returns an empty map when any key is blank or reading the lock fails.
     */
    public static Map<String, String> getLockInfo(String entityKey, String operationKey, Object billId) {
        // A Long id and its String form give the same object id text.
        String objId = billId.toString();
        if (StringUtils.isNotBlank(entityKey) && StringUtils.isNotBlank(objId) && StringUtils.isNotBlank(operationKey)) {
            String groupId = MutexHelper.getMutexGroupId(entityKey, operationKey);
            // try-with-resources closes the DataMutex. Errors are logged as warnings and not
            // rethrown.
            try (DataMutex dataMutex = DataMutex.create()) {
                return dataMutex.getLockInfo(objId, groupId, entityKey);
            } catch (Exception e) {
                log.warn(e);
            }
        }

        return Collections.emptyMap();
    }


    /**
     * Locks without any dialog. It always releases the parent view's lock first. When the status
     * matches, it takes the modify lock for this view. Any other status releases this view's lock
     * and returns true.
     */
    public static boolean setMutex(String status, ILabelInterface requireMutexStatus, String pcEntity, Long billId, IFormView view, Long orgId) {
        //释放父页面锁定的单据
        MutexHelper.release(view.getParentView());
        boolean mutexFlag = true;
        if (requireMutexStatus.getFieldValue().equals(status)) {
            // A failed lock returns false at once, and the failure reason is discarded.
            mutexFlag = MutexHelper.require(view, pcEntity, billId, MODIFY, true, new StringBuilder());
            if (mutexFlag) {
                String pcAppId = MetaUtils.getPcAppId(pcEntity);
                // Lock success alone is not enough; the result also depends on the modify
                // permission check, and without it the lock is released again.
                mutexFlag = checkPermission(orgId, pcAppId, pcEntity, "4715a0df000000ac");
                if (!mutexFlag) {
                    MutexHelper.release(view);
                }
            }
        } else {
            MutexHelper.release(view);
        }
        return mutexFlag;
    }

    /**
     * Without the modify permission item in this org, shows a confirm whose callback id is MODIFY
     * and returns false.
     */
    private static boolean checkModify(AbstractMobBillPlugIn plugin, Long orgId, String pcEntityKey) {
        String pcAppId = MetaUtils.getPcAppId(pcEntityKey);
        boolean hasModifyPerm = PermissionHelper.checkPermission(orgId, pcAppId, pcEntityKey, "4715a0df000000ac");
        if (!hasModifyPerm) {
            String msg = ResManager.loadKDString("您没有“修改”操作的功能权限。是否进入查看页面？", "PermissionHelper_0", "scm-mobsp-form", new Object[0]);
            plugin.getView().showConfirm(msg, MessageBoxOptions.OKCancel, new ConfirmCallBackListener(MODIFY));
            return false;
        }
        return true;
    }

    public static boolean checkPermission(Long orgId, String appId, String entityKey, String permItemId) {
        // Counts as granted only when the permission service returns 1.
        int permission = PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(), orgId, "15", appId, entityKey, permItemId);
        return permission == 1;
    }

    /**
     * 根据权限项编码获取权限项ID
     *
     * @param permItemNum 权限项编码
     * @return 权限项ID
     */
    public static String getPermItemId(String permItemNum) {
        // Returns the id of the last row matching the number, or an empty string when no
        // permission item matches.
        String permItemId = "";
        String permItemEntity = "perm_permitem";
        DynamicObjectCollection dynObjColl = QueryServiceHelper.query(permItemEntity,
                "id",
                new QFilter[]{new QFilter("number", "=", permItemNum)});
        for (DynamicObject dynObj : dynObjColl) {
            permItemId = dynObj.getString("id");
        }
        return permItemId;
    }

    /**
     * 校验锁定
     *
     * @param plugin             AbstractMobBillPlugIn
     * @param billId             单据id
     * @param detailVo           detailVo 详情vo
     * @param requireMutexStatus 标签类型标识
     * @param requestUrl         api接口
     * @param statusType         当前单据状态字段
     * @param orgType            当前业务组织字段
     * @param pcEntity           pc端标识
     * @return 是否允许，true允许
     */
    public static <T extends AbstractMobBillPlugIn, N> boolean checkModifyAndMutex(T plugin, long billId, N detailVo, ILabelInterface requireMutexStatus, String requestUrl,
                                                                                   String statusType, String orgType, String pcEntity) {
        // Loads the bill detail by id through the mobile API, deserialized into detailVo's class.
        // detailVo supplies only the type.
        N detailData = MobileApiUtils.getSingleData(
                new IMobileApiSearch<N>() {
                    @Override
                    public OpenApiDataSource getDatasourceConfig() {
                        return new OpenApiDataSource(requestUrl, detailVo.getClass());
                    }

                    @Override
                    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
                        parameter.put("id", billId);
                        return parameter;
                    }
                }, null);

        // Builds a getter name by capitalizing the first letter. For example, statusType
        // "billstatus" becomes "getBillstatus", and orgType is handled the same way.
        String getStatusMethodName = "get" + statusType.replaceFirst(statusType.substring(0, 1), statusType.substring(0, 1).toUpperCase());
        String getOrgMethodName = "get" + orgType.replaceFirst(orgType.substring(0, 1), orgType.substring(0, 1).toUpperCase());

        try {
            Method detailDataGetStatus = detailData.getClass().getMethod(getStatusMethodName);
            String billStatus = (String) detailDataGetStatus.invoke(detailData);

            Method detailDataGetOrg = detailData.getClass().getMethod(getOrgMethodName);
            Object org = detailDataGetOrg.invoke(detailData);
            Long orgId;
            // The org getter may return the id as text, which is parsed, or as a Long.
            if (org instanceof String) {
                orgId = Long.valueOf((String) org);
            } else {
                orgId = (Long) org;
            }

            // A bill not in the mutex status opens with no lock or permission check.
            if (!requireMutexStatus.getFieldValue().equals(billStatus)) {
                return true;
            }

            return checkMutex(plugin, pcEntity, billStatus, requireMutexStatus, billId, orgId);
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            // Reflection failures, such as a missing getter or a getter that throws, surface as a
            // business exception carrying the original message.
            throw new KDBizException(e.getMessage());
        }
    }

    /**
     * Private constructor, because the class exposes only static methods.
     */
    private PermissionHelper() {
    }
}
