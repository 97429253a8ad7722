/*
 * Mobile list of procurement projects queried from /v2/tnd/tnd_query/getList. The query parameters
 * come from the date-range and status fields on the page, plus search text and the tnd_project
 * form id. The list re-renders on new-data creation, on pull refresh and whenever one of those
 * filter fields changes. A row click first refetches that project's detail so the server's open
 * status can be compared. If the status has changed, an error is shown and the list reloads;
 * otherwise mobsp_sourcing_sourbill opens with the row id.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject;

import java.util.Date;
import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.cardentry.CardEntry;
import kd.scm.mobsp.common.helper.DateRangeFilterHelper;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.SourcingDetailVo;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.SourcingListVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileApiUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 采购项目-列表页面
 */
public class SourcingListPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<SourcingListVo>, IDataModelChangeListener, IMobileApiPage {

    // 起始时间
    private static final String TIME_FILTER_START_TIME = "daterange_start";
    // 结束时间
    private static final String TIME_FILTER_END_TIME = "daterange_end";
    // 状态过滤器
    private static final String STATUS_FILTER = "statusfilter";

    public OpenApiDataSource<SourcingListVo> getDatasourceConfig() {
        return new OpenApiDataSource<>("/v2/tnd/tnd_query/getList", SourcingListVo.class, false);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        IFormView view = this.getView();
        // Paging through the entry and typing in the mobile search box are wired through
        // MobileOpenApiPluginHelper, which drives further queries via getApiSearchParameters.
        MobileOpenApiPluginHelper.addEntryPageListener(this);
        MobileOpenApiPluginHelper.addMobileSearchTextListener(this);

        // 行点击事件
        MobileOpenApiPluginHelper.addRowClickListener(this, (rowData, formParameter) -> {
            SourcingListVo value = (SourcingListVo) rowData;
            // 服务端获取单据状态，保证为最新状态
            SourcingDetailVo detailVo = MobileApiUtils.getSingleData(new IMobileApiSearch<SourcingDetailVo>() {
                public OpenApiDataSource getDatasourceConfig() {
                    return new SourcingDetailDataSource();
                }

                public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
                    // 添加单据ID
                    parameter.put("id", value.getId());
                    return parameter;
                }
            }, null);
            // equals is called on the detail's open status, so that value must not be null; a row
            // listed with one status that the server now reports differently takes the error path.
            if (!detailVo.getOpenStatus().equals(value.getOpenStatus())) {
                String errMsg = String.format(ResManager.loadKDString("%s：当前单据状态已经发生改变，请重新选择单据。", "MobSpQuoteBillListPlugin_0", "scm-mobsp-form"),
                        value.getProjectNo());
                view.showErrorNotification(errMsg);
                MobileApiRendererUtils.renderListPage(this);
                // The user is told to choose again, the list is re-rendered with current data, and
                // no form parameter is returned.
                return null;
            } else {
                // Only when the statuses match does the supplied form parameter get the target
                // form and the project id.
                formParameter.setFormId("mobsp_sourcing_sourbill");
                formParameter.setCustomParam("id", value.getId());
                return formParameter;
            }
        });
        addPullRefreshListener();
    }

    private void addPullRefreshListener() {
        // The pull-refresh listener goes on the first entry named by MobileViewModelUtils, which
        // must be a CardEntry.
        CardEntry card = this.getView().getControl(MobileViewModelUtils.getFirstEntryName(this));
        card.addPullRefreshlisteners((evt) -> {
            MobileApiRendererUtils.renderListPage(this);
        });
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        // The default date range is set before super and before the first render, so the initial
        // query already carries it.
        DateRangeFilterHelper.setDefaultDateRangeThisWeek(this.getModel());
        super.afterCreateNewData(e);

        MobileApiRendererUtils.renderListPage(this);
    }

    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        Date dateRangeStart = (Date) this.getModel().getValue(TIME_FILTER_START_TIME);
        Date dateRangeEnd = (Date) this.getModel().getValue(TIME_FILTER_END_TIME);
        String selectedBillStatus = (String) this.getModel().getValue(STATUS_FILTER);

        // The builder combines the status, both dates, the search text and the form id tnd_project
        // into one parameter set; the dates and status are passed exactly as read, including when
        // they are null.
        return new SourcingAPIQueryParamHelper(this)
                .setBillStatus(selectedBillStatus)
                .setDateRange(dateRangeStart, dateRangeEnd)
                .setSearchParameter()
                .setFormId(this.getPcEntity())
                .buildWrap();
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String propName = e.getProperty().getName();
        // Only the two date fields and the status filter trigger a re-query; changes to any other
        // field leave the list as it is.
        if (TIME_FILTER_START_TIME.equals(propName) || TIME_FILTER_END_TIME.equals(propName) || STATUS_FILTER.equals(propName)) {
            MobileApiRendererUtils.renderListPage(this);
        }
    }


    /* -------------  工具方法  -------------*/
    public String getPcEntity() {
        // Entity key sent as the form id in the list query parameters.
        return "tnd_project";
    }


}
