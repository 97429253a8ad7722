/*
 * Lists settlement types (bd_settlementtype) using only the base handler's filters.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

public class SettlementTypeHandler extends AbstractAnonymousPageHandler {

    public SettlementTypeHandler() {
        super("bd_settlementtype");
    }
}
