/*
 * Starts quote submission. It validates the cached bill VO with the same check used for saving,
 * and stops there if that fails. Otherwise it opens an OK/Cancel confirmation whose
 * QuoteSubmitConfirmCallBack, bound to this view, does the actual submission.
 */
package kd.scm.mobsp.plugin.form.scp.quote.handler;

import java.util.EventObject;
import java.util.UUID;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.events.ClickListener;
import kd.scm.mobsp.common.helper.SourcingOperationHelper;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class QuoteSubmitHandler implements ClickListener {
    private final IFormView view;

    public QuoteSubmitHandler(IFormView view) {
        this.view = view;
    }

    @Override
    public void click(EventObject evt) {
        QuoteBillDetailVo quoteBillDetailVo = MobileApiRendererUtils.getCachedObject(view);
        // 提交前校验数据
        if (!SourcingOperationHelper.saveCheck(quoteBillDetailVo, view)) {
            return;
        }
        QuoteSubmitConfirmCallBack submitConfirmCallBack = new QuoteSubmitConfirmCallBack();
        submitConfirmCallBack.setView(view);
        String downMsg = String.format(ResManager.loadKDString("报价后将正式提交报价单到采购方，是否继续？", "QuoteSubmitHandler_0", "scm-mobsp-form"));
        // Each dialog gets a listener under a new random UUID.
        view.showConfirm(downMsg, MessageBoxOptions.OKCancel,
                new ConfirmCallBackListener(UUID.randomUUID().toString(), submitConfirmCallBack));
    }
}
