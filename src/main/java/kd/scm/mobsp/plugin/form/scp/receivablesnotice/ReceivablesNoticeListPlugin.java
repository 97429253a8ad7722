/*
 * Receivables-notice list that adds the conditions from ScpBillOfBizPersonFilter.payApplyFilter to
 * the parent's filters, after converting them from QFilter to FilterCondition, and turns off the
 * modify-permission check.
 */
package kd.scm.mobsp.plugin.form.scp.receivablesnotice;

import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillListTplPlugin;
import kd.scm.scp.common.util.ScpBillOfBizPersonFilter;
import kd.scmc.msmob.common.utils.ConverterUtils;
import kd.scmc.msmob.pojo.FilterCondition;

/**
 * @Description 收票通知单列表界面拦截器
 */
public class ReceivablesNoticeListPlugin extends MobScpBillListTplPlugin implements IReceivablesNoticePagePlugin {

    private static final Log LOG = LogFactory.getLog(ReceivablesNoticeListPlugin.class);

    @Override
    public List<FilterCondition> getFilters() {
        List<FilterCondition> filters = super.getFilters();
        this.addFilters(filters);
        return filters;
    }

    private void addFilters(List<FilterCondition> qFilters) {
        // The raw QFilter list is logged before conversion, so the exact conditions applied can be
        // seen.
        List<QFilter> payApplyFilters = ScpBillOfBizPersonFilter.payApplyFilter();
        LOG.info("【ReceivablesNoticeListPlugin.addFilters】调用PC端【scm-scp-common】工程的【ScpBillOfBizPersonFilter.payApplyFilter】接口的返回值为：【{}】", payApplyFilters);
        List<FilterCondition> filterConditions = ConverterUtils.getFilterConditionList(payApplyFilters);
        // Appends in place to the list that getFilters returns; an empty conversion leaves the
        // parent's filters unchanged.
        if (!filterConditions.isEmpty()) {
            qFilters.addAll(filterConditions);
        }
    }

    protected boolean isCheckModifyPerm() {
        return false;
    }

}
