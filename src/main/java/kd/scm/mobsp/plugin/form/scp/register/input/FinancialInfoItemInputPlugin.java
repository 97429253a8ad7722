/*
 * Drives the mobile financial information input page. When a tax rate is selected, its rate value
 * is copied into the rate field, and the F7 lookups for invoice type, tax rate, settlement type
 * and payment condition are routed to their handler classes. Bank cards live in an entry. After
 * the form is created, and again after the bank edit page closes, each bank row gets a formatted
 * account display. The bank grid is shown only when it has rows, with a placeholder tip otherwise,
 * and deleting a row repeats that visibility check.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.orm.util.CollectionUtils;
import kd.scm.mobsp.common.utils.BankCardUtils;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.AnonymousDeclare;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.AnonymousParentPageInterceptor;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.InvoiceHandler;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.PayConditionHandler;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.SettlementTypeHandler;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.TaxRateHandler;
import kd.scmc.msmob.common.utils.FormUtils;

/**
 * 财务信息填写
 *
 */
public class FinancialInfoItemInputPlugin extends AbstractItemInputWithEntryPlugin {

    private static final String TAX_RATE_ID = "taxrateid";
    private static final String TAX_RATE = "taxrate";
    private static final String ENTRY_BANK = "entry_bank";
    public static final String INVOICE_TYPE_ID = "invoicetypeid";
    /**
     * Key of the placeholder control shown in place of the bank entry when it has no rows.
     */
    private static final String NON_DATA_TIP = "non_data_tip";
    /**
     * 银行账号
     */
    private static final String ACCOUNT = "account";
    /**
     * 银行账号显示
     */
    private static final String ACCOUNT_DISPLAY = "account_display";

    public FinancialInfoItemInputPlugin() {
        // Sets the inherited add-entry button key to the bank card add button.
        addEntryButton = "add_bank_card";
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        setAccountDisplay();
        setBankEntryVisibility();
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        FormUtils.addClickListener(this, TAX_RATE_ID);
        // One interceptor registration binds each of the four F7 fields to its own handler class.
        AnonymousParentPageInterceptor
            .registerF7Interceptor(this,
                new AnonymousDeclare().addField(INVOICE_TYPE_ID, InvoiceHandler.class)
                    .addField(TAX_RATE_ID, TaxRateHandler.class)
                    .addField("settletype", SettlementTypeHandler.class)
                    .addField("paycond", PayConditionHandler.class));
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String propName = e.getProperty().getName();
        ChangeData[] valueSet = e.getChangeSet();
        for (int i = 0; i < valueSet.length; ++i) {
            switch (propName) {
                case TAX_RATE_ID:
                    // Selecting a tax rate copies that record's rate into the plain rate field;
                    // clearing the selection passes null and so clears the rate.
                    setTaxRate((DynamicObject)e.getChangeSet()[0].getNewValue());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets account_display on every bank row from the raw account through
     * BankCardUtils.setBankCard, then pushes the data and refreshes the grid; with no rows, only
     * the refresh happens.
     */
    private void setAccountDisplay() {
        DynamicObjectCollection bankCards = this.getModel().getDataEntity().getDynamicObjectCollection(ENTRY_BANK);
        bankCards.forEach(dynamicObject ->
                dynamicObject.set(ACCOUNT_DISPLAY,
                        BankCardUtils.setBankCard(dynamicObject.getString(ACCOUNT))));

        updateData();
        this.getView().updateView(ENTRY_BANK);
    }

    private void setTaxRate(DynamicObject newTax) {
        IDataModel model = this.getModel();
        // Init mode keeps this setValue from raising another property change, so propertyChanged
        // is not re-entered; for the same reason the rate control must be refreshed explicitly
        // afterwards.
        model.beginInit();
        model.setValue(TAX_RATE, newTax == null ? null : newTax.getBigDecimal(TAX_RATE));
        model.endInit();
        this.getView().updateView(TAX_RATE);
    }

    @Override
    public String getEntryName() {
        return ENTRY_BANK;
    }

    @Override
    public String getEditPageName() {
        return "mobsp_register_bank_edit";
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent e) {
        super.closedCallBack(e);
        // The bank edit page may have added or changed rows, so visibility and the formatted
        // accounts are recomputed once it closes.
        setBankEntryVisibility();
        setAccountDisplay();
    }

    @Override
    protected void deleteEntry() {
        super.deleteEntry();
        // A deletion can leave the entry empty, so the grid and the tip are switched again.
        setBankEntryVisibility();
    }

    /**
     * Exactly one of the bank grid and the no-data tip is visible: the grid when the entry has
     * rows, the tip when it has none.
     */
    private void setBankEntryVisibility(){
        this.getView().updateView(ENTRY_BANK);
        DynamicObjectCollection banks = this.getModel().getEntryEntity(ENTRY_BANK);
        IFormView view = this.getView();
        boolean isEmpty = CollectionUtils.isEmpty(banks);
        view.setVisible(!isEmpty, ENTRY_BANK);
        view.setVisible(isEmpty, NON_DATA_TIP);
    }
}
