/*
 * Mobile entry page for one quote line of a tender bill. initialize attaches a data-model change
 * listener and a QuoteEntryPropertyChangedHandler to the model. registerListener wires click
 * listeners and previous/next paging. After rendering, and again after each previous or next
 * click, one shared routine recomputes field editability, return/close button visibility and the
 * new-target label for the current entry index. Closing is cancelled and the view refreshed when
 * the file check on the supplier attachment field returns false, and a click is cancelled while
 * the attachment save check returns true.
 */
package kd.scm.mobsp.plugin.form.scp.tender;

import java.util.EventObject;
import java.util.function.Consumer;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.control.Button;
import kd.bos.form.control.events.BeforeClickEvent;
import kd.bos.form.events.BeforeClosedEvent;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.common.handler.PreviousAndNextClickHandler;
import kd.scm.mobsp.common.helper.ConfigHelper;
import kd.scm.mobsp.common.helper.SourcingFileHelper;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scm.mobsp.plugin.form.scp.tender.enumeration.BidStatusEnum;
import kd.scm.mobsp.plugin.form.scp.tender.enumeration.BillStatusEnum;
import kd.scm.mobsp.plugin.form.scp.tender.handler.QuoteEntryPropertyChangedHandler;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scmc.msmob.business.helper.AttachmentHelper;
import kd.scmc.msmob.mvccore.IMobileApiEntryPage;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;

/**
 * 投标单条目页表单插件
 */
public class QuoteEntryPlugin extends AbstractMobBillPlugIn
    implements IMobileApiEntryPage<TenderDetailVo, SrcPurListStandEntryResult, SrcPurListStandEntryResult> {
    private static final String PREVIOUS_BTN = "previous";
    private static final String NEXT_BTN = "next";
    private static final String[] DISABLED_FIELDS = new String[] {"amount", "locamount", "taxamount"};
    /**
     * Order matters: beforeClosed reads index 9, "sup_attach", as the attachment field to check.
     */
    private static final String[] ENTRY_FIELDS =
        new String[] {"turns", "qty", "unit_id", "price", "taxitem_id", "currency_id", "taxprice", "amount", "taxamount", "sup_attach", "brand"};
    private static final String CLOSE_BTN = "close";
    private static final String RETURN_BTN = "retun_btn";
    private static final String CURRENCY_FIELD = "currency_id";

    // region 表单插件主流程
    @Override
    public void initialize() {
        super.initialize();
        // 注册移动端数据模型变更监听器
        MobileApiRendererUtils.addDataModelChangeListener(this);

        IFormView view = getView();
        IDataModel model = view.getModel();
        //添加不同点监听器
        model.addDataModelChangeListener(new QuoteEntryPropertyChangedHandler(view, getCachedObjectStorageView()));
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // 添加点击监听器
        addClickListeners(PREVIOUS_BTN, NEXT_BTN, CLOSE_BTN);
        // 添加前后翻监听器
        MobileViewModelUtils.addPreviousAndNextListener(this, PREVIOUS_BTN, NEXT_BTN);

        Button previousBtn = getControl(PREVIOUS_BTN);
        Button nextBtn = getControl(NEXT_BTN);
        // Shared post-paging step; the click handlers pass the detail object in, and anything that
        // is not a TenderDetailVo is ignored.
        Consumer operation = detailVo -> {
            if (!(detailVo instanceof TenderDetailVo)) {
                return;
            }
            // Same three steps as afterCreateNewData, so a paged-to entry gets the same
            // editability and visibility rules as the first one shown.
            setEditable((TenderDetailVo) detailVo);
            setButtonVisible((TenderDetailVo) detailVo);
            setNewTargetLabelVisible((TenderDetailVo) detailVo);
        };
        // Both buttons share one operation, so paging in either direction refreshes the page state
        // the same way.
        previousBtn.addClickListener(new PreviousAndNextClickHandler(this.getView(), operation));
        nextBtn.addClickListener(new PreviousAndNextClickHandler(this.getView(), operation));
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // 渲染单据详情页
        TenderDetailVo detailVo = MobileApiRendererUtils.renderEntryPage(this);
        // Each step below reads the current entry index, so they describe whichever quote line the
        // page is positioned on.
        setEditable(detailVo);
        setButtonVisible(detailVo);
        setNewTargetLabelVisible(detailVo);
    }

    @Override
    public void beforeClosed(BeforeClosedEvent e) {
        super.beforeClosed(e);
        // A true result lets the close go ahead; a false one falls through and blocks it.
        boolean fileExpire = SourcingFileHelper.checkFileExpire(this.getView(), ENTRY_FIELDS[9], TenderConst.PC_ENTITY);
        if (fileExpire){
            return;
        }
        // Cancelling keeps the page open, and updateView pushes the current model back to the
        // client.
        e.setCancel(true);
        this.getView().updateView();
    }

    @Override
    public void beforeClick(BeforeClickEvent evt) {
        super.beforeClick(evt);
        // Any click on a control registered here is cancelled while the attachment save check
        // returns true.
        if (AttachmentHelper.checkAttachmentSaveOrNot(this.getView()))
            evt.setCancel(true);
    }
    // endregion

    // region 页面显示

    /**
     * 根据页面展示传参设置当前页面的“可编辑”状态并显示相应控件
     */
    private void setEditable(TenderDetailVo detailVo) {
        IFormView view = this.getView();
        // The config chain applies multi-line settings from the quote entries and price settings
        // from tax and decision type. It also sets the discard state for the current entry index;
        // finishSet applies them all.
        ConfigHelper.beginSetByConfig(view).setMulti(detailVo.getQuoteComponentEntries(), detailVo.getId(), TenderConst.PC_ENTITY)
            .setPrice(detailVo.getTaxType(), detailVo.getDecisionType()).setDiscard(detailVo.getQuoteComponentEntries(), this.getCurrentEntryIndex())
            .finishSet();
        String bidStatus = detailVo.getBidStatus();
        // A bid status equal to STATUS5 locks the currency field; other statuses leave it as the
        // config chain set it.
        if (BidStatusEnum.STATUS5.getFieldValue().equals(bidStatus)) {
            view.setEnable(false, CURRENCY_FIELD);
        }
        // The caller must pass the display-mode custom param, because equals is called on it
        // directly.
        String entryDisplayMode = (String) view.getFormShowParameter().getCustomParam(TenderConst.ENTRY_DISPLAY_MODE);
        // View mode disables every entry field plus the material name, model, brand and attachment
        // controls.
        if (entryDisplayMode.equals(TenderConst.VIEW_MODE)) {
            view.setEnable(false, ENTRY_FIELDS);
            view.setEnable(false, "materialnane", "materialmodel", "brand", "sup_attachment");
        } else {
            // In edit mode, a line flagged new gets material name, model, brand and attachment
            // enabled. An existing line only has brand disabled, and its other fields keep the
            // state the config chain gave them.
            SrcPurListStandEntryResult entryData = getCurrentEntryData(detailVo);
            if (entryData.getIsnew()) {
                view.setEnable(true, "materialnane", "materialmodel", "brand", "sup_attachment");
            } else {
                view.setEnable(false, "brand");
            }
        }
    }

    /**
     * 根据单据状态控制返回和关闭按钮显示状态
     */
    private void setButtonVisible(TenderDetailVo detailVo) {
        String billStatus = detailVo.getBillStatus();
        // A status that is neither AUDIT nor SUBMIT hides the return button; AUDIT or SUBMIT hides
        // close instead, so each call hides exactly one of the two.
        if (!BillStatusEnum.AUDIT.getFieldValue().equals(billStatus) && !BillStatusEnum.SUBMIT.getFieldValue().equals(billStatus)) {
            this.getView().setVisible(false, RETURN_BTN);
        } else {
            this.getView().setVisible(false, CLOSE_BTN);
        }

    }

    private void setNewTargetLabelVisible(TenderDetailVo tenderDetailVo) {
        SrcPurListStandEntryResult entryData = getCurrentEntryData(tenderDetailVo);
        // The label shows only when the current entry's isnew flag is true.
        this.getView().setVisible(entryData.getIsnew(), "new_target_label");
    }

    /**
     * 获取当前分录数据
     */
    private SrcPurListStandEntryResult getCurrentEntryData(TenderDetailVo tenderDetailVo) {
        // The index comes from the entry page position and must fall inside the quote component
        // entry list, or get throws.
        int currentRowIndex = getCurrentEntryIndex();
        return tenderDetailVo.getQuoteComponentEntries().get(currentRowIndex);
    }

    //endregion
}
