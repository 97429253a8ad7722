/*
 * Opens an OK/Cancel dialog that asks whether to revoke the quote for editing. It attaches a
 * QuoteRevokeConfirmCallBack bound to the same view, and the actual revoke happens in that
 * callback.
 */
package kd.scm.mobsp.plugin.form.scp.quote.handler;

import java.util.EventObject;
import java.util.UUID;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.events.ClickListener;

public class QuoteRevokeHandler implements ClickListener {
    private final IFormView view;

    public QuoteRevokeHandler(IFormView view) {
        this.view = view;
    }

    @Override
    public void click(EventObject evt) {
        QuoteRevokeConfirmCallBack revokeConfirmCallBack = new QuoteRevokeConfirmCallBack();
        revokeConfirmCallBack.setView(view);
        String message = String.format(ResManager.loadKDString("是否撤回报价单进行修改？", "QuoteRevokeHandler_0", "scm-mobsp-form"));
        // A random UUID gives each dialog listener its own id, so repeated clicks do not share a
        // callback key.
        view.showConfirm(message, MessageBoxOptions.OKCancel,
                new ConfirmCallBackListener(UUID.randomUUID().toString(), revokeConfirmCallBack));
    }
}
