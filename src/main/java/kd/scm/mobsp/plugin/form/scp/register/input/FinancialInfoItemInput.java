/*
 * Describes the financial section of supplier registration with a localized title, a form key, a
 * flag, and its tax, invoice, settlement, payment and bank fields.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import kd.bos.dataentity.resource.ResManager;

/**
 * 财务信息
 *
 */
public class FinancialInfoItemInput extends AbstractItemInput {
    public FinancialInfoItemInput() {
        super(ResManager.loadKDString("财务信息", "FinancialInfoItemInput_0", "scm-mobsp-form"), "mobsp_register_finance",
            false, "taxclass", "taxrateid", "invoicetypeid", "settletype", "paycond", "entry_bank");
    }
}
