/*
 * Runs the mobile purchase order view for a supplier. Before opening, it resolves the PC bill
 * behind the page and checks its main organization, view permission and supplier data permission;
 * any failure cancels the open with a message. After binding and after every operation, it
 * recomputes from the model's cfmstatus and logstatus which confirmation labels, shipment labels
 * and toolbar buttons are visible. The reject button opens a floating reject form whose callback
 * closes the view, and a successful push opens the sales outbound edit page. On page release the
 * modify lock is freed when the page cache marks it as held.
 */
package kd.scm.mobsp.plugin.form.scp.purorder;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.operate.MutexHelper;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scm.common.util.SupplierDataPermHelper;
import kd.scm.mobsp.common.enums.LogStatusEnum;
import kd.scmc.msmob.business.helper.PermissionHelper;
import kd.scmc.msmob.common.enums.CfmStatusEnum;
import kd.scmc.msmob.common.utils.MetaUtils;
import kd.scmc.msmob.common.utils.PageUtils;
import kd.scmc.msmob.plugin.tpl.basetpl.scbill.ScBillInfoTplPlugin;

public class PurOrderViewPlugin extends ScBillInfoTplPlugin {

    private static final Log LOG = LogFactory.getLog(PurOrderViewPlugin.class);

    /**
     * Keys of the four toolbar buttons whose visibility setButtonVisible controls; only the reject
     * key gets a click listener.
     */
    protected static final String BUTTONCONFIRM = "buttonconfirm";
    protected static final String BUTTONREJECT = "buttonreject";
    protected static final String BUTTONUNCONFIRM = "buttonunconfirm";
    protected static final String BUTTONPUSH = "buttonpush";
    /**
     * Model fields that drive label and button visibility; afterDoOperation refreshes both from
     * the bill.
     */
    protected static final String CFMSTATUS = "cfmstatus";
    protected static final String LOGSTATUS = "logstatus";
    /**
     * Name of the operate option variable that carries the push result as a JSON string.
     */
    private static final String PUSH_RESULT = "pushResult";

    /**
     * PC端业务单据ID
     */
    private static final String PC_ID = "pcId";

    /**
     * Custom parameter key under which the reject form receives the PC entity key.
     */
    private static final String PC_ENTITY = "pcentity";

    @Override
    public void preOpenForm(PreOpenFormEventArgs e) {
        // The inherited checks run first, then the link checks; either one can cancel the open.
        super.preOpenForm(e);
        preOpenFormByLink(e);
    }

    /**
     * 打开前按单据id加载PC端单据，并校验组织、功能权限和供应商数据权限
     * 
     * @param e
     *            预OpenFormEvent事件
     */
    protected void preOpenFormByLink(PreOpenFormEventArgs e) {
        FormShowParameter formShowParameter = e.getFormShowParameter();
        String formKey = formShowParameter.getFormId();
        // Without a mobile form id, the data source config below cannot be looked up, so the open
        // is cancelled.
        if (StringUtils.isEmpty(formKey)) {
            e.setCancel(true);
            String errMsg = ResManager.loadKDString("移动表单标识参数不能为空，请检查。", "MobScpBillInfoTplPlugin_3",
                    "scm-mobsp-form");
            e.setCancelMessage(errMsg);
            return;
        }

        Object pkIdFromLink = formShowParameter.getCustomParam("pkId");
        Object pkIdFromList = formShowParameter.getCustomParam("billid");
        // An id that came through a link (pkId) wins over one passed from the list (billid). An
        // empty string counts as missing.
        Object pkId = pkIdFromLink == null ? pkIdFromList : pkIdFromLink;
        if (pkId == null || "".equals(pkId.toString())) {
            e.setCancel(true);
            String errMsg = ResManager.loadKDString("当前单据不存在或被删除，请检查。", "MobScpBillInfoTplPlugin_2",
                    "scm-mobsp-form");
            e.setCancelMessage(errMsg);
            return;
        }
        // 根据移动表单标识获取PC端基础资料标识
        String pcEntityKey = getDataSourceConfigService().getDataSourceConfig(formKey).getPcEntityKey();

        // Loads the full PC bill, whose org and billno feed the checks and messages below.
        DynamicObject pcEntityDy = BusinessDataServiceHelper.loadSingle(pkId, pcEntityKey);

        DynamicObject mainOrg = pcEntityDy.getDynamicObject("org");
        String billNo = pcEntityDy.getString("billno");
        // A bill without a main organization cannot be permission-checked. The message names the
        // PC entity key and the bill number.
        if (mainOrg == null) {
            e.setCancel(true);
            String errMsg = String.format(
                    ResManager.loadKDString("PC端单据“%1$s-%2$s”的主业务组织不能为空，请检查。", "MobScpBillInfoTplPlugin_0",
                            "scm-mobsp-form"),
                    pcEntityKey, billNo);
            e.setCancelMessage(errMsg);
            return;
        }

        // 权限检查：组织ID，PC端应用ID，PC端基础资料标识
        String pcAppId = MetaUtils.getPcAppId(pcEntityKey);
        // The function permission is checked against the bill's main organization in the PC
        // application that owns the entity. The supplier data check runs only when this permission
        // is granted.
        Long orgId = mainOrg.getLong("id");
        boolean hasViewPerm = PermissionHelper.checkPermission(orgId, pcAppId, pcEntityKey,
                "47150e89000000ac");
        if (hasViewPerm) {
            // 无论通过列表还是通过链接查看，都需要判断数据权限(供方员工)
            Map<String, Object> resultMap = SupplierDataPermHelper.verifySupplierDataPerm(pcEntityKey, pkId);
            LOG.info("【PurOrderViewPlugin.preOpenFormByLink】调用PC端【"
                    + "kd.scm.common.util.SupplierDataPermHelper.verifySupplierDataPerm】接口的返回值：{}", resultMap);
            // The result map reports success under the key succed. On failure, its message entry
            // becomes the cancel message.
            Boolean isSucceed = (Boolean)resultMap.get("succed");
            if (isSucceed) {
                // Writes the id back under billid as a Long, so later steps find it in one place
                // whichever parameter supplied it. A non-numeric id makes Long.valueOf throw here.
                formShowParameter.setCustomParam("billid", Long.valueOf(pkId.toString()));
            } else {
                Object message = resultMap.get("message");
                e.setCancel(true);
                e.setCancelMessage(message.toString());
            }
        } else {
            LocaleString displayName = pcEntityDy.getDataEntityType().getDisplayName();
            // The permission message falls back to an empty bill name when the entity has no
            // display name.
            String billName = displayName == null ? "" : displayName.getLocaleValue();
            String errMsg = String.format(
                    ResManager.loadKDString("无“%s”查询权限， 请联系管理员。", "MobScpBillInfoTplPlugin_1",
                            "scm-mobsp-form"),
                    billName);
            e.setCancel(true);
            e.setCancelMessage(errMsg);
        }

    }

    public String getEntryFormKey() {
        return "";
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // The click handler acts only on the reject key, so only that button is registered.
        this.addClickListeners(new String[] {BUTTONREJECT});
    }

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);

        // Runs after the base binding so it reads the status values just bound to the model.
        this.setVisible();
    }

    /**
     * 发货状态、确认状态及按钮设置显隐性
     */
    private void setVisible() {

        // The three calls can run in any order, because each one reads the model and touches only
        // its own controls.
        this.setLogStatusVisible();
        this.setCfmStatusVisible();
        this.setButtonVisible();
    }

    /**
     * 按钮显隐控制
     */
    private void setButtonVisible() {
        IFormView view = this.getView();
        IDataModel model = view.getModel();
        Object cfmStatus = model.getValue(CFMSTATUS);
        Object logStatus = model.getValue(LOGSTATUS);
        // 设置默认都不可见
        view.setVisible(false, new String[] {BUTTONCONFIRM, BUTTONREJECT, BUTTONUNCONFIRM, BUTTONPUSH});
        // With no confirmation status, all four buttons stay hidden and the toolbar is not
        // refreshed.
        if (null == cfmStatus) {
            return;
        }
        if (CfmStatusEnum.UNCONFIRM.getValue().equals(cfmStatus)) {
            // 待确认显示 确认和驳回按钮
            view.setVisible(true, new String[] {BUTTONCONFIRM, BUTTONREJECT});
        } else if (CfmStatusEnum.CONFIRM.getValue().equals(cfmStatus)
                && LogStatusEnum.NO_SHIPMENT.getValue().equals(logStatus)) {
            // 已确认并未发货显示反确认按钮
            view.setVisible(true, new String[] {BUTTONUNCONFIRM});
        }
        // Push depends only on the confirmed status, so it can show together with the unconfirm
        // button. For example, a confirmed order with partial shipment shows push alone.
        if (CfmStatusEnum.CONFIRM.getValue().equals(cfmStatus)) {
            view.setVisible(true, new String[] {BUTTONPUSH});
        }
        // Refreshes the toolbar container so the visibility changes reach the client.
        view.updateView("mtoolbarap");
    }

    @Override
    public void click(EventObject e) {
        super.click(e);
        Control control = (Control)e.getSource();
        String key = control.getKey();
        if (BUTTONREJECT.equals(key)) {
            IPageCache pageCache = this.getPageCache();
            // The reject form receives the PC bill id cached under pcId and the PC entity key, and
            // its close callback uses the action id reject.
            String pcId = pageCache.get(PC_ID);
            MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
            formShowParameter.setFormId("mobsp_confirmreject");
            formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
            formShowParameter.setCloseCallBack(new CloseCallBack(this, "reject"));
            formShowParameter.setCustomParam("id", pcId);
            formShowParameter.setCustomParam(PC_ENTITY, getPcEntityKey());
            this.getView().showForm(formShowParameter);
        }
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        super.closedCallBack(closedCallBackEvent);
        // The view notifies success and closes only when both the returned data and the action id
        // equal reject; any other return leaves it open.
        String returnData = (String)closedCallBackEvent.getReturnData();
        // 是否是驳回页面
        if ("reject".equals(returnData) && closedCallBackEvent.getActionId().equals("reject")) {
            String tips =
                    /* PurOrderViewPlugin_0 单据已打回成功。*/
                    ResManager.loadKDString("单据已打回成功。", "PurOrderViewPlugin_0", "scm-mobsp-form");
            this.getView().showSuccessNotification(tips);
            this.getView().close();
        }
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        // Copies both statuses from the bill after every operation, whether it succeeded or not,
        // so the labels and buttons follow the stored bill.
        this.getModel().setValue(CFMSTATUS, this.getBill().get(CFMSTATUS));
        this.getModel().setValue(LOGSTATUS, this.getBill().get(LOGSTATUS));
        String operateKey = args.getOperateKey();
        OperationResult operationResult = args.getOperationResult();
        boolean success = operationResult.isSuccess();
        FormOperate formOperate = (FormOperate)args.getSource();
        OperateOption option = formOperate.getOption();
        if ("push".equals(operateKey) && success) {
            // The push operation leaves its result as JSON in the pushResult option variable. That
            // JSON is parsed into a map and passed as parameters to mobsp_saloutstockedit.
            String pushResult = option.getVariableValue(PUSH_RESULT);
            Map<String, Object> pushMap = SerializationUtils.fromJsonString(pushResult, HashMap.class);
            PageUtils.showFormPage(this.getView(), "mobsp_saloutstockedit", pushMap, null);
        }
        // A successful agreeorder sets the shipment status to no shipment after the copy above, so
        // this value replaces the one taken from the bill. If the confirmation status is
        // confirmed, this then shows the unconfirm and push buttons.
        if (success && "agreeorder".equals(operateKey)) {
            this.getModel().setValue(LOGSTATUS, LogStatusEnum.NO_SHIPMENT.getValue());
        }
        // Visibility is recomputed after every operation, successful or not.
        this.setVisible();
    }

    /**
     * 确认状态显隐性
     */
    private void setCfmStatusVisible() {
        IFormView view = this.getView();
        IDataModel model = view.getModel();
        Object cfmStatus = model.getValue(CFMSTATUS);
        // 设置默认都不可见
        view.setVisible(false,
                new String[] {"labelunconfirm", "labelconfirm", "labelreject", "labelchanging", "labelautoconfirm"});
        // At most one label is shown; a null or unknown status leaves all five hidden.
        if (CfmStatusEnum.UNCONFIRM.getValue().equals(cfmStatus)) {
            view.setVisible(true, new String[] {"labelunconfirm"});
        } else if (CfmStatusEnum.CONFIRM.getValue().equals(cfmStatus)) {
            view.setVisible(true, new String[] {"labelconfirm"});
        } else if (CfmStatusEnum.REJECT.getValue().equals(cfmStatus)) {
            view.setVisible(true, new String[] {"labelreject"});
        } else if (CfmStatusEnum.CHANGING.getValue().equals(cfmStatus)) {
            view.setVisible(true, new String[] {"labelchanging"});
        } else if (CfmStatusEnum.AUTO_CONFIRM.getValue().equals(cfmStatus)) {
            // 自动确认时隐藏scbilltpl_layoutflex1
            view.setVisible(false, new String[] {"scbilltpl_layoutflex1"});
            // Apart from this branch, the plugin never touches scbilltpl_layoutflex1, so once
            // hidden it stays hidden for the page.
            view.setVisible(true, new String[] {"labelautoconfirm"});
        }
    }

    /**
     * 发货状态显隐性
     */
    private void setLogStatusVisible() {
        IFormView view = this.getView();
        IDataModel model = view.getModel();
        Object logStatus = model.getValue(LOGSTATUS);
        // 设置默认都不可见
        view.setVisible(false,
                new String[] {"noshipment", "partialshipment", "shipped", "partialreceipt", "received", "partialstorage",
                        "storage"});
        // Each matching status reveals one control; for example, PARTIAL_STORAGE shows
        // partialstorage. A null or unrecognized status leaves all seven hidden.
        if (LogStatusEnum.NO_SHIPMENT.getValue().equals(logStatus)) {
            view.setVisible(true, new String[] {"noshipment"});
        }
        if (LogStatusEnum.PARTIAL_SHIPMENT.getValue().equals(logStatus)) {
            view.setVisible(true, new String[] {"partialshipment"});
        }
        if (LogStatusEnum.SHIPPED.getValue().equals(logStatus)) {
            view.setVisible(true, new String[] {"shipped"});
        }
        if (LogStatusEnum.PARTIAL_RECEIPT.getValue().equals(logStatus)) {
            view.setVisible(true, new String[] {"partialreceipt"});
        }
        if (LogStatusEnum.SHIPPED.getValue().equals(logStatus)) {
            view.setVisible(true, new String[] {"shipped"});
        }
        if (LogStatusEnum.PARTIAL_RECEIPT.getValue().equals(logStatus)) {
            view.setVisible(true, new String[] {"partialreceipt"});
        }
        if (LogStatusEnum.RECEIVED.getValue().equals(logStatus)) {
            view.setVisible(true, new String[] {"received"});
        }
        if (LogStatusEnum.PARTIAL_STORAGE.getValue().equals(logStatus)) {
            view.setVisible(true, new String[] {"partialstorage"});
        }
        if (LogStatusEnum.STORAGE.getValue().equals(logStatus)) {
            view.setVisible(true, new String[] {"storage"});
        }
    }

    @Override
    public void pageRelease(EventObject e) {
        super.pageRelease(e);
        // The lock is released only when the page cache flag myLock holds the string true. The
        // bill id comes from the pcId cache entry, and the lock released is the modify mutex on
        // the PC entity.
        String myLock = this.getPageCache().get("myLock");
        if ("true".equals(myLock)) {
            String billId = this.getPageCache().get(PC_ID);
            // 释放页面锁
            MutexHelper.release(this.getPcEntityKey(), "modify", billId);
        }
    }

    /**
     * 获取主体明细标题
     * 
     * @return 明细行数
     */
    @Override
    protected String getMainEntryTitle() {
        IDataModel model = this.getModel();
        String entryKey = this.getEntryEntity();
        // The title is the main entry's row count as text: three rows give "3", and an empty entry
        // gives "0".
        int entryRowCount = model.getEntryRowCount(entryKey);
        return String.valueOf(entryRowCount);
    }

}
