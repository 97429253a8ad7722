/*
 * Lists bank records (bd_bebank) using only the base handler's filters.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

public class BankHandler extends AbstractAnonymousPageHandler {

    public BankHandler() {
        super("bd_bebank");
    }
}
