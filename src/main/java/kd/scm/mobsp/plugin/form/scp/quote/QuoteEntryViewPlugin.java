/*
 * Drives the mobile page that shows one quote bill entry at a time. On creation it renders the
 * page into a QuoteBillDetailVo and applies three view rules in order: field locking, close or
 * return button visibility, and the new-target label. The previous and next handlers re-run the
 * same three rules on each VO they deliver. Field changes go to QuoteEntryPropertyChangedHandler,
 * registered in initialize. Closing is cancelled when the sup_attach file check fails, and a click
 * is cancelled while the attachment helper reports unsaved attachments.
 */
package kd.scm.mobsp.plugin.form.scp.quote;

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
import kd.scm.mobsp.plugin.form.scp.quote.consts.QuoteConst;
import kd.scm.mobsp.plugin.form.scp.quote.enumeration.BidStatusEnum;
import kd.scm.mobsp.plugin.form.scp.quote.enumeration.BillStatusEnum;
import kd.scm.mobsp.plugin.form.scp.quote.handler.QuoteEntryPropertyChangedHandler;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scmc.msmob.business.helper.AttachmentHelper;
import kd.scmc.msmob.mvccore.IMobileApiEntryPage;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;

/**
 * 报价单详情页面
 *
 */
public class QuoteEntryViewPlugin extends AbstractMobBillPlugIn implements IMobileApiEntryPage<QuoteBillDetailVo, SrcPurListStandEntryResult, SrcPurListStandEntryResult> {
    /**
     * Entry fields disabled together when the page is opened with the can_not_modify display mode.
     */
    private static final String[] ENTRY_FIELDS = {"qty", "unit_id", "price", "taxitem_id", "currency_id",
            "taxprice", "note", "amount", "taxamount", "sup_attach", "brand"};
    private static final String PREVIOUS_BTN = "previous";
    private static final String NEXT_BTN = "next";
    private static final String CLOSE_BTN = "close";
    private static final String RETURN_BTN = "retun_btn";
    private static final String CURRENCY_FIELD = "currency_id";
    private static final String[] DISABLED_FIELDS = {"amount", "locamount", "taxamount"};

    @Override
    public void initialize() {
        super.initialize();
        // 添加dataModelChange
        MobileApiRendererUtils.addDataModelChangeListener(this);

        // 监听EntryPropertyChanged
        IFormView view = this.getView();
        IDataModel model = view.getModel();
        // The handler receives both the view and the cached object storage view, so edits to entry
        // properties are handled outside this plugin.
        model.addDataModelChangeListener(new QuoteEntryPropertyChangedHandler(view, this.getCachedObjectStorageView()));
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        this.addClickListeners(PREVIOUS_BTN, NEXT_BTN, CLOSE_BTN);
        // The same two buttons also get the helper's previous and next listener; the handlers
        // added below only re-apply the view rules once a VO arrives.
        MobileViewModelUtils.addPreviousAndNextListener(this, PREVIOUS_BTN, NEXT_BTN);

        Button previousBtn = this.getControl(PREVIOUS_BTN);
        Button nextBtn = this.getControl(NEXT_BTN);
        // 设置分录是否可编辑逻辑
        Consumer operation = (detailVo) -> {
            // The raw Consumer receives Object, so anything other than a QuoteBillDetailVo is
            // ignored and leaves the view unchanged.
            if (!(detailVo instanceof QuoteBillDetailVo)) {
                return;
            }
            this.setEditable((QuoteBillDetailVo) detailVo);
            this.setButtonVisible((QuoteBillDetailVo) detailVo);
            this.setNewTargetLabelVisible((QuoteBillDetailVo) detailVo);
        };
        // Each button gets its own handler instance, and both share the one operation.
        previousBtn.addClickListener(new PreviousAndNextClickHandler(this.getView(), operation));
        nextBtn.addClickListener(new PreviousAndNextClickHandler(this.getView(), operation));
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // 设置分录是否可编辑逻辑
        QuoteBillDetailVo quoteBillDetailVo = MobileApiRendererUtils.renderEntryPage(this);
        // Same three calls, in the same order, as the navigation operation in registerListener, so
        // a freshly opened entry and one reached by previous or next end up with the same locking
        // and visibility.
        this.setEditable(quoteBillDetailVo);
        this.setButtonVisible(quoteBillDetailVo);
        this.setNewTargetLabelVisible(quoteBillDetailVo);
    }

    /**
     * 重写beforeClosed，检查附件
     *
     * @param e the event args for {@link BeforeClosedEvent}
     */
    @Override
    public void beforeClosed(BeforeClosedEvent e) {
        super.beforeClosed(e);
        // A true result lets the close go ahead; otherwise the close is cancelled and the view
        // refreshed so the page stays open in its current state.
        if (SourcingFileHelper.checkFileExpire(this.getView(), "sup_attach", QuoteConst.PC_ENTITY)) {
            return;
        }

        e.setCancel(true);
        this.getView().updateView();
    }

    /**
     * 点击前校验附件是否已保存
     *
     * @param evt 事件参数
     */
    @Override
    public void beforeClick(BeforeClickEvent evt) {
        super.beforeClick(evt);
        // Runs for every click on the page, including previous, next and close: while the helper
        // returns true the click is dropped.
        if (AttachmentHelper.checkAttachmentSaveOrNot(this.getView())) {
            evt.setCancel(true);
        }
    }

    /**
     * 设置按钮是否可见
     * 非待审核、已提交状态，隐藏返回按钮；反之，隐藏关闭按钮。
     *
     * @param quoteBillDetailVo 报价单详情VO
     */
    public void setButtonVisible(QuoteBillDetailVo quoteBillDetailVo) {
        // Only hides: AUDIT or SUBMIT status hides the close button, and any other status hides
        // the return button; neither is made visible again here.
        String billStatus = quoteBillDetailVo.getBillstatus();
        //报价状态非待审核、已提交
        if (!BillStatusEnum.AUDIT.getFieldValue().equals(billStatus) && !BillStatusEnum.SUBMIT.getFieldValue().equals(billStatus)) {
            //关闭按钮可见
            this.getView().setVisible(false, RETURN_BTN);
        } else {
            this.getView().setVisible(false, CLOSE_BTN);
        }
    }

    /**
     * 设置Target文本是否可见
     * @param quoteBillDetailVo 报价单详情VO
     */
    public void setNewTargetLabelVisible(QuoteBillDetailVo quoteBillDetailVo) {
        // 获取当前分录
        SrcPurListStandEntryResult entryData = this.getCurrentEntryData(quoteBillDetailVo);
        // getIsnew drives visibility directly, so the label shows only for entries flagged as new.
        this.getView().setVisible(entryData.getIsnew(), "new_target_label");
    }

    /**
     * 获取当前分录数据
     *
     * @param quoteBillDetailVo 报价单详情VO
     * @return 当前分录
     */
    private SrcPurListStandEntryResult getCurrentEntryData(QuoteBillDetailVo quoteBillDetailVo) {
        // The index from the entry-page interface is used directly as a list position, so it must
        // lie within the VO's entry list.
        int currentRowIndex = this.getCurrentEntryIndex();
        return quoteBillDetailVo.getEntryentity().get(currentRowIndex);
    }

    /**
     * 根据页面参数和数据设置分录是否可编辑
     * 不可编辑时分录全锁定
     *
     * @param detailVo 报价单详情VO
     */
    public void setEditable(QuoteBillDetailVo detailVo) {
        // 设置价格逻辑
        IFormView view = this.getView();
        // Config-driven settings run first (multi-entry, price by tax and decision type, discard
        // state of the current row); the status-based calls below run after, so their setEnable
        // results override the chain for the fields they touch.
        ConfigHelper.beginSetByConfig(view)
                .setMulti(detailVo.getEntryentity(), detailVo.getId(), QuoteConst.PC_ENTITY)
                .setPrice(detailVo.getTaxtype(), detailVo.getDecisiontype())
                .setDiscard(detailVo.getEntryentity(), this.getCurrentEntryIndex())
                .finishSet();

        // 打开状态
        String openStatus = ((String) view.getFormShowParameter().getCustomParam(QuoteConst.OPEN_STATUS));
        // In the STATUS5 open state the currency field is locked regardless of bill status.
        if (BidStatusEnum.STATUS5.getFieldValue().equals(openStatus)) {
            view.setEnable(false, CURRENCY_FIELD);
        }

        // 根据单据状态设置是否可编辑
        this.setEditableByBillStatus(detailVo);
    }

    /**
     * 根据单据状态设置分录是否可编辑
     * 锁定逻辑为
     * 整单不可编辑：锁定分录字段
     * 整单可编辑
     * 1.新物料：物料名称、规格型号、备注、品牌可编辑；
     * 2.非新物料：物料名称、规格型号、品牌锁定
     *
     * @param quoteBillDetailVo 报价单详情VO
     */
    private void setEditableByBillStatus(QuoteBillDetailVo quoteBillDetailVo) {
        IFormView view = this.getView();
        // Read as a custom show parameter; the equals call below expects it to be present.
        String entryDisplayMode = (String) view.getFormShowParameter().getCustomParam(QuoteConst.ENTRY_DISPLAY_MODE_TRANS);
        // 如果分录不可编辑，则锁定整个分录
        if (entryDisplayMode.equals(QuoteConst.CAN_NOT_MODIFY)) {
            // Material name and model are not in ENTRY_FIELDS, so in this mode they keep whatever
            // state the config chain left.
            view.setEnable(false, ENTRY_FIELDS);
        } else {
            // 根据是否为新物料设置字段是否可编辑
            SrcPurListStandEntryResult currentEntryData = this.getCurrentEntryData(quoteBillDetailVo);
            // For a new material, note and brand are re-enabled here after any earlier locking;
            // for an existing one, note is left as the config chain set it.
            if (currentEntryData.getIsnew()) {
                view.setEnable(true, "materialnane", "materialmodel", "note", "brand");
            } else {
                view.setEnable(false, "materialnane", "materialmodel", "brand");
            }
        }
    }
}
