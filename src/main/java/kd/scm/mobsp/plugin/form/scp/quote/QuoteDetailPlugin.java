/*
 * Detail page for one quote bill, loaded from the detail open API using the id passed in as a
 * parameter. On first load it renders the data through QuoteComponentHandler. It then caches the
 * project's open status, computes the edit mutex and sets toolbar and per-row button visibility.
 * After a child form closes, closedCallBack refreshes the data and reapplies only the
 * status-driven visibility. The page cache carries ENTRY_DISPLAY_MODE and OPEN_STATUS between
 * these steps and the entry-row click, which forwards both to the entry form. Save, submit, revoke
 * and the per-row delete and copy actions are handled by separate handler objects registered on
 * their buttons.
 */
package kd.scm.mobsp.plugin.form.scp.quote;

import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.control.Control;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.plugin.form.scp.quote.component.QuoteComponentHandler;
import kd.scm.mobsp.plugin.form.scp.quote.consts.QuoteConst;
import kd.scm.mobsp.plugin.form.scp.quote.enumeration.BillStatusEnum;
import kd.scm.mobsp.plugin.form.scp.quote.handler.QuoteCopyEntryHandler;
import kd.scm.mobsp.plugin.form.scp.quote.handler.QuoteDeleteEntryHandler;
import kd.scm.mobsp.plugin.form.scp.quote.handler.QuoteRevokeHandler;
import kd.scm.mobsp.plugin.form.scp.quote.handler.QuoteSaveHandler;
import kd.scm.mobsp.plugin.form.scp.quote.handler.QuoteSubmitHandler;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 澄清/报价单详情页
 * */
public class QuoteDetailPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<QuoteBillDetailVo>, IMobileApiPage{

    private static final String MOBILE_ENTRY_NAME = "entryentity";
    private static final String ENTRY_DISPLAY_MODE = "entryDisplayMode";
    private static final String QUOTE_BTN = "quotebtn";
    private static final String SAVE_BTN = "savebtn";
    private static final String REVOKE_BTN= "revoke";
    private static final String TOOL_BAR = "mtoolbarap";
    private static final String HIDE_BTN = "collapse_hide";
    private static final String DISPLAY_BTN = "collapse_display";
    private static final String FLEX_INFO_PANEL = "flexpanelap1";

    private static final String DELETE_ENTRY_BTN = "delete_entry_btn";
    private static final String COPY_ENTRY_BTN = "copy_entry_btn";

    @Override
    public OpenApiDataSource getDatasourceConfig() {
        return new OpenApiDataSource(QuoteConst.GET_QUOTE_DETAIL_URL, QuoteBillDetailVo.class);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);

        // 跳转详情页
        MobileViewModelUtils.addEntryToPageListener(this, MOBILE_ENTRY_NAME, (value, mobileFormShowParameter) -> {
            // These values are written by setButtonVisible and setViewFromData, so a row click
            // before rendering forwards nulls.
            String entryDisplayMode = this.getView().getPageCache().get(ENTRY_DISPLAY_MODE);
            String openStatus = this.getView().getPageCache().get(QuoteConst.OPEN_STATUS);
            mobileFormShowParameter.setCustomParam(QuoteConst.ENTRY_DISPLAY_MODE_TRANS, entryDisplayMode);
            mobileFormShowParameter.setCustomParam(QuoteConst.OPEN_STATUS, openStatus);
            mobileFormShowParameter.setFormId(QuoteConst.QUOTE_ENTRY_IDENTIFIER);
            return mobileFormShowParameter;
        });

        // Only the collapse buttons are routed through click. The other buttons get dedicated
        // handlers below.
        this.addClickListeners(HIDE_BTN, DISPLAY_BTN);
        // 添加按钮事件
        MobileViewModelUtils.addClickListener(this.getView(), QUOTE_BTN, new QuoteSubmitHandler(this.getView()));
        MobileViewModelUtils.addClickListener(this.getView(), SAVE_BTN, new QuoteSaveHandler(this.getView()));
        MobileViewModelUtils.addClickListener(this.getView(), REVOKE_BTN, new QuoteRevokeHandler(this.getView()));
        // The entry handlers receive the plugin itself, while the bill-level handlers receive only
        // the view.
        MobileViewModelUtils.addClickListener(this.getView(), DELETE_ENTRY_BTN, new QuoteDeleteEntryHandler(this));
        MobileViewModelUtils.addClickListener(this.getView(), COPY_ENTRY_BTN, new QuoteCopyEntryHandler(this));

    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control c = (Control) evt.getSource();
        String key = c.getKey();
        switch (key) {
            case HIDE_BTN:
                displayQuoteInfo(false);
                break;
            case DISPLAY_BTN:
                displayQuoteInfo(true);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps exactly one collapse button visible. The info panel follows the hide button, so
     * showing the panel also offers hiding it.
     */
    private void displayQuoteInfo(boolean show) {
        IFormView view = this.getView();
        if (show) {
            view.setVisible(true, FLEX_INFO_PANEL, HIDE_BTN);
            view.setVisible(false, DISPLAY_BTN);
        } else {
            view.setVisible(false, FLEX_INFO_PANEL, HIDE_BTN);
            view.setVisible(true, DISPLAY_BTN);
        }
    }

    /**
     * 首次进入界面渲染
     * @param e
     */
    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        setViewFromData();
    }

    public void setViewFromData() {
        // 渲染界面
        QuoteBillDetailVo detailVo = MobileApiRendererUtils.renderSingDataPage(this, new QuoteComponentHandler());
        String billStatus = detailVo.getBillstatus();
        String openStatus = detailVo.getProject_openstatus();
        this.getView().getPageCache().put(QuoteConst.OPEN_STATUS, openStatus);

        // The mutex result decides below whether a saved bill is editable on this page.
        boolean mutex = PermissionHelper.setMutex(billStatus, BillStatusEnum.SAVE, this.getPcEntity(), detailVo.getId(),this.getView(), detailVo.getOrg_id());
        setButtonVisible(detailVo, mutex);
        // 统一展示信息面板
        displayQuoteInfo(true);
    }


    /**
     * Used after a child form closes. It does not re-render or re-show the info panel, so the
     * user's collapse choice stays as it was.
     */
    public void setViewFromData(QuoteBillDetailVo detailVo){
        String billStatus = detailVo.getBillstatus();
        String openStatus = detailVo.getProject_openstatus();
        this.getView().getPageCache().put(QuoteConst.OPEN_STATUS, openStatus);
        boolean mutex = PermissionHelper.setMutex(billStatus, BillStatusEnum.SAVE, this.getPcEntity(), detailVo.getId(),this.getView(), detailVo.getOrg_id());
        setButtonVisible(detailVo, mutex);

    }

    /**
     * 根据提交状态控制按钮可见性
     * @param detailVo
     * @param mutex
     */
    private void setButtonVisible(QuoteBillDetailVo detailVo, boolean mutex) {
        String billStatus = detailVo.getBillstatus();
        // Read-only is the default, and only the editable branch below switches it to CAN_MODIFY.
        this.getView().getPageCache().put(ENTRY_DISPLAY_MODE, QuoteConst.CAN_NOT_MODIFY );
        CardEntry entryEntityView = this.getView().getControl(MOBILE_ENTRY_NAME);
        DynamicObjectCollection entryEntity = this.getModel().getEntryEntity(MOBILE_ENTRY_NAME);
        // Model row i is paired with detailVo entry i, so both lists must have the same length and
        // order. This pass hides every delete control and shows the new-target label only on rows
        // flagged new.
        for(int i=0;i<entryEntity.size();i++){
            entryEntityView.setChildVisible(false, i,"delete_copy_container");
            entryEntityView.setChildVisible(false, i,DELETE_ENTRY_BTN);
            SrcPurListStandEntryResult vo = detailVo.getEntryentity().get(i);
            if (vo.getIsnew()) {
                entryEntityView.setChildVisible(true, i,"new_target_label");
            } else {
                entryEntityView.setChildVisible(false, i,"new_target_label");
            }
        }
        // A bill is editable only when it is in save status and the mutex check returned true.
        if (BillStatusEnum.SAVE.getFieldValue().equals(billStatus) && mutex) {
            this.getView().setVisible(false, REVOKE_BTN);
            this.getView().setVisible(true, TOOL_BAR, SAVE_BTN, QUOTE_BTN);
            this.getView().getPageCache().put(ENTRY_DISPLAY_MODE, QuoteConst.CAN_MODIFY);

            // The delete/copy container appears only when the bill allows additions and is in turn
            // 1. The delete button appears only on rows flagged new, so original rows can never be
            // deleted here.
            if (detailVo.getIsadd()&&detailVo.getTurns() == 1)
                for(int i=0;i<entryEntity.size();i++){
                    entryEntityView.setChildVisible(true, i,"delete_copy_container");
                    SrcPurListStandEntryResult vo = detailVo.getEntryentity().get(i);
                    if (vo.getIsnew()) {
                        entryEntityView.setChildVisible(true, i,DELETE_ENTRY_BTN);
                    }
                }
        }

        // Example: a saved bill with mutex false skips the editable branch and loses its toolbar
        // here. A submitted bill loses it regardless of the mutex.
        if (!mutex || BillStatusEnum.SUBMIT.getFieldValue().equals(billStatus)) {
            this.getView().setVisible(false, TOOL_BAR);
        }

        // This runs last, so an audited bill shows the toolbar with only revoke, even when the
        // check above hid the toolbar because the mutex was false.
        if (BillStatusEnum.AUDIT.getFieldValue().equals(billStatus)) {
            this.getView().setVisible(false, SAVE_BTN, QUOTE_BTN);
            this.getView().setVisible(true, TOOL_BAR, REVOKE_BTN);
        }
    }


    /**
     * 设置查询参数
     * @param parameterMap
     * @return
     */
    @Override
    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameterMap) {
        //复用OpenApi Helper自带的默认过滤条件参数
        MobileOpenApiPluginHelper.addIdParameter(this, parameterMap);
        return parameterMap;
    }


    /**
     * 操作之前
     * @param args
     */
    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        // Attaches the page's API parameters to every operation before it runs.
        MobileApiCRUDUtils.addOperationParameter(this, args);
    }


    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        // The refreshed data drives the visibility update, so the buttons reflect any status
        // change made in the closed form.
        QuoteBillDetailVo detailVo = MobileApiRendererUtils.refreshSingleDataPageOnClose(this, closedCallBackEvent);
        setViewFromData(detailVo);
    }

    public String getPcEntity() {
        return QuoteConst.PC_ENTITY;
    }
}
