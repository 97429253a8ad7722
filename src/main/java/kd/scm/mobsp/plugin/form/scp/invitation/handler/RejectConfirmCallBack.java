/*
 * Handles the second step of rejecting an invitation. On Yes, it opens the rejection-reason form
 * modally, with the cached invitation and supplier ids as parameters. A close callback aimed at
 * the detail plugin under the REASON_PAGE_CLOSE action id lets that plugin react when the reason
 * page closes. setView and setPlugin must both run before the dialog closes.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.handler;

import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.form.CloseCallBack;
import kd.bos.form.IConfirmCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.scm.mobsp.plugin.form.scp.invitation.InvitationDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.invitation.consts.InvitationConst;

/**
 * 拒绝按钮回调方法
 *
 */
public class RejectConfirmCallBack implements IConfirmCallBack {

    private IFormView view;

    /**
     * The detail plugin of the page whose dialog this callback answers. RejectHandler sets it just
     * before showing each dialog.
     */
    private InvitationDetailPlugin plugin;

    public void setView(IFormView view){
        this.view = view;
    }

    public void setPlugin(InvitationDetailPlugin plug) {
        plugin = plug;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        if (messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) == 0) {
            MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
            mobileFormShowParameter.setFormId(InvitationConst.REASON_PAGE_IDENTIFIER);
            mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Modal);
            // The close callback is built with whatever plugin was set. RejectHandler passes its
            // own plugin, which is null when the handler was built without one.
            mobileFormShowParameter.setCloseCallBack(new CloseCallBack(plugin, InvitationConst.REASON_PAGE_CLOSE));
            String id = this.view.getPageCache().get(InvitationConst.CACHE_INVITATION_ID);
            String supId = this.view.getPageCache().get(InvitationConst.SUP_ID);
            // The check runs after the parameter is built, so a missing or empty id throws before
            // showForm and no reason page opens.
            if (Objects.isNull(id) || "".equals(id) || Objects.isNull(supId) || "".equals(supId)) {
                throw new KDBizException(ResManager.loadKDString("拒绝邀请失败。", "RejectConfirmCallback_0",
                        "scm-mobsp-form", new Object[0]));
            }
            // The ids are passed as Long custom params under "id" and "supId".
            mobileFormShowParameter.setCustomParam(InvitationConst.INVITATION_ID, Long.valueOf(id));
            mobileFormShowParameter.setCustomParam(InvitationConst.SUP_ID, Long.valueOf(supId));
            view.showForm(mobileFormShowParameter);
        }
    }
}
