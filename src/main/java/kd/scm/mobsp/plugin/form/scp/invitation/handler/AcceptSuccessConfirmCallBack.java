/*
 * Answers the dialog shown after a successful accept. Yes opens the sourcing project detail form
 * as a floating page. Any other answer runs setViewFromData through a new InvitationDetailPlugin
 * bound to this view.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.handler;

import kd.bos.form.IConfirmCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.scm.mobsp.plugin.form.scp.invitation.InvitationDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.invitation.consts.InvitationConst;

/**
 * 接受操作成功后发起的弹窗回调
 */
public class AcceptSuccessConfirmCallBack implements IConfirmCallBack {

    private IFormView view;

    public void setView(IFormView view) {
        this.view = view;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        if (messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) != 0) {
            // The new plugin instance only borrows this view, and this path returns without
            // opening another form.
            InvitationDetailPlugin invitationDetailPlugin = new InvitationDetailPlugin();
            invitationDetailPlugin.setView(this.view);
            invitationDetailPlugin.setViewFromData();
            return;
        }
        /*
         * 跳转到寻源项目详情页面
         */
        MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
        mobileFormShowParameter.setFormId(InvitationConst.SOURCING_PROJECT_DETAIL_IDENTIFIER);
        String projectId = this.view.getPageCache().get(InvitationConst.SOURCING_PROJECT_ID_TRANS);
        // A missing or non-numeric cached project id makes Long.valueOf throw
        // NumberFormatException before any form opens.
        Long id = Long.valueOf(projectId);
        mobileFormShowParameter.setCustomParam(InvitationConst.SOURCING_PROJECT_ID, id);
        mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        this.view.showForm(mobileFormShowParameter);
    }
}
