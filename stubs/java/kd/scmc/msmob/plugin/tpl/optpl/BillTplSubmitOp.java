// Stand-in for the mobile template framework: the submit operation of a template edit page (PC submit).
package kd.scmc.msmob.plugin.tpl.optpl;

public class BillTplSubmitOp extends BaseTplOp {

    @Override
    protected String getOperationKey() {
        return "submit";
    }
}
