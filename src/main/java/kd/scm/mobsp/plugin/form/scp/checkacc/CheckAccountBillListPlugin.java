/*
 * Builds the mobile list of check-account bills on top of the shared SCP list template. It adds
 * material as a summary field and sets the prompt of the date-range filter. It also extends the
 * template's filter list with conditions from the common scp helper, whose QFilter objects are
 * converted to the FilterCondition form the mobile list uses.
 */
package kd.scm.mobsp.plugin.form.scp.checkacc;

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
 * 对账单列表插件
 *
 */
public class CheckAccountBillListPlugin extends MobScpBillListTplPlugin implements ICheckAccountPagePlugin {
    private static final Log LOG = LogFactory.getLog(CheckAccountBillListPlugin.class);
    @Override
    public void setModelValue() {
        super.setModelValue();
        summaryFields(new String[]{"material"});
    }

    @Override
    public void afterBindData(EventObject evt) {
        super.afterBindData(evt);
        // The localized prompt is set after super.afterBindData, so it is applied on top of the
        // template's binding.
        String datePrompt =  ResManager.loadKDString("对账日期","CheckAccountBillListPlugin_1","scm-mobsp-form",new Object[0]);
        this.setFilterKeyPrompt("daterangefield",datePrompt);
    }

    /**
     * 列表查询可以增加额外的过滤条件
     */
    @Override
    public List<FilterCondition> getFilters(){
        List<FilterCondition> qFilters=super.getFilters();
        addFilters(qFilters);
        return qFilters;
    }

    private void addFilters(List<FilterCondition> qFilters){
        // The helper receives a new empty list, and the QFilter list it returns is converted; if
        // conversion yields nothing, the template's filters are returned unchanged.
        List<QFilter>  qFilterList = ScpCoreListFilterHelper.setCheckListFilter(new ArrayList<>(10));
        LOG.info("【CheckAccountBillListPlugin.addFilters】调用PC端【scm-scp-common】工程的【ScpCoreListFilterHelper.setCheckListFilter】接口的返回值为：【{}】",qFilterList);
        List<FilterCondition> filters = ConverterUtils.getFilterConditionList(qFilterList);
        if(!filters.isEmpty()){
            qFilters.addAll(filters);
        }

    }

    protected boolean isCheckModifyPerm(){
        return false;
    }

}
