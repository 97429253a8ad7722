/*
 * Shows one purchase order change bill on mobile for the supplier to confirm. Its entries open in
 * the mobsp_orderchange_entryv form, and the page can be opened from a link. When bill info loads,
 * the confirm toolbar is hidden unless the status is unconfirmed. After each operation, a
 * successful agreeorderchange sets the confirm status to CONFIRM in the model. Then exactly one
 * status label is shown and the toolbar is shown or hidden from the new status.
 */
package kd.scm.mobsp.plugin.form.scp.order;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.scm.mobsp.common.enums.ConfirmStatusEnum;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;
import kd.scmc.msmob.common.enums.CfmStatusEnum;

/**
 * @description: 采购订单变更-校对单表单界面插件
 */
public class OrderChangeBillViewPlugin extends MobScpBillInfoTplPlugin {
    protected static final String CFM_STATUS = "cfmstatus";
    protected static final String BUTTON_CONFIRM = "buttonconfirm";
    protected static final String MTOOL_BAR_AP = "mtoolbarap";
    /**
     * Operation key whose success marks the bill confirmed in afterDoOperation.
     */
    protected static final String CONFIRM = "agreeorderchange";

    /**
     * Both the edit form and the entry form resolve to the same entry view form.
     */
    public String getEditFormId() {
        return "mobsp_orderchange_entryv";
    }

    public String getEntryFormKey() {
        return "mobsp_orderchange_entryv";
    }

    @Override
    public void preOpenForm(PreOpenFormEventArgs e) {
        super.preOpenForm(e);

        // Runs after the template's own preOpenForm, so link handling sees its setup.
        preOpenFormByLink(e);
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        String operateKey = args.getOperateKey();
        OperationResult operationResult = args.getOperationResult();
        boolean success = operationResult.isSuccess();

        if (success) {
            if (CONFIRM.equalsIgnoreCase(operateKey)) {
                // Setting the value before setVisible matters, since setVisible reads the status
                // back from the model.
                this.getModel().setValue(CFM_STATUS, CfmStatusEnum.CONFIRM.getValue());
            }
        }
        // Runs after every operation, success or failure, so the labels and toolbar always match
        // the current model status.
        setVisible();


    }

    @Override
    public void initBillInfo() {
        super.initBillInfo();
        // Reads the status from the first loaded bill and compares it with ConfirmStatusEnum, not
        // the CfmStatusEnum used after operations.
        String confirmStatus = curData[0].getString(CFM_STATUS);
        if (!ConfirmStatusEnum.UNCONFIRM.getValue().equals(confirmStatus)) {
            this.getView().setVisible(Boolean.FALSE, new String[]{MTOOL_BAR_AP});
        }
    }

    /**
     * @see OrderChangeBillViewPlugin#setCfmStatusVisible()
     * @see OrderChangeBillViewPlugin#setButtonVisible()
     */
    private void setVisible() {
        setCfmStatusVisible();
        setButtonVisible();
    }

    /**
     * 对应状态下只显示所对应的标签
     */
    private void setCfmStatusVisible() {
        IFormView view = this.getView();
        IDataModel model = view.getModel();
        Object cfmStatus = model.getValue(OrderChangeBillViewPlugin.CFM_STATUS);
        // All four labels are hidden first, so a status matching none of the four leaves no label
        // shown.
        view.setVisible(Boolean.FALSE, new String[] {"labelunconfirm", "labelconfirm", "labelreject", "labelchanging"});
        if (CfmStatusEnum.UNCONFIRM.getValue().equals(cfmStatus)) {
            view.setVisible(Boolean.TRUE, new String[] {"labelunconfirm"});
        } else if (CfmStatusEnum.CONFIRM.getValue().equals(cfmStatus)) {
            view.setVisible(Boolean.TRUE, new String[] {"labelconfirm"});
        } else if (CfmStatusEnum.REJECT.getValue().equals(cfmStatus)) {
            view.setVisible(Boolean.TRUE, new String[] {"labelreject"});
        } else if (CfmStatusEnum.CHANGING.getValue().equals(cfmStatus)) {
            view.setVisible(Boolean.TRUE, new String[] {"labelchanging"});
        }
    }

    /**
     * 仅存在未确认状态下的单据才能操作确认
     */
    private void setButtonVisible() {
        IFormView view = this.getView();
        IDataModel model = view.getModel();
        Object cfmStatus = model.getValue(OrderChangeBillViewPlugin.CFM_STATUS);
        // Any status other than unconfirmed hides the whole toolbar; unconfirmed shows both the
        // toolbar and the confirm button.
        if (!CfmStatusEnum.UNCONFIRM.getValue().equals(cfmStatus)) {
            view.setVisible(Boolean.FALSE, new String[] {MTOOL_BAR_AP});
        } else {
            view.setVisible(Boolean.TRUE, new String[] {BUTTON_CONFIRM, MTOOL_BAR_AP});
        }
        // Pushes the toolbar visibility change to the client.
        view.updateView(MTOOL_BAR_AP);
    }

    /**
     * The main entry title is just the row count of the entry entity, e.g. 3 rows give "3".
     */
    protected String getMainEntryTitle() {
        IDataModel model = this.getModel();
        String entryKey = getEntryEntity();
        int entryRowCount = model.getEntryRowCount(entryKey);
        return String.valueOf(entryRowCount);
    }
}
