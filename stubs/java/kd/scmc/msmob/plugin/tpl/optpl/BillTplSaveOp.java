// Stand-in for the mobile template framework: the save operation of a template edit page (PC save).
package kd.scmc.msmob.plugin.tpl.optpl;

public class BillTplSaveOp extends BaseTplOp {

    @Override
    protected String getOperationKey() {
        return "save";
    }
}
