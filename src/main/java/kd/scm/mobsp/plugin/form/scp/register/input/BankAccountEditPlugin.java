/*
 * Edit page for one bank-account row of the parent entry "entry_bank". The six fields listed in
 * the constructor are copied from the parent row and written back to it by
 * AbstractItemInputEntryPlugin. Lookups for bank and acccurr are registered with
 * AnonymousParentPageInterceptor, using BankHandler and CurrencyHandler.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import java.util.EventObject;

import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.AnonymousDeclare;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.AnonymousParentPageInterceptor;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.BankHandler;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.CurrencyHandler;

public class BankAccountEditPlugin extends AbstractItemInputEntryPlugin {

    /**
     * The order of FIELD_KEYS is the order in which values are copied from the parent and written
     * back to it.
     */
    public BankAccountEditPlugin() {
        this.FIELD_KEYS.add("accounttype");
        this.FIELD_KEYS.add("bank");
        this.FIELD_KEYS.add("account");
        this.FIELD_KEYS.add("acccurr");
        this.FIELD_KEYS.add("isdefault");
        this.FIELD_KEYS.add("accountname");
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        AnonymousParentPageInterceptor.registerF7Interceptor(this,
                new AnonymousDeclare().addField("bank", BankHandler.class).addField("acccurr", CurrencyHandler.class));
    }

    @Override
    public String getEntryName() {
        // Must match the parent page's entry key, because new rows are created and written under
        // this name.
        return "entry_bank";
    }
}
