/*
 * Saves the tender bill. After SourcingOperationHelper.saveCheck passes, it passes a TenderSaveVo
 * and TenderConst.SAVE_URL to callCRUDApi, shows a success notice and hands the view to
 * TenderDetailPlugin.setViewFromData.
 */
package kd.scm.mobsp.plugin.form.scp.tender.handler;

import java.util.EventObject;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.form.control.events.ClickListener;
import kd.scm.mobsp.common.helper.SourcingOperationHelper;
import kd.scm.mobsp.plugin.form.scp.tender.TenderDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderSaveVo;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class SaveBtnClickHandler implements ClickListener {

    private final IFormView view;

    public SaveBtnClickHandler(IFormView view) {
        this.view = view;
    }

    @Override
    public void click(EventObject evt) {
        // 获取VO类
        TenderDetailVo tenderDetailVo = MobileApiRendererUtils.getCachedObject(view);
        // A failed check returns before anything is sent, leaving the page and cache as they are.
        if (!SourcingOperationHelper.saveCheck(tenderDetailVo, view)) {
            return;
        }
        // 对VO类进行处理
        TenderSaveVo tenderSaveVo = new TenderSaveVo(tenderDetailVo);

        MobileApiCRUDUtils.callCRUDApi(tenderSaveVo, TenderConst.SAVE_URL, false);
        view.showSuccessNotification(ResManager.loadKDString("保存成功。",
                "SaveBtnClickHandler_0", "scm-mobsp-form"));

        // 清空当前页面数据预备重新加载
        TenderDetailPlugin tenderDetailPlugin = new TenderDetailPlugin();
        // This handler holds no plugin reference, so a new plugin instance bound to this view does
        // the refresh.
        tenderDetailPlugin.setView(view);
        tenderDetailPlugin.setViewFromData();
    }
}
