/*
 * Shows a preview of the supplier's registration data before it is submitted. When the form is
 * created, field values are filled through RegisterPluginHelper from the first current data
 * record, and then each bank row's account is turned into its display form. The return button just
 * closes the page. A submit operation that succeeds with no message opens the floating success
 * page and then closes the preview.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.scm.mobsp.common.utils.BankCardUtils;
import kd.scm.mobsp.plugin.form.scp.register.RegisterPluginHelper;
import kd.scmc.msmob.common.consts.FilterConstructor;
import kd.scmc.msmob.plugin.tpl.basetpl.AbstractMobDataModelPlugin;

import org.apache.commons.lang3.StringUtils;

/**
 * 注册资料预览
 *
 */
public class RegisterInformationPreviewPlugin extends AbstractMobDataModelPlugin {

    private static final String RETURN = "return";
    /**
     * 银行账号显示
     */
    private static final String ACCOUNT_DISPLAY = "account_display";
    private static final String ENTRY_BANK = "entry_bank";
    private static final String ACCOUNT = "account";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        addClickListeners(RETURN);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // Values are copied from the first record of the inherited curData before the account
        // display pass, which reads the model's bank entry.
        RegisterPluginHelper.setFieldValuesFromDataSourceConfig(this, this.getModel(), this.curData[0]);
        setAccountDisplay();
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control control = (Control)evt.getSource();
        String key = control.getKey();
        switch (key) {
            case RETURN:
                closePreviewPage();
                break;
            default:
                break;
        }
    }

    private void closePreviewPage() {
        this.getView().close();
    }

    public FilterConstructor getFilterConstructor(FilterConstructor filterConstructor) {
        // Filter construction is delegated to RegisterPluginHelper, with this plugin as context.
        return RegisterPluginHelper.getFilterConstructor(this, filterConstructor);
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        super.afterDoOperation(afterDoOperationEventArgs);
        String operateKey = afterDoOperationEventArgs.getOperateKey();
        switch (operateKey) {
            case "submit":
                OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
                if (operationResult != null) {
                    String errorMessage = operationResult.getMessage();
                    // Both an empty message and a success flag are required. For example, a
                    // success with no message leads to the success page, while a success that
                    // carries any message text leaves the preview open.
                    if (StringUtils.isEmpty(errorMessage) && operationResult != null && operationResult.isSuccess()) {
                        // The success page is opened first, and only then is the preview closed.
                        goToSuccessPage();
                        closePreviewPage();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void goToSuccessPage() {
        MobileFormShowParameter nextPageShowParameter = new MobileFormShowParameter();
        nextPageShowParameter.setFormId("mobsp_registersuccess");
        nextPageShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        this.getView().showForm(nextPageShowParameter);
    }

    /**
     * Formats the accounts the same way the financial input page does: account_display is derived
     * from account through BankCardUtils.setBankCard for every bank row, then the grid is
     * refreshed.
     */
    private void setAccountDisplay() {
        DynamicObjectCollection bankCards = this.getModel().getDataEntity().getDynamicObjectCollection(ENTRY_BANK);
        bankCards.forEach(dynamicObject ->
                dynamicObject.set(ACCOUNT_DISPLAY,
                        BankCardUtils.setBankCard(dynamicObject.getString(ACCOUNT))));

        updateData();
        this.getView().updateView(ENTRY_BANK);
    }

    /**
     * Left empty, so the call in setAccountDisplay adds no step beyond the grid refresh.
     */
    public void updateData() {}

}
