/*
 * Lists invitations from an open API with date-range and reply-status filters, search text, entry
 * paging and pull-to-refresh. The first render happens after new data, with the date range
 * defaulted to this week. The list renders again when a filter field changes or the user pulls
 * down. Tapping a row first checks that its reply status still matches the detail API. For status
 * A, it also runs PermissionHelper.checkMutex before opening the detail form. If that check fails,
 * the row id is cached, and confirmCallBack later reads it to open the detail as a floating form.
 */
package kd.scm.mobsp.plugin.form.scp.invitation;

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
import kd.scm.mobsp.plugin.form.scp.invitation.consts.InvitationConst;
import kd.scm.mobsp.plugin.form.scp.invitation.enumration.ReplyStatusEnum;
import kd.scm.mobsp.plugin.form.scp.invitation.vo.InvitationDetailVo;
import kd.scm.mobsp.plugin.form.scp.invitation.vo.InvitationListVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

public class InvitationListPlugin extends AbstractMobBillPlugIn
        implements IMobileApiSearch<InvitationListVo>, IMobileApiPage, IDataModelChangeListener {
    /**
     * 日期开始
     */
    private static final String TIME_FILTER_START_TIME = "daterange_start";


    /**
     * 日期结束
     */
    private static final String TIME_FILTER_END_TIME = "daterange_end";

    /**
     * 状态过滤
     */
    private static final String STATUS_FILTER = "statusfilter";

    private static final String MODIFY = "modify";

    public OpenApiDataSource<InvitationListVo> getDatasourceConfig() {
        return new OpenApiDataSource<>(InvitationConst.GET_LIST_URL, InvitationListVo.class, false);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        IFormView view = getView();
        MobileOpenApiPluginHelper.addEntryPageListener(this);
        MobileOpenApiPluginHelper.addMobileSearchTextListener(this);
        MobileOpenApiPluginHelper.addRowClickListener(this, (InvitationListVo value, MobileFormShowParameter showParam) -> {
            // Compares this row's replyStatus with a fresh detail fetch, and on a mismatch the
            // handler returns null instead of a show parameter.
            boolean consistency = StatusConsistencyHelper.checkConsistency(this, view, value
            , new InvitationDetailVo(), InvitationConst.GET_DETAIL_URL, "replyStatus");
            if(!consistency){
                return null;
            }
            String replyStatus = value.getReplyStatus();
            // Only rows with status A go through the mutex check, and rows with other statuses
            // open the detail directly.
            if (ReplyStatusEnum.A.getFieldValue().equals(replyStatus)) {
                boolean checkMutex = PermissionHelper.checkMutex(this, getPcEntity(), replyStatus , ReplyStatusEnum.A, value.getId(), value.getPurOrgId());
                if (!checkMutex) {
                    // The id is kept so that confirmCallBack can open this row after the message
                    // box is confirmed.
                    this.getView().getPageCache().put(InvitationConst.CACHE_INVITATION_ID,String.valueOf(value.getId()));
                    return null;
                }
            }
            // 点击后跳转编辑页面
            showParam.setFormId(InvitationConst.DETAIL_PAGE_IDENTIFIER);
            // 自定义参数——行id
            showParam.setCustomParam(InvitationConst.INVITATION_ID, value.getId());
            // The returned parameter carries the row id, which the detail page reads as its custom
            // parameter.
            return showParam;
        });

        // 下拉刷新功能
        this.addPullRefreshListener();
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        // The default range is set before the base call and the first render, so the initial query
        // already uses this week's dates.
        DateRangeFilterHelper.setDefaultDateRangeThisWeek(this.getModel());
        super.afterCreateNewData(e);
        MobileApiRendererUtils.renderListPage(this);
    }

    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        // The casts assume the date fields hold Date values and the status field holds a String,
        // and nulls are passed to the helper unchanged.
        Date dateRangeStart = (Date) this.getModel().getValue(TIME_FILTER_START_TIME);
        Date dateRangeEnd = (Date) this.getModel().getValue(TIME_FILTER_END_TIME);
        String selectedReplyStatus = (String) this.getModel().getValue(STATUS_FILTER);
        return new SourcingAPIQueryParamHelper(this)
                .setReplyStatus(selectedReplyStatus)
                .setDateRange(dateRangeStart, dateRangeEnd)
                .setSearchParameter()
                .setFormId(getPcEntity())
                .buildWrap();
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String propName = e.getProperty().getName();
        // Only changes to the three filter fields send a new API query, and other property changes
        // render nothing here.
        if (TIME_FILTER_START_TIME.equals(propName) ||
                TIME_FILTER_END_TIME.equals(propName) ||
                STATUS_FILTER.equals(propName)) {
            // 变更数据刷新界面
            MobileApiRendererUtils.renderListPage(this);
        }
    }

    /**
     * 下拉刷新功能
     */
    private void addPullRefreshListener() {
        // The card entry named by getFirstEntryName must exist when listeners are registered, or
        // adding the listener fails.
        CardEntry card = getView().getControl(MobileViewModelUtils.getFirstEntryName(this));
        card.addPullRefreshlisteners(evt -> {
            MobileApiRendererUtils.renderListPage(this);
        });
    }

    public String getPcEntity() {
        return InvitationConst.PC_ENTITY;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        super.confirmCallBack(messageBoxClosedEvent);
        // The lambda runs through PermissionHelper.mutexConfirmCallBack, which decides from the
        // closed message box whether to open the form.
        PermissionHelper.mutexConfirmCallBack(this.getView(), messageBoxClosedEvent, () -> {
            // Reads the id cached by the row-click handler, and Long.valueOf throws
            // NumberFormatException if nothing was cached.
            String id = this.getView().getPageCache().get(InvitationConst.CACHE_INVITATION_ID);
            // 点击后跳转编辑页面
            MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
            mobileFormShowParameter.setFormId(InvitationConst.DETAIL_PAGE_IDENTIFIER);
            // 自定义参数——行id
            mobileFormShowParameter.setCustomParam(InvitationConst.INVITATION_ID, Long.valueOf(id));
            // 使用气泡打开
            mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Floating);
            this.getView().showForm(mobileFormShowParameter);
        });
    }
}
