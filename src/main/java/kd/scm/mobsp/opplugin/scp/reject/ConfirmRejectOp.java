/*
 * Runs the PC-side reject operation for a supplier-collaboration bill from the mobile confirm
 * window. The bill id, PC entity key and reason arrive as operate-option variables. The bill is
 * loaded and its rejectreason field is set, then the PC operation runs and its result goes to the
 * template's result handling.
 */
package kd.scm.mobsp.opplugin.scp.reject;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.scmc.msmob.plugin.tpl.optpl.BaseTplOp;

/**
 * @description:  移动供应协同确认窗口操作插件，其实就是调用确认动作
 */
public class ConfirmRejectOp extends BaseTplOp {
    private static final String PC_ENTITY = "pcentity";
    private static final String REASON = "reason";
    private static final String REJECT_REASON = "rejectreason";

    /**
     * 确定PC端的操作
     * @return PC端操作标识
     */
    @Override
    protected String getOperationKey() {
        // The same key names both the PC operation run in endOperationTransaction and the bill
        // field that receives the reason.
        return REJECT_REASON;
    }

    @Override
    public void endOperationTransaction(EndOperationTransactionArgs e){
        String operationKey = getOperationKey();

        OperateOption option = this.getOperateOption();
        // id must be a numeric string, or Long.valueOf below throws NumberFormatException.
        String billId = option.getVariableValue("id");
        String pcEntity = option.getVariableValue(PC_ENTITY);
        String reason = option.getVariableValue(REASON,null);
        DynamicObject bill = BusinessDataServiceHelper.loadSingle(Long.valueOf(billId), pcEntity);
        bill.set(REJECT_REASON,reason);
        OperationResult operationResult = OperationServiceHelper.executeOperate(operationKey, pcEntity, new DynamicObject[]{bill}, option);
        // 操作结果处理
        if (operationResult != null) {
            this.processOperationResult(operationResult);
        }
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
    }
}
