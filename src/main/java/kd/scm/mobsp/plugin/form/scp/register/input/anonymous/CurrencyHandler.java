/*
 * Lists currencies (bd_currency) using only the base handler's filters.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

public class CurrencyHandler extends AbstractAnonymousPageHandler {

    public CurrencyHandler() {
        super("bd_currency");
    }
}
