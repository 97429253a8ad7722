/*
 * Builds the mobile purchase return list. It keeps the template's model values and marks material
 * as the summary field. It also extends the template's filter list with the conditions from
 * ScpBillOfBizPersonFilter.returnFilter(), after converting them from QFilter form.
 */
package kd.scm.mobsp.plugin.form.scp.purinreturns;

import java.util.List;

import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillListTplPlugin;
import kd.scm.scp.common.util.ScpBillOfBizPersonFilter;
import kd.scmc.msmob.common.utils.ConverterUtils;
import kd.scmc.msmob.pojo.FilterCondition;

/**
 * description: 采购退货单列表。
 *
 */
public class PurinReturnListPlugin extends MobScpBillListTplPlugin implements IPurinReturnsPagePlugin {

    @Override
    public void setModelValue() {
        super.setModelValue();
        String[] summaryFields = new String[] {
                /*物料*/
                "material"
        };
        summaryFields(summaryFields);
    }

    @Override
    public List<FilterCondition> getFilters() {
        List<FilterCondition> filters = super.getFilters();
        addFilters(filters);
        return filters;
    }

    /**
     * Appends in place to the list that the superclass returned, which getFilters then returns. An
     * empty conversion result leaves that list unchanged.
     */
    private void addFilters(List<FilterCondition> qFilters) {
        List<FilterCondition> filterConditions = ConverterUtils
                .getFilterConditionList(ScpBillOfBizPersonFilter.returnFilter());
        if (!filterConditions.isEmpty()) {
            qFilters.addAll(filterConditions);
        }
    }

}
