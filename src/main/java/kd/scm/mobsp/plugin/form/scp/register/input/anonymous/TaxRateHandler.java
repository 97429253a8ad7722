/*
 * Lists tax rates (bd_taxrate) using only the base handler's filters.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

public class TaxRateHandler extends AbstractAnonymousPageHandler {

    public TaxRateHandler() {
        super("bd_taxrate");
    }
}
