/*
 * List template for quotation notices. It presets a three-month date window, puts pinned notices
 * first and then sorts by bill date, and reloads when the notice-type or date filter changes.
 * getFilters starts from an empty list instead of the parent's conditions. It filters biztime by
 * the chosen range and quobiztype by the selected types, then appends the notice filters returned
 * by the remote quo service. Default permission-based loading is switched off. When the form is
 * opened with isFromSupplierPortal set to true, only notices whose supscope is 1 are kept.
 */
package kd.scm.mobsp.plugin.form.scp.tpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.FormShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.scm.mobsp.common.utils.ThreeMonthsDateUtils;
import kd.scmc.msmob.common.consts.DateRange;
import kd.scmc.msmob.common.consts.FilterConstructor;
import kd.scmc.msmob.common.enums.BillSortType;
import kd.scmc.msmob.common.utils.ConverterUtils;
import kd.scmc.msmob.common.utils.DateUtils;
import kd.scmc.msmob.plugin.tpl.basetpl.MobBillListTplPlugin;
import kd.scmc.msmob.pojo.FilterCondition;

public class MobScpQuoNoticeListTplPlugin extends MobBillListTplPlugin {

    private static Log LOG = LogFactory.getLog(MobScpQuoNoticeListTplPlugin.class);

    private static final String START_DATE = "daterangefield_startdate";

    private static final String END_DATE = "daterangefield_enddate";

    private static final String BILL_DATE = "billdate";

    private static final String BIZ_TYPE = "biztype";

    private static final String IS_TOP = "istop";

    /**
     * This is the key of the Boolean custom parameter that the opener sets to mark a
     * supplier-portal call; it is public so openers can use the same constant.
     */
    public static final String IS_FROM_SUPPLIER_PORTAL = "isFromSupplierPortal";

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // The dates are set after the parent's afterCreateNewData and before setModelValue, so
        // setModelValue runs with the window in place.
        setDefaultDate();
        setModelValue();
    }

    public void setDefaultDate() {
        this.getModel().setValue(START_DATE, ThreeMonthsDateUtils.getStartDate());
        this.getModel().setValue(END_DATE, ThreeMonthsDateUtils.getEndDate());
    }

    @Override
    public void afterBindData(EventObject e) {
        // super.afterBindData is not called, so these two prompts are the only binding work done
        // here.
        setFilterKeyPrompt(BIZ_TYPE, ResManager.loadKDString("公告类型", "MobScpQuoNoticeListTplPlugin_0", "scm-mobsp-form", new Object[]{}));
        setFilterKeyPrompt(BILL_DATE, ResManager.loadKDString("发布日期", "MobScpQuoNoticeListTplPlugin_1", "scm-mobsp-form", new Object[]{}));
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String propName = e.getProperty().getName();
        switch (propName) {
            case BIZ_TYPE:
            case BILL_DATE:
                // The reload runs inside the model's init block, so values that updateData writes
                // are applied in init mode.
                this.getModel().beginInit();
                this.updateData();
                this.getModel().endInit();
                break;
            default:
                break;
        }
    }

    @Override
    public FilterConstructor getFilterConstructor(FilterConstructor evt) {
        FilterConstructor filterConstructor = super.getFilterConstructor(evt);
        // 不按默认权限加载数据
        filterConstructor.setLoadWithPermission(false);
        return filterConstructor;
    }

    @Override
    public List<FilterCondition> getFilters() {
        // Parent filters are not included; only the conditions built below are used.
        List<FilterCondition> filters = new ArrayList<>(10);
        Date bizBeginTimeValue = (Date) this.getModel().getValue(START_DATE);
        Date bizEndTimeValue = (Date) this.getModel().getValue(END_DATE);
        // The end date is stretched to the end of its day, and the range is applied to the biztime
        // field only when both ends are set.
        bizEndTimeValue = bizEndTimeValue == null ? null : DateUtils.getDayEndTime(bizEndTimeValue);
        if (bizBeginTimeValue != null && bizEndTimeValue != null) {
            DateRange dateRange = new DateRange();
            dateRange.setStartDate(bizBeginTimeValue);
            dateRange.setEndDate(bizEndTimeValue);
            FilterCondition condition = new FilterCondition("biztime", dateRange);
            filters.add(condition);

        }

        String bizTypeValue = (String) this.getModel().getValue(BIZ_TYPE);
        // A value made only of commas and spaces adds no filter; "A,B" gives quobiztype matching A
        // or B.
        if (StringUtils.isNotEmpty(bizTypeValue)) {
            String bizType = bizTypeValue.replace(",", "").replace(" " , "");
            if (StringUtils.isNotEmpty(bizType)) {
                String[] split = bizTypeValue.split(",");
                FilterCondition condition = new FilterCondition("quobiztype" , split);
                filters.add(condition);
            }
        }
        // 添加协同公告的特殊过滤条件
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
        // This remote call to the quo service in scm returns the notice-list filters, which are
        // cast to a QFilter list and logged before conversion.
        List<QFilter> quoFilter = (List<QFilter>)DispatchServiceHelper
            .invokeBizService("scm", "quo", "IQuoFilterService", "getNoticeListFilter", new Object[0]);

        LOG.info(ResManager.loadKDString("调用服务协同公告服务：【{}】", "MobScpQuoNoticeListTplPlugin_2", "scm-mobsp-form", new Object[0]) , quoFilter);
        List<FilterCondition> filterConditionList = ConverterUtils.getFilterConditionList(quoFilter);
        superFilters.addAll(filterConditionList);

        // 判断门户调用标识
        boolean isFromSupplierPortal = this.isFromSupplierPortal();
        // 供应商门户
        if(isFromSupplierPortal){
            // Portal callers see only notices whose supscope equals "1".
            FilterCondition mainOrgFilter = new FilterCondition("supscope", "=", "1");
            superFilters.add(mainOrgFilter);
        }
    }

    /**
     * 判断是否供应商门户
     */
    private boolean isFromSupplierPortal() {
        // The flag stays false when the view has no show parameter or the custom parameter is
        // absent.
        boolean isFromSupplierPortal = false;
        FormShowParameter formShowParameter = this.getView().getFormShowParameter();
        if(formShowParameter != null){
            Object customParam = formShowParameter.getCustomParam(IS_FROM_SUPPLIER_PORTAL);
            if(customParam != null){
                isFromSupplierPortal = (boolean)customParam;
            }
        }
        return isFromSupplierPortal;
    }

    @Override
    protected Map<String, BillSortType> getSortMap() {
        Map<String, BillSortType> sortMap = super.getSortMap();
        // 置顶公告优先，再按单据日期降序排序
        sortMap.put(IS_TOP, BillSortType.DESC);
        sortMap.put(BILL_DATE, BillSortType.DESC);
        return sortMap;
    }
}
