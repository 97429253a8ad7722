/*
 * Handles the answer to the "revoke quote" confirmation. The user must answer Yes. The callback
 * then takes the cached bill VO from the view, wraps it in a QuoteSaveVo and posts it to the
 * unquote endpoint. After that it shows a success notice and reloads the page through a new
 * QuoteDetailPlugin bound to the same view. setView must be called before the dialog closes,
 * because formView has no other source.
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

public class QuoteRevokeConfirmCallBack implements IConfirmCallBack {

    private IFormView formView;

    public void setView(IFormView formView) {
        this.formView = formView;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        // Any result other than Yes ends here, and nothing is sent.
        if (messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) != 0) {
            return;
        }
        QuoteBillDetailVo quoteBillDetailVo = MobileApiRendererUtils.getCachedObject(formView);
        QuoteSaveVo quoteSaveVo = new QuoteSaveVo(quoteBillDetailVo);
        MobileApiCRUDUtils.callCRUDApi(quoteSaveVo, QuoteConst.UNQUOTE_URL, false);
        String message = String.format(ResManager.loadKDString("撤回成功。", "QuoteRevokeConfirmCallBack_0", "scm-mobsp-form"));
        formView.showSuccessNotification(message);
        // A fresh plugin instance bound to the same view is used only to reload the page from
        // current data.
        QuoteDetailPlugin quoteDetailPlugin = new QuoteDetailPlugin();
        quoteDetailPlugin.setView(formView);
        quoteDetailPlugin.setViewFromData();
    }
}
