/*
 * Shows one invitation fetched from an open API by the id given to this page, and wires the accept
 * and reject buttons. After new data is created, setViewFromData renders the detail and gets a
 * mutex result from PermissionHelper.setMutex based on the reply status. It stores the invitation,
 * project and supplier ids in the page cache and sets which widgets are visible. When the
 * reject-reason page closes, the same loading runs again.
 */
package kd.scm.mobsp.plugin.form.scp.invitation;

import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.scm.mobsp.common.handler.GetHtmlHandler;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.plugin.form.scp.invitation.consts.InvitationConst;
import kd.scm.mobsp.plugin.form.scp.invitation.enumration.ReplyStatusEnum;
import kd.scm.mobsp.plugin.form.scp.invitation.handler.AcceptHandler;
import kd.scm.mobsp.plugin.form.scp.invitation.handler.RejectHandler;
import kd.scm.mobsp.plugin.form.scp.invitation.vo.InvitationDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

public class InvitationDetailPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<InvitationDetailVo>, IMobileApiPage {

    /**
     * 拒绝按钮
     */
    private static final String REJECT_BTN = "reject";

    /**
     * 接受按钮
     */
    private static final String ACCEPT_BTN = "accept";

    /**
     * 拒绝原因
     */
    private static final String REJECT_REASON = "rejectreason";

    /**
     * 按钮容器
     */
    private static final String BTN_CONTAINER = "mtoolbarap";

    /**
     * 附件
     */
    private static final String ATTACHMENT = "attachment";

    /**
     * Panel that stays visible only when the invitation has no attachments.
     */
    private static final String NO_DATA_NOTIFICATION = "flexpanelap10";

    /**
     * The detail comes from GET_DETAIL_URL and is mapped onto InvitationDetailVo.
     */
    public OpenApiDataSource<InvitationDetailVo> getDatasourceConfig() {
        return new OpenApiDataSource<>(InvitationConst.GET_DETAIL_URL, InvitationDetailVo.class);
    }

    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        // Adds the id parameter from this page so the API returns the single invitation to show.
        MobileOpenApiPluginHelper.addIdParameter(this, parameter);
        return parameter;
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        setViewFromData();
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // The reject handler also gets this plugin, while the accept handler gets only the view.
        MobileViewModelUtils.addClickListener(this.getView(), REJECT_BTN, new RejectHandler(this.getView(), this));
        MobileViewModelUtils.addClickListener(this.getView(), ACCEPT_BTN, new AcceptHandler(this.getView()));
    }

    public String getPcEntity() {
        return InvitationConst.PC_ENTITY;
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        super.closedCallBack(closedCallBackEvent);
        String actionId = closedCallBackEvent.getActionId();
        if (InvitationConst.REASON_PAGE_CLOSE.equals(actionId)) {
            // A fresh plugin bound to this same view reruns setViewFromData, so the detail, cache
            // and visibility reflect the state after the reason page closes.
            InvitationDetailPlugin invitationDetailPlugin = new InvitationDetailPlugin();
            invitationDetailPlugin.setView(getView());
            invitationDetailPlugin.setViewFromData();
        }
    }

    public void setViewFromData() {
        // The rendered detail is used below without a null check, so the render must return an
        // object.
        InvitationDetailVo invitationDetailVo = MobileApiRendererUtils.renderSingDataPage(this, new GetHtmlHandler<>());
        boolean mutex = PermissionHelper.setMutex(invitationDetailVo.getReplyStatus(), ReplyStatusEnum.A, getPcEntity(), invitationDetailVo.getId(), this.getView(), invitationDetailVo.getPurOrg());
        // The ids are cached as strings, so any reader must parse them back.
        this.getView().getPageCache().put(InvitationConst.CACHE_INVITATION_ID, String.valueOf(invitationDetailVo.getId()));
        this.getView().getPageCache().put(InvitationConst.SOURCING_PROJECT_ID_TRANS,String.valueOf(invitationDetailVo.getProjectId()));
        this.getView().getPageCache().put(InvitationConst.SUP_ID,String.valueOf(invitationDetailVo.getSupplierId()));
        setVisibility(invitationDetailVo, mutex);
    }

    private void setVisibility(InvitationDetailVo value, boolean mutex) {
        // 设置拒绝原因的可见性
        getView().setVisible(value.getRejectReason() != null && !("").equals(value.getRejectReason()), REJECT_REASON);
        // 按钮容器仅在回复状态为A且互斥设置成功时可见
        getView().setVisible(ReplyStatusEnum.A.getFieldValue().equals(value.getReplyStatus()) && mutex, BTN_CONTAINER);

        // 设置附件的可见性
        if (value.getAttachment().isEmpty()) {
            // 隐藏附件
            getView().setVisible(false, ATTACHMENT);
        } else {
            // 隐藏无数据提醒
            getView().setVisible(false, NO_DATA_NOTIFICATION);
        }
    }
}
