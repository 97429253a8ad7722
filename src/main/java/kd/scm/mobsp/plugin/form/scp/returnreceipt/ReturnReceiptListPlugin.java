/*
 * Mobile list of return-receipt bills built on the SCP list template; it summarises rows by
 * material and appends the business-person receipt-return filters to the template's filters.
 */
package kd.scm.mobsp.plugin.form.scp.returnreceipt;

import java.util.List;

import kd.bos.orm.query.QFilter;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillListTplPlugin;
import kd.scm.scp.common.util.ScpBillOfBizPersonFilter;
import kd.scmc.msmob.common.utils.ConverterUtils;
import kd.scmc.msmob.pojo.FilterCondition;

/**
 * 换货入库单列表界面
 *
 */
public class ReturnReceiptListPlugin extends MobScpBillListTplPlugin implements IReturnReceiptPagePlugin {

    @Override
    public void setModelValue() {
        super.setModelValue();
        summaryFields("material");
    }

    @Override
    public List<FilterCondition> getFilters() {
        List<FilterCondition> filters = super.getFilters();
        this.addFilters(filters);
        return filters;
    }

    /**
     * Converts the QFilters from ScpBillOfBizPersonFilter.receiptReturnFilter into FilterCondition
     * objects and appends them in place to the list passed in; an empty result adds nothing.
     */
    private void addFilters(List<FilterCondition> filters) {
        List<QFilter> receiptReturnFilters = ScpBillOfBizPersonFilter.receiptReturnFilter();
        List<FilterCondition> filterConditions = ConverterUtils.getFilterConditionList(receiptReturnFilters);
        if (!filterConditions.isEmpty()) {
            filters.addAll(filterConditions);
        }
    }

}
