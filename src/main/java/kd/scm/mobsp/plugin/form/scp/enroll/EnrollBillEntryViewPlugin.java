/*
 * Shows a single entry row of an enrollment bill on mobile. Listeners are registered for
 * previous/next paging and for the return button. After new data is created, the entry page is
 * rendered, and field visibility is applied through ConfigHelper using the bill's entry rows, its
 * id and the PC entity.
 */
package kd.scm.mobsp.plugin.form.scp.enroll;

import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.form.IFormView;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.common.helper.ConfigHelper;
import kd.scm.mobsp.plugin.form.scp.enroll.consts.EnrollConst;
import kd.scm.mobsp.plugin.form.scp.enroll.handler.ReturnBtnClickHandler;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollBillDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiEntryPage;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;

/**
 * 报名单分录查看Plugin
 */
public class EnrollBillEntryViewPlugin extends AbstractMobBillPlugIn implements IMobileApiEntryPage<EnrollBillDetailVo, SrcPurListStandEntryResult, SrcPurListStandEntryResult> {
    private static final String PREVIOUS_BTN = "previous";

    private static final String NEXT_BTN = "next";

    private static final String RETURN_BTN = "returnbtn";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // 增加上一条、下一条翻页事件监听
        MobileViewModelUtils.addPreviousAndNextListener(this, PREVIOUS_BTN, NEXT_BTN);
        // The return button's click is delegated to ReturnBtnClickHandler, which is built on this
        // view.
        MobileViewModelUtils.addClickListener(getView(), RETURN_BTN, new ReturnBtnClickHandler(getView()));
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // Rendering returns the parent bill's detail VO, and that VO feeds the visibility settings
        // below.
        EnrollBillDetailVo enrollBillDetailVo = MobileApiRendererUtils.renderEntryPage(this);

        setVisible(enrollBillDetailVo);
    }

    private void setVisible(EnrollBillDetailVo value) {
        IFormView view = this.getView();
        // The config chain starts with beginSetByConfig, applies the settings to every entry row
        // with setMulti, and is closed with finishSet.
        ConfigHelper.beginSetByConfig(view)
                .setMulti(value.getEntryentity(), value.getId(), EnrollConst.PC_ENTITY)
                .finishSet();
    }

}
