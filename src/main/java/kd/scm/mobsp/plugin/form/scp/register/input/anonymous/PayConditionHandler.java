/*
 * Lists payment conditions (bd_paycondition) using only the base handler's filters.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

public class PayConditionHandler extends AbstractAnonymousPageHandler {

    public PayConditionHandler() {
        super("bd_paycondition");
    }
}
