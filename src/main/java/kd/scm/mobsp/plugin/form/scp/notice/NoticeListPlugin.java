/*
 * Drives the notice list page, whose date range, reply status and letter type fields feed
 * getApiSearchParameters to build the list query. The list is re-rendered on creation, on any of
 * those four fields changing and on pull-to-refresh. A row click first checks that the row's
 * cached status still matches the server, then for unreplied notices checks the mutex; when that
 * check fails the id is cached and navigation is suppressed, and confirmCallBack later opens the
 * detail form from the cached id. Otherwise the click opens the detail form directly.
 */
package kd.scm.mobsp.plugin.form.scp.notice;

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
import kd.scm.mobsp.common.helper.DateRangeFilterHelper;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.common.helper.StatusConsistencyHelper;
import kd.scm.mobsp.plugin.form.scp.notice.consts.NoticeConst;
import kd.scm.mobsp.plugin.form.scp.notice.enumeration.ReplyStatusEnum;
import kd.scm.mobsp.plugin.form.scp.notice.vo.NoticeDetailVo;
import kd.scm.mobsp.plugin.form.scp.notice.vo.NoticeListVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 描述: 中标（成交）通知书列表页
 */
public class NoticeListPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<NoticeListVo>, IMobileApiPage, IDataModelChangeListener {

    // 开始日期
    private static final String TIME_FILTER_START_TIME = "daterange_start";

    // 结束日期
    private static final String TIME_FILTER_END_TIME = "daterange_end";

    // 回复状态过滤
    private static final String STATUS_FILTER = "statusfilter";

    // 类型过滤
    private static final String LETTER_TYPE_FILTER = "typefilter";
    private static final String MODIFY = "modify";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);

        IFormView view = this.getView();
        // Paging of the entry and the search box are wired through the helper so they reuse the
        // same search parameters.
        MobileOpenApiPluginHelper.addEntryPageListener(this);
        MobileOpenApiPluginHelper.addMobileSearchTextListener(this);

        // Returning null from this callback keeps the user on the list; returning the parameter
        // opens that form.
        MobileOpenApiPluginHelper.addRowClickListener(this, (rowValue, mobileFormShowParameter) -> {
            //如果缓存的状态与当前单据不一致，需要提示
            NoticeListVo value = (NoticeListVo) rowValue;
            // Compares the row's replyStatus with the value fetched from the detail endpoint; on a
            // mismatch nothing opens.
            boolean consistency = StatusConsistencyHelper.checkConsistency(this, view, value, new NoticeDetailVo(), NoticeConst.GET_NOTICE_DETAIL_URL, "replyStatus");
            if(!consistency) {return null;}
            String replyStatus = value.getReplyStatus();
            // Only status A needs the mutex check; other statuses go straight to the detail form.
            if(ReplyStatusEnum.A.getFieldValue().equals(replyStatus)){
                boolean checkMutex = PermissionHelper.checkMutex(this, this.getPcEntity(), replyStatus,ReplyStatusEnum.A, value.getId(), value.getPurOrgId());
                if(!checkMutex) {
                    // The id is cached so that confirmCallBack, which has no row context, knows
                    // which notice to open.
                    getView().getPageCache().put(NoticeConst.CACHED_NOTICE_ID, String.valueOf(value.getId()));
                    return null;}
            }

            mobileFormShowParameter.setFormId(NoticeConst.DETAIL_PAGE_IDENTIFIER);
            mobileFormShowParameter.setCustomParam(NoticeConst.NOTICE_ID, value.getId());
            return mobileFormShowParameter;
        });
        // 拉刷新 监听
        addPullRefreshListener();
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        // The default this-week range is set before rendering so the first query is already
        // filtered by it.
        DateRangeFilterHelper.setDefaultDateRangeThisWeek(this.getModel());
        super.afterCreateNewData(e);
        MobileApiRendererUtils.renderListPage(this);
    }

    public OpenApiDataSource<NoticeListVo> getDatasourceConfig() {
        return new OpenApiDataSource<>(NoticeConst.GET_NOTICE_LIST_URL, NoticeListVo.class,false);
    }

    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        Date dateRangeStart = (Date) this.getModel().getValue(TIME_FILTER_START_TIME);
        Date dateRangeEnd = (Date) this.getModel().getValue(TIME_FILTER_END_TIME);

        String selectedBillStatus = (String)this.getModel().getValue(STATUS_FILTER);
        String selectedLetterType = (String)this.getModel().getValue(LETTER_TYPE_FILTER);

        // Filter values are passed as read from the model, together with the PC entity as the form
        // id.
        return new SourcingAPIQueryParamHelper(this).setSearchParameter()
                .setReplyStatus(selectedBillStatus)
                .setLetterType(selectedLetterType)
                .setDateRange(dateRangeStart,dateRangeEnd)
                .setFormId(getPcEntity()).buildWrap();

    }

    // 筛选条件变化时刷新列表
    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String propName = e.getProperty().getName();
        // Only these four filter fields trigger a reload; any other property change does not
        // re-query.
        if(TIME_FILTER_START_TIME.equals(propName)|| TIME_FILTER_END_TIME.equals(propName)|| STATUS_FILTER.equals(propName)|| LETTER_TYPE_FILTER.equals(propName)){
            MobileApiRendererUtils.renderListPage(this);
        }
    }

    public String getPcEntity(){
        return NoticeConst.PC_ENTITY;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        super.confirmCallBack(messageBoxClosedEvent);
        // Opens the detail form as a floating page; here the id comes from the cached string,
        // whereas a row click passes value.getId() directly.
        PermissionHelper.mutexConfirmCallBack(getView(), messageBoxClosedEvent, () -> {
            MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
            mobileFormShowParameter.setCustomParam(NoticeConst.NOTICE_ID, this.getPageCache().get(NoticeConst.CACHED_NOTICE_ID));
            mobileFormShowParameter.setFormId(NoticeConst.DETAIL_PAGE_IDENTIFIER);
            mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Floating);
            getView().showForm(mobileFormShowParameter);
        });
    }

    private void addPullRefreshListener() {
        // Attaches refresh to the first entry control of the form, so the form must contain such
        // an entry.
        CardEntry card = getView().getControl(MobileViewModelUtils.getFirstEntryName(this));
        card.addPullRefreshlisteners(evt -> MobileApiRendererUtils.renderListPage(this));
    }

}
