/*
 * Click listener for the accept button: it asks the user to confirm and hands the answer to a
 * fresh AcceptConfirmCallBack bound to the same view.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.handler;

import java.util.EventObject;
import java.util.UUID;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.events.ClickListener;

/**
 * 邀请详情接受按钮监听器
 *
 */
public class AcceptHandler implements ClickListener {

    private IFormView view;

    public AcceptHandler(IFormView view) {
        this.view = view;
    }

    @Override
    public void click(EventObject evt) {
        // A new callback is made on each click and keyed by a random UUID, so repeated clicks get
        // separate confirm listeners.
        AcceptConfirmCallBack acceptConfirmCallBack = new AcceptConfirmCallBack();
        acceptConfirmCallBack.setView(view);
        String message = String.format(ResManager.loadKDString("是否接受邀请？", "AcceptHandler_0",
                "scm-mobsp-form", new Object[0]));
        view.showConfirm(message, MessageBoxOptions.OKCancel, new ConfirmCallBackListener(UUID.randomUUID().toString(), acceptConfirmCallBack));
    }
}
