/*
 * Receivables list that extends the parent's filters with the conditions from
 * ScpBillOfBizPersonFilter.payFilter, converted to FilterCondition, and switches off the
 * modify-permission check.
 */
package kd.scm.mobsp.plugin.form.scp.receivablesquery;

import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillListTplPlugin;
import kd.scm.scp.common.util.ScpBillOfBizPersonFilter;
import kd.scmc.msmob.common.utils.ConverterUtils;
import kd.scmc.msmob.pojo.FilterCondition;

/**
 * @Description 收款单列表界面拦截器
 */
public class ReceivablesQueryListPlugin extends MobScpBillListTplPlugin implements IReceivablesQueryPagePlugin {

    private static final Log LOG = LogFactory.getLog(ReceivablesQueryListPlugin.class);

    @Override
    public List<FilterCondition> getFilters() {
        List<FilterCondition> filters = super.getFilters();
        this.addFilters(filters);
        return filters;
    }

    private void addFilters(List<FilterCondition> qFilters) {
        // This result is only logged; the conversion below calls payFilter a second time and uses
        // that result.
        List<QFilter> payFilter = ScpBillOfBizPersonFilter.payFilter();
        LOG.info("【ReceivablesQueryListPlugin.addFilters】调用PC端【scm-scp-common】工程的【ScpBillOfBizPersonFilter.payFilter】接口的返回值为：【{}】", payFilter);
        List<FilterCondition> filterConditions = ConverterUtils.getFilterConditionList(ScpBillOfBizPersonFilter.payFilter());
        // Adds to the same list that getFilters returns; if there are no conditions, the parent's
        // filters stand alone.
        if (!filterConditions.isEmpty()) {
            qFilters.addAll(filterConditions);
        }
    }

    protected boolean isCheckModifyPerm() {
        return false;
    }
}
