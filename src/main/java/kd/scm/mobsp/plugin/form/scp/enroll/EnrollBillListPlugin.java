/*
 * Lists enrollment bills on mobile from an OpenAPI endpoint. Filters for enroll date range, tender
 * end date range and enroll status are model fields that are read each time the search parameters
 * are built. The list is rendered when the page is created, on pull-to-refresh, and whenever one
 * of those five filter fields changes. Tapping a row opens the detail page and passes the row id
 * as the custom parameter "id".
 */
package kd.scm.mobsp.plugin.form.scp.enroll;

import java.util.Date;
import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.cardentry.CardEntry;
import kd.scm.mobsp.common.helper.DateRangeFilterHelper;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.plugin.form.scp.enroll.consts.EnrollConst;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollListResult;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

public class EnrollBillListPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<EnrollListResult>, IDataModelChangeListener, IMobileApiPage {
    /**
     * The constants below are the model field keys of the filter controls, and both
     * getApiSearchParameters and propertyChanged read them.
     */
    private static final String TIME_FILTER_START = "daterange_start";

    private static final String TIME_FILTER_END = "daterange_end";

    private static final String TENDER_DATE_FILTER_START = "tenderdaterange_start";

    private static final String TENDER_DATE_FILTER_END = "tenderdaterange_end";

    private static final String ENROLL_STATUS_FILTER = "enrollstatusfilter";


    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // These listeners wire entry paging and the search text box to the OpenAPI list rendering.
        MobileOpenApiPluginHelper.addEntryPageListener(this);
        MobileOpenApiPluginHelper.addMobileSearchTextListener(this);
        MobileOpenApiPluginHelper.addRowClickListener(this, (value, mobileFormShowParameter) -> {
            mobileFormShowParameter.setFormId(EnrollConst.DETAIL_PAGE_IDENTIFIER);
            // The detail page needs this id to request a single bill.
            mobileFormShowParameter.setCustomParam("id", ((EnrollListResult) value).getId());
            return mobileFormShowParameter;
        });

        addPullRefreshListener();
    }

    private void addPullRefreshListener() {
        // The first entry of the page is assumed to be a CardEntry, since the cast fails for any
        // other control.
        CardEntry card = (CardEntry) getView().getControl(MobileViewModelUtils.getFirstEntryName(this));
        EnrollBillListPlugin plugin = this;
        // Pull-to-refresh renders the list again with the current filter values.
        card.addPullRefreshlisteners(evt ->
                 MobileApiRendererUtils.renderListPage(plugin)
                );
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        // 设置默认日期过滤为本周，须在获取数据前设置
        DateRangeFilterHelper.setDefaultDateRangeThisWeek(this.getModel());
        super.afterCreateNewData(e);
        // Rendering builds its request from getApiSearchParameters, so it sees the default week
        // range set above.
        MobileApiRendererUtils.renderListPage(this);
    }

    @Override
    public OpenApiDataSource<EnrollListResult> getDatasourceConfig() {
        return new OpenApiDataSource(EnrollConst.GET_LIST_URL, EnrollListResult.class, false);
    }


    @Override
    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        // The values are read when the request is built; any unset filter is null.
        Date dateRangeStart = (Date) this.getModel().getValue(TIME_FILTER_START);
        Date dateRangeEnd = (Date) this.getModel().getValue(TIME_FILTER_END);
        Date tenderDateFilterStart = (Date) this.getModel().getValue(TENDER_DATE_FILTER_START);
        Date tenderDateFilterEnd = (Date) this.getModel().getValue(TENDER_DATE_FILTER_END);
        String selectedEnrollStatus = (String) this.getModel().getValue(ENROLL_STATUS_FILTER);

        // The helper collects status, both date ranges, the search text and the PC form id, and
        // buildWrap returns the parameters sent to the list API.
        return new SourcingAPIQueryParamHelper(this)
                .setEnrollStatus(selectedEnrollStatus)
                .setDateRange(dateRangeStart, dateRangeEnd)
                .setTenderEndDateRange(tenderDateFilterStart, tenderDateFilterEnd)
                .setSearchParameter()
                .setFormId(EnrollConst.PC_ENTITY)
                .buildWrap();
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String propName = e.getProperty().getName();
        // Only the five filter fields trigger a new render; changes to any other property are left
        // to the base handling.
        if (TIME_FILTER_START.equals(propName)
                || TIME_FILTER_END.equals(propName)
                || ENROLL_STATUS_FILTER.equals(propName)
                || TENDER_DATE_FILTER_START.equals(propName)
                || TENDER_DATE_FILTER_END.equals(propName)
        ) {
            MobileApiRendererUtils.renderListPage(this);
        }
    }

    @Override
    public String getPcEntity() {
        return EnrollConst.PC_ENTITY;
    }
}
