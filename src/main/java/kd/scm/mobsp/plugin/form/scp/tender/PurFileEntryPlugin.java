/*
 * Mobile entry page that shows the purchaser file entry of a tender bill in read-only form. After
 * new data is created, it renders the entry page into a TenderDetailVo and disables the note and
 * attachment fields. It then reads the component view config for that bill id and shows the
 * package field only when the bill's manage type allows it. The previous and next buttons are
 * wired when listeners register, so the user can page through entries.
 */
package kd.scm.mobsp.plugin.form.scp.tender;

import java.util.EventObject;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.form.IFormView;
import kd.scm.mobsp.business.helper.SourcingComponentConfigHelper;
import kd.scm.mobsp.common.entity.componentvo.PurFileEntryResult;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiEntryPage;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;

/**
 * 投标单采购方文件条目页表单插件
 */
public class PurFileEntryPlugin extends AbstractMobBillPlugIn
    implements IMobileApiEntryPage<TenderDetailVo, PurFileEntryResult, PurFileEntryResult> {
    private static final String PREVIOUS_BTN = "previous";
    private static final String NEXT_BTN = "next";
    private static final String NOTE = "packnote";
    private static final String ATTACHMENT = "attachmentfield";
    /**
     * Serves both as the package control key and as the lookup key in the view config map.
     */
    private static final String PACKAGE = "package";

    // region 表单插件主流程
    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        //前后翻
        MobileViewModelUtils.addPreviousAndNextListener(this, PREVIOUS_BTN, NEXT_BTN);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // 渲染单据详情页
        TenderDetailVo tenderDetailVo = MobileApiRendererUtils.renderEntryPage(this);
        setEditable();
        //配置项
        Map<String, Boolean> viewConfig = SourcingComponentConfigHelper.setViewByConfig(this.getView(),
                tenderDetailVo.getId(), TenderConst.PC_ENTITY, TenderConst.PUR_FILE_COMPONENT);
        // viewConfig comes from the config helper for this bill id and the purchaser file
        // component; setPackage reads only its package key.
        setPackage(tenderDetailVo, viewConfig);
    }
    // endregion

    // region 页面显示

    /**
     * 禁用备注和附件字段
     */
    private void setEditable() {
        IFormView view = this.getView();
        view.setEnable(false, NOTE, ATTACHMENT);
    }

    private void setPackage(TenderDetailVo detailVo, Map<String, Boolean> viewConfig) {
        // A missing key yields null, which the check below treats the same as false.
        Boolean isShowPackageName = viewConfig.get(PACKAGE);
        String manageType = detailVo.getManageType();
        // The package field shows only when manage type is "2" and the config flag is true; for
        // example, manage type "1" hides it whatever the config holds.
        if ("2".equals(manageType) && isShowPackageName != null
                && isShowPackageName) {
            this.getView().setVisible(true, PACKAGE);
        } else {
            this.getView().setVisible(false, PACKAGE);
        }
    }
    //endregion
}
