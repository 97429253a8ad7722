/*
 * Shows a single check-account bill on mobile and lets the supplier confirm, unconfirm or reject
 * it. After the template loads the bill, the entry header label is set to the line count, and the
 * toolbar buttons are chosen from the bill's origin and confirmation status. Pressing reject first
 * checks the current user's permission on the PC entity, then opens a floating reject form whose
 * close callback can close this page. Successful confirm, unconfirm or reject operations reload
 * the bill and recompute the label and buttons through updateData.
 */
package kd.scm.mobsp.plugin.form.scp.checkacc;

import java.util.EventObject;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.exception.KDBizException;
import kd.bos.form.CloseCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.scm.mobsp.common.enums.ConfirmStatusEnum;
import kd.scm.mobsp.common.enums.OriginEnum;
import kd.scm.mobsp.common.utils.MobileControlUtils;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;
import kd.scmc.msmob.common.utils.MetaUtils;

/**
 * 移动端 供应商/供应商联络员（移动端）
 * 对账单详情
 */
public class CheckAccountBillViewPlugin extends MobScpBillInfoTplPlugin implements ICheckAccountPagePlugin {
    /**
     * Page-cache key holding the PC bill id that is passed on to the reject form.
     */
    private static final String PC_ID = "pcId";
    /**
     * Custom-parameter key under which the reject form receives the PC entity key.
     */
    private static final String PC_ENTITY = "pcentity";

    @Override
    public void initBillInfo() {
        super.initBillInfo();
        setEntryTitle();
        setBtnVisible();
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        this.addClickListeners("buttonreject");
    }

    private void setEntryTitle() {
        IDataModel model = this.getModel();
        int rowCount = model.getEntryRowCount(this.getEntryEntity());
        // The localized pattern is filled with the current row count, so a bill with 3 entry lines
        // shows 3 in the mldetails label.
        String entryLabelText = String.format(ResManager.loadKDString("入库/收货明细（共%s条）", "CheckAccountBillViewPlugin_0", "scm-mobsp-form", new Object[0]), rowCount);
        MobileControlUtils.updateLabelText(this.getView(), "mldetails_label", entryLabelText);
    }

    @Override
    public void setBtnVisible() {
        List<String> allButtonKeys = getAllButtonKeys();
        IFormView view = getView();
        IDataModel model = this.getModel();
        String cfmStatus = (String) model.getValue("cfmstatus");
        // Every button is hidden first, and only bills whose origin is the purchasing-enterprise
        // value get some shown again, so any other origin leaves the toolbar empty.
        view.setVisible(false, allButtonKeys.toArray(new String[allButtonKeys.size()]));

        String origin = (String) model.getValue("origin");
        if (OriginEnum.PUR_ENTERPRISE.getValue().equals(origin)) {
            // Unconfirmed bills offer reject and confirm, confirmed bills offer unconfirm, and any
            // other status shows no button.
            if (ConfirmStatusEnum.UNCONFIRM.getValue().equals(cfmStatus)) {
                view.setVisible(true, new String[]{"buttonreject", "buttonconfirm"});

                Control rejectbtn = this.getControl("buttonreject");
                MobileControlUtils.controlSetFrontAndBackColor(rejectbtn, "#000000", "#FFFFFF");
            } else if (ConfirmStatusEnum.CONFIRM.getValue().equals(cfmStatus)) {
                view.setVisible(true, new String[]{"buttonunconfirm"});
            }
            view.updateView("mtoolbarap");
        }
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control control = (Control) evt.getSource();
        String key = control.getKey();
        if ("buttonreject".equals(key)) {
            long userId = RequestContext.get().getCurrUserId();
            String appId = MetaUtils.getPcAppId(this.getPcEntityKey());
            // A failed check throws a KDBizException with the localized message, so the reject
            // form is never opened.
            boolean isRight = PermissionServiceHelper.checkPermission(userId, appId, this.getPcEntityKey(), "4730fc9f000000ae");
            if (!isRight) {
                String errmsg = ResManager.loadKDString("无“对账单”的“打回”权限，请联系管理员。", "CheckAccountBillViewPlugin_2", "scm-mobsp-form", new Object[0]);
                throw new KDBizException(errmsg);
            }
            // The reject form gets the cached PC id and the PC entity key; its close callback uses
            // action id reject, which closedCallBack matches.
            IPageCache pageCache = this.getPageCache();
            String pcId = pageCache.get(PC_ID);
            MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
            formShowParameter.setFormId("mobsp_confirmreject");
            formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
            formShowParameter.setCloseCallBack(new CloseCallBack(this, "reject"));
            formShowParameter.setCustomParam("id", pcId);
            formShowParameter.setCustomParam(PC_ENTITY, this.getPcEntityKey());
            this.getView().showForm(formShowParameter);
        }
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        super.closedCallBack(closedCallBackEvent);
        String returnData = (String) closedCallBackEvent.getReturnData();

        // 检查是否是指定的单据提交返回数据
        if ("reject".equals(returnData) && closedCallBackEvent.getActionId().equals("reject")) {
            getView().close();
        }
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        FormOperate formOperate = (FormOperate) args.getSource();
        String operateKey = formOperate.getOperateKey();
        switch (operateKey) {
            case "btn_confirm":
            case "unconfirm":
            case "reject":
                // A failed operation leaves the page as it is, and only success triggers the
                // reload.
                boolean isSuccess = args.getOperationResult().isSuccess();
                if (isSuccess) {
                    this.updateData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateData() {
        // The bill is reloaded before status, title and buttons are recomputed, because
        // setBtnVisible reads cfmstatus from the model and would otherwise show buttons for the
        // old status; updateView then redraws the whole page.
        super.updateData();
        this.setLogStatus();
        this.setEntryTitle();
        this.setBtnVisible();
        getView().updateView();
    }
}
