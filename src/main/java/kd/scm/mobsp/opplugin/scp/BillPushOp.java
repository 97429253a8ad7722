/*
 * Runs after the operation transaction of a purchase order on mobile. It checks that the current
 * user holds the shipment permission on the order's main org and that all rows share one receiving
 * org. It then pushes the order to a sales outbound bill through BotpHelper. Finally it stores the
 * serialized convert result in the operation option as "pushResult" for the caller to read. Only
 * the first data entity is handled.
 */
package kd.scm.mobsp.opplugin.scp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.scmc.msmob.business.helper.BotpHelper;
import kd.scmc.msmob.pojo.PushParams;

/**
 * 采购订单移动端下推销售出库单操作
 */
public class BillPushOp extends AbstractOperationServicePlugIn {

    private static final String ENTRYRCVORG = "entryrcvorg";
    private static final String PUSH_RESULT = "pushResult";
    /**
     * Used as the source main entry key for the push, while the receiving-org check below reads
     * the "entryentity" collection.
     */
    private static final String MATERIALENTRY = "materialentry";


    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
        // 请求上下文进行获取当前用户id
        RequestContext requestContext = RequestContext.get();
        long currUserId = requestContext.getCurrUserId();

        // 获取需要操作的单据数据包
        DynamicObject[] dataEntities = e.getDataEntities();
        // Only the first bill in the batch is checked and pushed.
        DynamicObject dataEntity = dataEntities[0];
        DynamicObjectCollection materialEntry =  dataEntities[0].getDynamicObjectCollection("entryentity");

        // 获取主组织
        DynamicObject mainOrg = dataEntity.getDynamicObject("org");
        Long orgId = mainOrg.getLong("id");

        // 权限校验
        int perm = PermissionServiceHelper.checkPermission(Long.valueOf(currUserId), orgId,
                "15", "scp", "scp_order", "4730fc9f000002ae");
        OperateOption option = this.getOption();
        // Any result other than 1 counts as denied, and the exception stops the operation before
        // anything is pushed.
        if (perm != 1) {
            String tip = ResManager.loadKDString("您没有“采购订单”的“发货”操作的功能权限。", "BillPushOp_0",
                    "scm-mobsp-form");
            throw new KDBizException(tip);
        }

        // 校验收货方是否存在多个
        if (materialEntry != null && materialEntry.size() > 0) {
            // Collecting ids in a set merges repeated orgs. For example, rows with receiving orgs
            // 10, 10 and 20 give a set of size 2 and are rejected. A null or empty entry skips the
            // check.
            HashSet<Long> ids = new HashSet<>(materialEntry.size());
            for (DynamicObject dy : materialEntry) {
                DynamicObject org = dy.getDynamicObject(ENTRYRCVORG);
                Long id = org.getLong("id");
                ids.add(id);
            }

            if (ids.size() > 1) {
                String tip = ResManager.loadKDString("暂不支持多收货方的发货操作，请在PC端操作。", "BillPushOp_1",
                        "scm-mobsp-form");
                throw new KDBizException(tip);
            }
        }

        // 按单据编号构建下推参数
        PushParams pushParams = getPushParams(dataEntity);
        // 调用自定义botp下推，触发下推
        ConvertOperationResult convertResult = BotpHelper.singlePushBill(pushParams);
        // The result is wrapped under the "convertResult" key, so whoever reads pushResult must
        // unwrap that key from the JSON.
        Map<String, Object> customParams = new HashMap<>(16);
        customParams.put("convertResult", convertResult);
        String pushResult = SerializationUtils.toJsonString(customParams);

        // 将处理结果存入操作参数中
        option.setVariableValue(PUSH_RESULT,pushResult);
    }

    /**
     *
     * @param dataEntity 下推单据
     * @return 下推参数
     */
    private PushParams getPushParams(DynamicObject dataEntity) {
        PushParams pushParams = new PushParams();
        String billNo = dataEntity.getString("billno");
        // The source order is selected by bill number, not by primary key.
        QFilter srcFilter = new QFilter("billno", "=", billNo);
        pushParams.setSrcEntityKey("scp_order");
        pushParams.setSrcMainEntryKey(MATERIALENTRY);
        pushParams.setSrcEntityFilter(srcFilter);
        pushParams.setTargetEntityKey("scp_saloutstock");
        pushParams.setTargetMobFormKey("mobsp_saloutstockedit");
        return pushParams;
    }


}
