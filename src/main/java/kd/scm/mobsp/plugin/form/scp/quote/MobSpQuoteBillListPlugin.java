/*
 * Mobile list of quote bills, fetched from the open API at GET_QUOTE_LIST_URL and mapped to
 * QuoteListResult rows. The list is re-rendered on first load, on pull-down refresh and whenever
 * one of the four filter fields changes. getApiSearchParameters reads those same fields into the
 * query. A row click first checks the row's status against the detail API. For bills still in save
 * status it then runs a mutex check. If that check fails, the row id is stored in the page cache,
 * and confirmCallBack later reads it back to open the detail form as a floating page. The cache
 * write must therefore happen before the confirmation callback.
 */
package kd.scm.mobsp.plugin.form.scp.quote;

import java.util.Date;
import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.common.helper.StatusConsistencyHelper;
import kd.scm.mobsp.plugin.form.scp.quote.consts.QuoteConst;
import kd.scm.mobsp.plugin.form.scp.quote.enumeration.BillStatusEnum;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteListResult;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

public class MobSpQuoteBillListPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<QuoteListResult>, IDataModelChangeListener, IMobileApiPage {

    private static final String TIME_FILTER_START_TIME = "daterange_start";
    private static final String TIME_FILTER_END_TIME = "daterange_end";
    private static final String STATUS_FILTER = "statusfilter";
    private static final String OPEN_STATUS_FILTER = "openstatusfilter";


    /**
     * Fields sent with every list query in addition to the filter values.
     */
    private static final String[] DEFAULT_PARAMS = new String[]{"id","ispuragent","billdate","turns", "bizstatus","suppliertype","bizpartner_number","supplier_number","supplier_id"};
    private static final String MODIFY = "modify";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        IFormView view = this.getView();
        // 注册前端行点击
        MobileOpenApiPluginHelper.addEntryPageListener(this);
        // 注册自定义搜索
        MobileOpenApiPluginHelper.addMobileSearchTextListener(this);
        // 注册行点击
        MobileOpenApiPluginHelper.addRowClickListener(this,(value, mobileFormShowParameter) -> {
            QuoteListResult listResult = (QuoteListResult)value;
            // The check compares the row's billstatus with a fresh read from the detail API. A
            // mismatch returns null, so no detail page opens from this click.
            boolean consistency = StatusConsistencyHelper.checkConsistency(this, view, listResult, new QuoteBillDetailVo(), QuoteConst.GET_QUOTE_DETAIL_URL, "billstatus");
            if (!consistency) {
                return null;
            }
            // Only rows in save status go through the mutex check. Submitted or audited rows open
            // the detail directly.
            if (BillStatusEnum.SAVE.getFieldValue().equals(listResult.getBillstatus())){
                boolean checkMutex = PermissionHelper.checkMutex(this, getPcEntity(), listResult.getBillstatus(), BillStatusEnum.SAVE, listResult.getId(), listResult.getOrgId());
                if(!checkMutex){
                    // The id is kept as a string in the page cache so that confirmCallBack can
                    // open this same bill after the user answers the mutex prompt. Returning null
                    // stops the direct navigation.
                    this.getView().getPageCache().put(QuoteConst.CACHED_BILL_ID,String.valueOf(listResult.getId()));
                    return null;
                }
            }
            // The detail page receives the bill id as a custom parameter and loads its own data
            // from it.
            mobileFormShowParameter.setFormId(QuoteConst.QUOTE_DETAIL_IDENTIFIER);
            mobileFormShowParameter.setCustomParam(QuoteConst.QUOTE_BILL_ID,listResult.getId());
            return mobileFormShowParameter;
        });

        addPullRefreshListener();
    }

    /**
     * 下拉刷新
     */
    private void addPullRefreshListener() {
        // The pull-refresh listener is attached to the first card entry of the form, so the list
        // form must contain one.
        CardEntry card = this.getView().getControl(MobileViewModelUtils.getFirstEntryName(this));
        card.addPullRefreshlisteners(evt -> MobileApiRendererUtils.renderListPage(this));
    }

    /**
     * 首次进入手机单据列表界面渲染
     * @param e
     */
    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // 渲染列表界面
        MobileApiRendererUtils.renderListPage(this);
    }

    @Override
    public OpenApiDataSource<QuoteListResult> getDatasourceConfig() {
        return new OpenApiDataSource(QuoteConst.GET_QUOTE_LIST_URL, QuoteListResult.class);
    }

    /**
     * 过滤条件
     * @param parameter
     * @return
     */
    @Override
    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        // Empty filter fields are read as null and passed as-is to the query helper.
        Date dateRangeStart = (Date) this.getModel().getValue(TIME_FILTER_START_TIME);
        Date dateRangeEnd = (Date) this.getModel().getValue(TIME_FILTER_END_TIME);
        String selectedBillStatus = (String) this.getModel().getValue(STATUS_FILTER);
        String selectedOpenStatus = (String) this.getModel().getValue(OPEN_STATUS_FILTER);
        return new SourcingAPIQueryParamHelper(this)
                .setBillStatus(selectedBillStatus)
                .setOpenStatus(selectedOpenStatus)
                .setDateRange(dateRangeStart, dateRangeEnd)
                .setDefaultParams(DEFAULT_PARAMS)
                .setSearchParameter()
                .build();
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String propName = e.getProperty().getName();
        // Only these four filter fields trigger a re-query. Any other property change leaves the
        // list as it is.
        if (TIME_FILTER_START_TIME.equals(propName) || TIME_FILTER_END_TIME.equals(propName)
                || STATUS_FILTER.equals(propName)|| OPEN_STATUS_FILTER.equals(propName)) {
            MobileApiRendererUtils.renderListPage(this);
        }
    }

    public String getPcEntity() {
        return QuoteConst.PC_ENTITY;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        super.confirmCallBack(messageBoxClosedEvent);
        // The lambda opens the detail page for the id cached by the row-click handler. It runs
        // only when the helper invokes it for this message box result.
        PermissionHelper.mutexConfirmCallBack(this.getView(),messageBoxClosedEvent,()->{
            MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
            // The value passed here is the cached string, not the numeric id used by a direct row
            // click.
            mobileFormShowParameter.setCustomParam(QuoteConst.QUOTE_BILL_ID,this.getPageCache().get(QuoteConst.CACHED_BILL_ID));
            mobileFormShowParameter.setFormId(QuoteConst.QUOTE_DETAIL_IDENTIFIER);
            mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Floating);
            this.getView().showForm(mobileFormShowParameter);
        });
    }

}
