/*
 * Handles the cancel-tender button by asking for confirmation first; the cancel itself runs later
 * in CancelTenderConfirmCallBack, after the dialog closes.
 */
package kd.scm.mobsp.plugin.form.scp.tender.handler;

import java.util.EventObject;
import java.util.UUID;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.events.ClickListener;

public class CancelTenderBtnClickHandler implements ClickListener {

    private final IFormView view;

    public CancelTenderBtnClickHandler(IFormView view) {
        this.view = view;
    }

    @Override
    public void click(EventObject evt) {
        CancelTenderConfirmCallBack cancelTenderConfirmCallBack = new CancelTenderConfirmCallBack();
        // The callback receives this view before the dialog opens, because it needs the view to
        // read the cached vo and refresh the page.
        cancelTenderConfirmCallBack.setView(view);
        String confirmInfo = String.format(ResManager.loadKDString("撤标后将撤回投标单进行修改，是否继续？",
                "CancelTenderBtnClickHandler_1", "scm-mobsp-form"));
        // A fresh UUID on each click gives each dialog its own callback id.
        view.showConfirm(confirmInfo, MessageBoxOptions.OKCancel, new ConfirmCallBackListener(
                UUID.randomUUID().toString(), cancelTenderConfirmCallBack));
    }
}
