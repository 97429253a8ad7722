/*
 * Recalculates the bill in a property-change context when a field on its "materialentry" entry
 * changes, and ignores header changes. ICalDynamic.proChanged first reacts to the changed field on
 * the edited row. ScpBillUtil then refreshes the base-unit quantities on every entry row, and
 * calSum recomputes the entry totals. The bill is then stored back as the context's calculated
 * result. Totals are summed last so they include the row updates made before them.
 */
package kd.scm.mobsp.business.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.scm.common.util.caldynamic.CalDynamicFactory;
import kd.scm.common.util.caldynamic.ICalDynamic;
import kd.scm.scp.common.util.ScpBillUtil;
import kd.scmc.msmob.business.helper.BotpHelper;
import kd.scmc.msmob.business.helper.change.context.PropertyChangedContext;
import kd.scmc.msmob.business.helper.change.handler.IPropertyChangedHandler;

public class SaloutStockChangedHandler implements IPropertyChangedHandler {
    /**
     * The logger is registered under BotpHelper's class, so these log lines appear under that
     * category.
     */
    private static final Log LOG = LogFactory.getLog(BotpHelper.class);

    @Override
    public void onPropertyChanged(PropertyChangedContext context) {
        // All calculations below change this bill object in place.
        DynamicObject calculatedResult = context.getCalculatedResult();
        //属性名
        String fieldName = context.getPropertyChangedArgs().getProperty().getName();
        //如果变更的是单据头，不处理；变更的是单据体，执行计算逻辑
        if (context.isMain()) {
            // Returning here leaves the context's calculated result as it was.
            return;
        }
        // A new calculator is created for each change event, so no calculation state carries over
        // between edits.
        ICalDynamic calDynamic = new CalDynamicFactory().createCal();
        LOG.info(String.format(ResManager.loadKDString("【SaloutStockChangedHandler.onPropertyChanged】" +
                        "调用PC端【scm-common】工程的【ICalDynamic.proChanged】接口的所需入参信息【fieldName】为【%1$s】，" +
                        "入参【billDynamicObject】为【%2$s】，入参【entryKey】为【%3$s】", "SaloutStockBillSaveOp_1",
                "scm-mobsp-form"), fieldName, calculatedResult,
                "materialentry"));
        // The context's row index tells proChanged which entry line was edited, and the field name
        // tells it which value changed.
        calDynamic.proChanged(calculatedResult, "materialentry",
                fieldName, context.getRowIndex());

        /**
         * 物料分录字段修改——联动修改物料基础单位数量
         */
        if(fieldName != null && !fieldName.isEmpty()){
            //物料分录行
            DynamicObjectCollection entryRowColl = calculatedResult.getDynamicObjectCollection("materialentry");
            LOG.info(String.format(ResManager.loadKDString("【SaloutStockChangedHandler.onPropertyChanged】" +
                            "调用PC端【scm-scp-common】工程的【ScpBillUtil.updateEntryBasicQtyAll】接口的入参【dynamicObjectCollection】为【%s】",
                    "SaloutStockBillSaveOp_0", "scm-mobsp-form"),entryRowColl));
            // This pass covers the whole entry collection, not only the edited row.
            ScpBillUtil.updateEntryBasicQtyAll(entryRowColl);
        }

        LOG.info(String.format(ResManager.loadKDString("【SaloutStockChangedHandler.onPropertyChanged】" +
                        "调用PC端【scm-common】工程的【ICalDynamic.calSum】接口的入参【billDynamicObject】为【%1$s】，" +
                        "入参【entryKey】为【%2$s】",
                "SaloutStockBillSaveOp_2"
                , "scm-mobsp-form"), calculatedResult,
                "materialentry"));
        // Sums are taken after the row and base-quantity updates, so the totals reflect them.
        calDynamic.calSum(calculatedResult, "materialentry");
        LOG.debug(String.format(ResManager.loadKDString("【SaloutStockBillSaveOp.processEntity】" +
                "方法执行calDynamic.calSum计算分录汇总后的出参结果为【%s】", "SaloutStockBillSaveOp_3",
                "scm-mobsp-form"), calculatedResult, "materialentry"));

        // The same object is stored back, so the context receives all of the in-place changes made
        // above.
        context.setCalculatedResult(calculatedResult);
    }
}
