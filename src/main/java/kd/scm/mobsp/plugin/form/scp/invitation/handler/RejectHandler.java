/*
 * Click listener for the reject button: it warns that rejecting blocks bidding, then gives the
 * answer to a fresh RejectConfirmCallBack carrying this handler's view and plugin.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.handler;

import java.util.EventObject;
import java.util.UUID;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.events.ClickListener;
import kd.scm.mobsp.plugin.form.scp.invitation.InvitationDetailPlugin;

/**
 * 邀请详情拒绝按钮监听器
 *
 */
public class RejectHandler implements ClickListener {

    private IFormView view;

    /**
     * The plugin set here becomes the close-callback target of the reason page; only the
     * two-argument constructor supplies one.
     */
    private InvitationDetailPlugin plugin;

    public RejectHandler(IFormView view, InvitationDetailPlugin plugin) {
        this.view = view;
        this.plugin = plugin;
    }

    public RejectHandler(IFormView view) {
        this(view, null);
    }

    public RejectHandler() {

    }

    @Override
    public void click(EventObject evt) {
        // A new callback is made on each click and keyed by a random UUID, so each confirm gets
        // its own listener.
        RejectConfirmCallBack confirmCallBack = new RejectConfirmCallBack();
        confirmCallBack.setView(view);
        confirmCallBack.setPlugin(this.plugin);
        String message = String.format(ResManager.loadKDString("拒绝后则无法投标，请确认是否拒绝。", "RejectHandler_0",
                "scm-mobsp-form", new Object[0]));
        view.showConfirm(message, MessageBoxOptions.OKCancel,
                new ConfirmCallBackListener(UUID.randomUUID().toString(), confirmCallBack));
    }
}
