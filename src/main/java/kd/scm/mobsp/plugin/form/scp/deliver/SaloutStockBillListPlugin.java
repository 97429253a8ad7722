/*
 * Configures the mobile list of sales-out-stock bills: it adds a summary field to the cards,
 * routes the view and edit actions to their own mobile forms, and narrows the rows with
 * business-person filters. getFilters takes the base list and appends converted filters from
 * ScpBillOfBizPersonFilter before the list is queried.
 */
package kd.scm.mobsp.plugin.form.scp.deliver;

import java.util.EventObject;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillListTplPlugin;
import kd.scm.scp.common.util.ScpBillOfBizPersonFilter;
import kd.scmc.msmob.common.utils.ConverterUtils;
import kd.scmc.msmob.pojo.FilterCondition;

public class SaloutStockBillListPlugin extends MobScpBillListTplPlugin {
    private static final Log LOG = LogFactory.getLog(SaloutStockBillListPlugin.class);

    @Override
    public void setModelValue(){
        super.setModelValue();
        this.summaryFields("material");
    }
    @Override
    public void afterBindData(EventObject event) {
        super.afterBindData(event);
        String saloutstockStatus = ResManager.loadKDString("物流状态", "SaloutStockBillListPlugin_0", "scm-mobsp-form");
    }

    @Override
    public void setViewPageShowParameter(MobileFormShowParameter showParameter) {
        super.setViewPageShowParameter(showParameter);
        // Set after super so this view form id replaces whatever the template chose.
        showParameter.setFormId("mobsp_saloutstockview");
    }

    @Override
    public void setEditPageShowParameter(MobileFormShowParameter showParameter) {
        super.setEditPageShowParameter(showParameter);
        showParameter.setFormId("mobsp_saloutstockedit");
    }

    @Override
    public List<FilterCondition> getFilters() {
        // The list returned by the template is filled in place by addFilters, then returned.
        List<FilterCondition> filters = super.getFilters();
        this.addFilters(filters);
        return filters;
    }

    private void addFilters(List<FilterCondition> qFilters) {
        List<QFilter> salOutStockFilters = ScpBillOfBizPersonFilter.salOutStockFilter();
        LOG.info("【SaloutStockBillListPlugin.addFilters】调用PC端【scm-scp-common】工程的【ScpBillOfBizPersonFilter.salOutStockFilter】接口的返回值为：【{}】", salOutStockFilters);
        // The PC-side QFilter objects are converted to the FilterCondition form that the mobile
        // list expects.
        List<FilterCondition> filterConditions = ConverterUtils.getFilterConditionList(salOutStockFilters);
        // When no conditions come back, the base filters are left exactly as the template built
        // them.
        if (!filterConditions.isEmpty()) {
            qFilters.addAll(filterConditions);
        }
    }
}
