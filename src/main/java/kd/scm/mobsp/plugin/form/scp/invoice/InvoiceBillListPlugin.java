/*
 * Shows the supplier's mobile invoice list by adding extra rules to the filters built by the
 * template. getFilters first takes the filters from the parent class, then appends conditions made
 * from the QFilters that ScpCoreListFilterHelper.setInvoiceFilter returns. After data is bound,
 * the prompt for the combofield2 filter is set to a localized label meaning "sign status".
 */
package kd.scm.mobsp.plugin.form.scp.invoice;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillListTplPlugin;
import kd.scm.scp.common.helper.ScpCoreListFilterHelper;
import kd.scmc.msmob.common.utils.ConverterUtils;
import kd.scmc.msmob.pojo.FilterCondition;

/**
 * 移动端发票列表页面
 */

public class InvoiceBillListPlugin extends MobScpBillListTplPlugin implements IInvoicePagePlugin {

    private static final Log LOG = LogFactory.getLog(InvoiceBillListPlugin.class);

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        // The resource key used here comes from the check-account view plugin, so editing that
        // text changes this prompt too.
        String message = ResManager.loadKDString("签收状态", "CheckAccountBillViewPlugin_1", "scm-mobsp-form", new Object[0]);
        this.setFilterKeyPrompt("combofield2", message);
    }

    @Override
    public List<FilterCondition> getFilters() {
        List<FilterCondition> filters = super.getFilters();
        addFilters(filters);
        return filters;
    }

    /**
     * 新增QFilter
     */
    private void addFilters(List<FilterCondition> qFilters) {
        // The helper gets a new empty list; its returned list is logged and then converted into
        // mobile FilterCondition objects.
        List<QFilter> invoiceFilters = ScpCoreListFilterHelper.setInvoiceFilter(new ArrayList<>(10));
        LOG.info("【InvoiceBillListPlugin.addFilters】调用PC端【scm-scp-common】工程的【ScpCoreListFilterHelper.setInvoiceFilter】接口的返回值为：【{}】",
            invoiceFilters);
        List<FilterCondition> filterConditions = ConverterUtils.getFilterConditionList(invoiceFilters);
        // The conditions are appended to the same list that the parent returned, so they are added
        // to its filters instead of replacing them.
        if (!filterConditions.isEmpty()) {
            qFilters.addAll(filterConditions);
        }
    }

    /**
     * Returning false turns off the modify-permission check that the template reads through this
     * hook.
     */
    protected boolean isCheckModifyPerm() {
        return false;
    }
}
