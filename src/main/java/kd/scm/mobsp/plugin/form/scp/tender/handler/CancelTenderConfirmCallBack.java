/*
 * Sends the cancel-tender call once the dialog closes with a confirming result. It then shows a
 * success notice and hands the view to TenderDetailPlugin.setViewFromData.
 */
package kd.scm.mobsp.plugin.form.scp.tender.handler;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IConfirmCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.scm.mobsp.plugin.form.scp.tender.TenderDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderSaveVo;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class CancelTenderConfirmCallBack implements IConfirmCallBack {

    private IFormView view;

    /**
     * Must be called before the dialog closes; confirmCallBack uses this view for the cache, the
     * notice and the refresh.
     */
    public void setView(IFormView view) {
        this.view = view;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent e) {
        // Only a result equal to MessageBoxResult.Yes proceeds; anything else leaves the bill and
        // page as they are.
        if (e.getResult().compareTo(MessageBoxResult.Yes) == 0) {
            TenderDetailVo tenderDetailVo = MobileApiRendererUtils.getCachedObject(view);
            TenderSaveVo tenderSaveVo = new TenderSaveVo(tenderDetailVo);

            MobileApiCRUDUtils.callCRUDApi(tenderSaveVo, TenderConst.CANCEL_TENDER_URL, false);
            view.showSuccessNotification(ResManager.loadKDString("撤标成功。",
                    "CancelTenderBtnClickHandler_0", "scm-mobsp-form"));

            // 清空当前页面数据预备重新加载
            TenderDetailPlugin tenderDetailPlugin = new TenderDetailPlugin();
            // A new plugin instance is bound to this view so that setViewFromData acts on the open
            // page.
            tenderDetailPlugin.setView(view);
            tenderDetailPlugin.setViewFromData();
        }
    }
}
