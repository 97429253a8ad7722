/*
 * Handles the answer to the "submit quote" confirmation. Only Yes proceeds. It then re-reads the
 * cached bill VO and posts it as a QuoteSaveVo to the quote endpoint. Finally it shows a success
 * notice and reloads the page through a new QuoteDetailPlugin on the same view. setView must be
 * called before the dialog closes. No validation runs here; QuoteSubmitHandler checks the data
 * before opening the dialog.
 */
package kd.scm.mobsp.plugin.form.scp.quote.handler;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IConfirmCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.scm.mobsp.plugin.form.scp.quote.QuoteDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.quote.consts.QuoteConst;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteSaveVo;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class QuoteSubmitConfirmCallBack implements IConfirmCallBack {

    private IFormView formView;

    public void setView(IFormView formView) {
        this.formView = formView;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        // Any result other than Yes leaves the quote unsent.
        if (messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) != 0) {
            return;
        }
        // The cache is read again at confirm time, so the data sent is what is cached when the
        // user answers.
        QuoteBillDetailVo quoteBillDetailVo = MobileApiRendererUtils.getCachedObject(formView);
        QuoteSaveVo quoteSaveVo = new QuoteSaveVo(quoteBillDetailVo);
        MobileApiCRUDUtils.callCRUDApi(quoteSaveVo, QuoteConst.QUOTE_URL, false);
        String message = String.format(ResManager.loadKDString("报价成功。", "QuoteSubmitConfirmCallBack_0", "scm-mobsp-form"));
        formView.showSuccessNotification(message);
        // A fresh plugin instance bound to the same view refreshes the page after submission.
        QuoteDetailPlugin quoteDetailPlugin = new QuoteDetailPlugin();
        quoteDetailPlugin.setView(formView);
        quoteDetailPlugin.setViewFromData();
    }
}
