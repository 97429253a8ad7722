/*
 * Mobile list template for supplier-collaboration bills. When new data is created it presets a
 * billdate window from three months back up to the end of today. It sorts by bill date and then
 * creation time, newest first, and rebuilds the list when the confirmation-status or log-status
 * combo changes. getFilters extends the parent's conditions with the combo selections, the date
 * range, the shared collaboration filters and an organization restriction taken from the current
 * user's list permission. All conditions go into the one list that is returned to the parent
 * template.
 */
package kd.scm.mobsp.plugin.form.scp.tpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.scm.scp.common.helper.ScpCoreListFilterHelper;
import kd.scmc.msmob.common.consts.DateRange;
import kd.scmc.msmob.common.enums.BillSortType;
import kd.scmc.msmob.common.utils.ConverterUtils;
import kd.scmc.msmob.common.utils.DateUtils;
import kd.scmc.msmob.plugin.tpl.basetpl.MobBillListTplPlugin;
import kd.scmc.msmob.pojo.FilterCondition;

/**
 * 协同单据 移动端单据列表模板
 */
public class MobScpBillListTplPlugin extends MobBillListTplPlugin {

    @Override
    public void afterCreateNewData(EventObject e) {
        // The default dates are put in the model before the parent's afterCreateNewData and
        // setModelValue run, so both see the preset range.
        setDefaultDate();
        super.afterCreateNewData(e);
        setModelValue();
    }

    public void setDefaultDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The end is today at 23:59:59.000; milliseconds are cleared on the next line because
        // Calendar.set leaves them unchanged.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        Date endDate = calendar.getTime();

        // The same calendar is reused, so the start begins from today's date at 00:00:00.000.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Going back three months keeps the day where it can; Calendar clamps it, so day 31
        // becomes day 30 when the target month has 30 days.
        calendar.add(Calendar.MONTH, -3);
        Date startDate = calendar.getTime();
        this.getModel().setValue("daterangefield_startdate", startDate);
        this.getModel().setValue("daterangefield_enddate",endDate);
    }

    @Override
    protected Map<String, BillSortType> getSortMap() {
        Map<String, BillSortType> sortMap = super.getSortMap();
        // These puts replace any parent direction for the two keys.
        sortMap.put("billdate", BillSortType.DESC);
        sortMap.put("createtime", BillSortType.DESC);
        return sortMap;
    }

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);

        String prompt = ResManager.loadKDString("确认状态", "MobScpBillListTplPlugin_0", "scm-mobsp-form", new Object[]{});
        setFilterKeyPrompt("combofield2", prompt);
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        IDataModel model = this.getModel();
        String propName = e.getProperty().getName();
        switch (propName) {
            case "combofield2":
            case "logstatusfield":
                // The reload runs inside the model's init block, so values that updateData writes
                // are applied in init mode.
                model.beginInit();
                this.updateData();
                model.endInit();
                break;
            default:
                break;
        }
    }

    @Override
    public List<FilterCondition> getFilters() {
        List<FilterCondition> filters = super.getFilters();
        IDataModel model = this.getModel();
        String cfmStatusValue = (String) model.getValue("combofield2");
        // A multi-select combo value is comma-separated; a value made only of commas and spaces
        // adds no filter, while "A,B" gives cfmstatus matching A or B.
        if(cfmStatusValue != null && !"".equals(cfmStatusValue)){
            String cfmStatus = cfmStatusValue.replace(",", "").replace(" " , "");
            if(!"".equals(cfmStatus)){
                String[] split = cfmStatusValue.split(",");
                FilterCondition condition = new FilterCondition("cfmstatus" , split);
                filters.add(condition);
            }
        }
        String logStatusValue = (String) model.getValue("logstatusfield");
        if(logStatusValue != null && !"".equals(logStatusValue)){
            String logStatus = logStatusValue.replace(",", "").replace(" " , "");
            if(!"".equals(logStatus)){
                // The same rule applies to the log-status combo, which filters on logstatus.
                String[] split = logStatusValue.split(",");
                FilterCondition condition = new FilterCondition("logstatus" , split);
                filters.add(condition);
            }
        }

        Date bizBeginTimeValue = (Date) model.getValue("daterangefield_startdate");
        Date bizEndTimeValue = (Date) model.getValue("daterangefield_enddate");
        // The end date is moved to the end of its day, and the range filter is added only when
        // both ends are set.
        bizEndTimeValue = bizEndTimeValue == null ? null : DateUtils.getDayEndTime(bizEndTimeValue);
        if (bizBeginTimeValue != null && bizEndTimeValue != null) {
            DateRange dateRange = new DateRange();
            dateRange.setStartDate(bizBeginTimeValue);
            dateRange.setEndDate(bizEndTimeValue);
            FilterCondition condition = new FilterCondition("billdate", dateRange);
            filters.add(condition);
        }
        // The collaboration filters and the organization restriction are appended last, to the
        // same list.
        this.addScpCoreFilters(filters);
        return filters;
    }

    /**
     * 此处添加协同通用过滤
     */
    public void addScpCoreFilters(List<FilterCondition> superFilters){
        if (superFilters == null) {
            return;
        }
        // The helper receives an empty list and returns the collaboration filters, which are
        // converted into the template's FilterCondition form.
        List<QFilter> emptyFilters = new ArrayList<>(10);
        List<QFilter> qFilters = ScpCoreListFilterHelper.setFilter(emptyFilters);
        List<FilterCondition> filterConditionList = ConverterUtils.getFilterConditionList(qFilters);
        superFilters.addAll(filterConditionList);

        // 增加权限过滤条件，仅查询当前用户拥有列表查询权限的主业务组织数据
        long currUserId = RequestContext.get().getCurrUserId();
        // 用户拥有的列表权限主业务组织
        HasPermOrgResult hasPermOrgResult = PermissionServiceHelper.getAllPermOrgs(currUserId,
            this.getPcAppId(), this.getPcEntityKey(), "47150e89000000ac");
        // A null permission result becomes an empty list, so the "in" filter matches no org and
        // the list shows nothing; a permission in every org adds no org filter.
        if (hasPermOrgResult != null && hasPermOrgResult.hasAllOrgPerm()) {
            return;
        }
        List<Long> hasViewPermOrgs = hasPermOrgResult == null ? new ArrayList<>(10) : hasPermOrgResult.getHasPermOrgs();
        // For example, permitted organizations 1 and 2 give the condition org.id in (1, 2).
        FilterCondition mainOrgFilter = new FilterCondition("org.id", "in", hasViewPermOrgs);
        superFilters.add(mainOrgFilter);
    }
}
