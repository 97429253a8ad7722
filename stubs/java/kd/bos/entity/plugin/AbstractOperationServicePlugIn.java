// Stand-in for the host platform: the base of operation plug-ins; the host calls its events in order.
package kd.bos.entity.plugin;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;

public class AbstractOperationServicePlugIn {

    protected OperationResult operationResult;
    protected OperateOption operateOption;

    /** Hands the plug-in the operation's option and result before its events run (host use). */
    public void initialize(OperateOption option, OperationResult result) {
        this.operateOption = option;
        this.operationResult = result;
    }

    public OperateOption getOption() {
        return operateOption;
    }

    public void endOperationTransaction(EndOperationTransactionArgs e) {
    }

    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
    }
}
