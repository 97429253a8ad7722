/*
 * Saves the quote when its button is clicked. It reads the cached bill VO and runs the shared save
 * check against it. If the check passes, it posts a QuoteSaveVo to the save endpoint, shows a
 * success notice and reloads the page through a new QuoteDetailPlugin bound to the same view. No
 * confirmation dialog is shown, unlike submit and revoke.
 */
package kd.scm.mobsp.plugin.form.scp.quote.handler;

import java.util.EventObject;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.form.control.events.ClickListener;
import kd.scm.mobsp.common.helper.SourcingOperationHelper;
import kd.scm.mobsp.plugin.form.scp.quote.QuoteDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.quote.consts.QuoteConst;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteSaveVo;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class QuoteSaveHandler implements ClickListener {
    private final IFormView view;

    public QuoteSaveHandler(IFormView view) {
        this.view = view;
    }

    @Override
    public void click(EventObject evt) {
        QuoteBillDetailVo quoteBillDetailVo = MobileApiRendererUtils.getCachedObject(view);
        // The save VO is built before validation, but it is only sent if the check below passes.
        QuoteSaveVo quoteSaveVo = new QuoteSaveVo(quoteBillDetailVo);
        // 保存前校验数据
        if (!SourcingOperationHelper.saveCheck(quoteBillDetailVo, view)) {
            return;
        }
        MobileApiCRUDUtils.callCRUDApi(quoteSaveVo, QuoteConst.SAVE_URL, false);
        String message = String.format(ResManager.loadKDString("保存成功。", "QuoteSaveHandler_0", "scm-mobsp-form"));
        view.showSuccessNotification(message);
        // A fresh plugin instance on the same view reloads the page from the saved data.
        QuoteDetailPlugin quoteDetailPlugin = new QuoteDetailPlugin();
        quoteDetailPlugin.setView(view);
        quoteDetailPlugin.setViewFromData();
    }
}
