// Stand-in for the mobile template framework: a mobile operation that runs the PC operation getOperationKey() on the
// PC bills behind the mobile data (the form's mapped PC entity, field billid) and takes over its result.
package kd.scmc.msmob.plugin.tpl.optpl;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.scmc.msmob.service.mservice.baseset.impl.DataSourceConfigServiceImpl;

public abstract class BaseTplOp extends AbstractOperationServicePlugIn {

    protected abstract String getOperationKey();

    protected OperateOption getOperateOption() {
        return getOption();
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
        super.afterExecuteOperationTransaction(e);
        DynamicObject[] mobileData = e.getDataEntities();
        String pcEntity = new DataSourceConfigServiceImpl().getDataSourceConfig(mobileData[0].getDynamicObjectType().getName()).getPcEntityKey();
        DynamicObject[] bills = new DynamicObject[mobileData.length];
        for (int i = 0; i < bills.length; i++) {
            bills[i] = getPcBill(mobileData[i], pcEntity);
            if (bills[i] == null) {
                throw new KDBizException("单据不存在或已被删除。");
            }
        }
        processOperationResult(OperationServiceHelper.executeOperate(getOperationKey(), pcEntity, bills, getOperateOption()));
    }

    /** The PC bill behind a mobile bill (its field billid), or null. */
    protected DynamicObject getPcBill(DynamicObject mobileData, String pcEntity) {
        return BusinessDataServiceHelper.loadSingle(mobileData.get("billid"), pcEntity);
    }

    /** Copies the PC operation's result into this operation's result; null leaves it as it is. */
    protected void processOperationResult(OperationResult pcResult) {
        if (pcResult == null) {
            return;
        }
        operationResult.setInteractionContext(pcResult.getInteractionContext());
        operationResult.setSponsor(pcResult.getSponsor());
        operationResult.setStartTime(pcResult.getStartTime());
        operationResult.setFinishedTime(pcResult.getFinishedTime());
        operationResult.setValidateResult(pcResult.getValidateResult());
        operationResult.setAllErrorInfo(pcResult.getAllErrorInfo());
        operationResult.setBillCount(pcResult.getBillCount());
        operationResult.setBillNos(pcResult.getBillNos());
        operationResult.setClearText(pcResult.getClearText());
        operationResult.setMessage(pcResult.getMessage());
        operationResult.setSuccessPkIds(pcResult.getSuccessPkIds());
        operationResult.setSuccess(pcResult.isSuccess());
    }
}
