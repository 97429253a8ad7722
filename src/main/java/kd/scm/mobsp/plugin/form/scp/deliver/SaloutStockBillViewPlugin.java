/*
 * Drives the mobile view page of a sales-out-stock bill. When the bill loads, it shows the one
 * badge that matches the log status and sets the button visibility. A successful unaudit operation
 * leads to unDeliver, which either opens the edit page or resets the bill status in place.
 * Clicking the audit button calls updateData and then re-applies the badge and the buttons,
 * because both depend on the model's billstatus and logstatus values.
 */
package kd.scm.mobsp.plugin.form.scp.deliver;

import java.util.EventObject;
import java.util.HashMap;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.control.Button;
import kd.bos.form.control.Control;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.scm.mobsp.common.enums.SaloutStockLogStatusEnum;
import kd.scm.mobsp.common.utils.MobileControlUtils;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;
import kd.scmc.msmob.common.enums.BillStatusEnum;

public class SaloutStockBillViewPlugin extends MobScpBillInfoTplPlugin implements ISaleOutStockPagePlugin {

    @Override
    public void initBillInfo() {
        super.initBillInfo();
        this.setLogStatus();
        this.setBtnVisible();
    }

    @Override
    public void setBtnVisible(){
        super.setBtnVisible();
        IFormView view = this.getView();
        IDataModel model = this.getModel();
        String billStatus = (String) model.getValue("billstatus");
        String logStatus = (String) model.getValue("logstatus");
        // The close button is shown in every case; only the unaudit button depends on the
        // statuses.
        view.setVisible(Boolean.TRUE,"buttonclose");
        // Unaudit is offered only for a bill whose billstatus equals the AUDIT value and whose
        // logstatus equals UNRECEIVED. Null or empty statuses, or any other pair, fall to the else
        // branch and hide it.
        if(StringUtils.isNotEmpty(billStatus) && StringUtils.isNotEmpty(logStatus) && BillStatusEnum.AUDIT.getValue().equals(billStatus) && SaloutStockLogStatusEnum.UNRECEIVED.getValue().equals(logStatus)){
            view.setVisible(Boolean.TRUE,"buttonunaudit");
            // With unaudit also on screen, the close button is recolored and given the border
            // style so the two buttons look different.
            Control closeButton = this.getControl("buttonclose");
            MobileControlUtils.controlSetFrontAndBackColor(closeButton,"#000000","#FFFFFF");
            HashMap<String, Object> styleParameters = MobileControlUtils.getButtonBorderStyle();
            view.updateControlMetadata("buttonclose", styleParameters);
        }else {
            view.setVisible(Boolean.FALSE,"buttonunaudit");
        }
    }

    @Override
    public void setLogStatus() {
        super.setLogStatus();
        IFormView view = this.getView();
        IDataModel model = this.getModel();
        // All six badges are hidden first, so at most one is visible after the branch below. A
        // null or unmatched logstatus leaves them all hidden.
        view.setVisible(Boolean.FALSE, "unreceived", "partialreceive", "receive", "partialstorage", "storage", "reject");
        String logStatus = (String)model.getValue("logstatus");
        if (logStatus != null) {
            if (logStatus.equals(SaloutStockLogStatusEnum.UNRECEIVED.getValue())) {
                view.setVisible(Boolean.TRUE, "unreceived");
            } else if (logStatus.equals(SaloutStockLogStatusEnum.PARTIAL_RECEIVE.getValue())) {
                view.setVisible(Boolean.TRUE, "partialreceive");
            } else if (logStatus.equals(SaloutStockLogStatusEnum.RECEIVE.getValue())) {
                view.setVisible(Boolean.TRUE, "receive");
            } else if (logStatus.equals(SaloutStockLogStatusEnum.PARTIAL_STORAGE.getValue())) {
                view.setVisible(Boolean.TRUE, "partialstorage");
            } else if (logStatus.equals(SaloutStockLogStatusEnum.STORAGE.getValue())) {
                view.setVisible(Boolean.TRUE, "storage");
            } else if (logStatus.equals(SaloutStockLogStatusEnum.REJECT.getValue())) {
                view.setVisible(Boolean.TRUE, "reject");
            }
        }
    }
    @Override
    public String getEntryFormKey() {
        // The entry view form key is looked up for this bill's entry entity.
        String entryKey = getEntryEntity();
        return this.getEntryViewFormKey(entryKey);
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        OperationResult operationResult = args.getOperationResult();
        String operateKey = args.getOperateKey();
        // Only unaudit is handled; other operation keys fall through with no effect.
        switch (operateKey) {
            case "unaudit":
                // A missing or failed result skips unDeliver, so no success notice is shown.
                if (operationResult != null && operationResult.isSuccess()) {
                    this.unDeliver();
                }
                break;
            default:
        }
    }

    @Override
    public void click(EventObject event) {
        super.click(event);
        Object source = event.getSource();
        if (source instanceof Button) {
            // Other button keys and non-button sources are ignored here beyond the base handling.
            if ("buttonaudit".equals(((Button) source).getKey())) {
                this.updateData();
                this.setLogStatus();
                this.setBtnVisible();
            }
        }
    }
    /**
     * 撤销发货
     */
    private void unDeliver() {
        IFormView view = this.getView();
        IDataModel model = this.getModel();
        String successMsg = ResManager.loadKDString("撤销发货成功。", "SaloutStockBillViewPlugin_0", "scm-mobsp-form");
        view.showSuccessNotification(successMsg);
        // Boolean.TRUE.equals treats a null permission result like false, which takes the in-place
        // branch.
        Boolean isModify = checkModifyPermission();
        if (Boolean.TRUE.equals(isModify)) {
            // A user with modify permission is sent to the edit form of this bill.
            MobileFormShowParameter formShowParameter = createShowParameter(this.getEditFormId(), false);
            goUrl(formShowParameter, isModify);
        } else {
            // Without that permission the page stays in view mode: billstatus is set to "A" and
            // the view is redrawn.
            model.setValue("billstatus", "A");
            view.updateView();
        }
    }
    @Override
    public String getEditFormId() {
       return this.getBillEditFormKey();
    }

    @Override
    protected String getMainEntryTitle() {
        String entryKey = getEntryEntity();
        // The title is the entry row count as text, e.g. 3 rows give "3".
        int entryRowCount = this.getModel().getEntryRowCount(entryKey);
        return String.valueOf(entryRowCount);
    }



}
