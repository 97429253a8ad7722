// Stand-in for the mobile template framework: a plain operation of a template page (delete, unaudit, ...): the PC
// operation of the same key on the page's PC bill.
package kd.scmc.msmob.plugin.tpl.optpl;

import kd.bos.entity.plugin.args.AfterOperationArgs;

public class BillTplOp extends BaseTplOp {

    private String operationKey;

    @Override
    protected String getOperationKey() {
        return operationKey;
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
        operationKey = e.getOperationKey();
        super.afterExecuteOperationTransaction(e);
    }
}
