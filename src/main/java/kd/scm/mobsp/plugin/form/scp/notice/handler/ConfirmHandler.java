/*
 * Handles a click on the notice confirm control by opening an OK/Cancel confirm dialog. It hands
 * the result to a ConfirmCallBack bound to the same view, which does the actual confirmation and
 * reload. A random UUID names each listener, so every click registers its own callback.
 */
package kd.scm.mobsp.plugin.form.scp.notice.handler;

import java.util.EventObject;
import java.util.UUID;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.events.ClickListener;

public class ConfirmHandler implements ClickListener {

    private IFormView view;

    public ConfirmHandler(IFormView view) {
        this.view = view;
    }

    @Override
    public void click(EventObject evt) {
        ConfirmCallBack confirmCallBack = new ConfirmCallBack();
        confirmCallBack.setView(view);
        String messagePattern = ResManager.loadKDString("您是否确认该通知函信息？", "ConfirmHandler_0", "scm-mobsp-form");
        String message = String.format(messagePattern);
        view.showConfirm(ResManager.loadKDString("提示", "ConfirmHandler_1", "scm-mobsp-form")
                , message, MessageBoxOptions.OKCancel, ConfirmTypes.Default, new ConfirmCallBackListener(UUID.randomUUID().toString(), confirmCallBack));
    }
}
