/*
 * Submits the tender. After SourcingOperationHelper.saveCheck passes, the cached detail vo becomes
 * a TenderSaveVo that goes to callCRUDApi with TenderConst.TENDER_URL; then a success notice shows
 * and TenderDetailPlugin.setViewFromData runs on the view. Only the endpoint and the message
 * differ from the save button.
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

public class TenderBtnClickHandler implements ClickListener {

    private final IFormView view;

    public TenderBtnClickHandler(IFormView view) {
        this.view = view;
    }

    @Override
    public void click(EventObject evt) {
        // 获取VO类
        TenderDetailVo tenderDetailVo = MobileApiRendererUtils.getCachedObject(view);
        // This is the same gate as saving; a failed check sends nothing.
        if (!SourcingOperationHelper.saveCheck(tenderDetailVo, view)) {
            return;
        }
        // 对VO类进行处理
        TenderSaveVo tenderSaveVo = new TenderSaveVo(tenderDetailVo);

        MobileApiCRUDUtils.callCRUDApi(tenderSaveVo, TenderConst.TENDER_URL, false);
        view.showSuccessNotification(ResManager.loadKDString("投标成功。",
                "TenderBtnClickHandler_0", "scm-mobsp-form"));

        // 清空当前页面数据预备重新加载
        TenderDetailPlugin tenderDetailPlugin = new TenderDetailPlugin();
        // The fresh plugin only needs the view set before setViewFromData runs.
        tenderDetailPlugin.setView(view);
        tenderDetailPlugin.setViewFromData();
    }
}
