/*
 * Creates or edits a delivery bill on mobile. Button visibility depends on whether the bill is
 * saved: a new bill shows close and hides delete, and a saved one does the reverse. Each quantity
 * change on the material entry is written into the PC bill and checked against the source order,
 * asking for confirmation when the cumulative delivery would exceed it. After submit, attachments
 * are saved to the PC bill and the page moves to the delivery view form; after delete it returns
 * to the list or closes.
 */
package kd.scm.mobsp.plugin.form.scp.deliver;

import java.math.BigDecimal;
import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.form.control.Control;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.scm.mobsp.business.helper.SaloutStockChangedHandler;
import kd.scm.mobsp.common.utils.MobileControlUtils;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;
import kd.scm.scp.common.util.ScpBillUtil;
import kd.scmc.msmob.business.helper.AttachedFileHelper;
import kd.scmc.msmob.plugin.tpl.basetpl.IMobBillEditable;

public class SaloutStockBillEditPlugin extends MobScpBillInfoTplPlugin implements IMobBillEditable, ISaleOutStockPagePlugin {

    /**
     * Confirm callback id, which MaterialEntryEditPlugin also uses as a literal.
     */
    public static final String CFM_CALLBACK_CHECKQTY = "cfm_callback_checkqty";

    public SaloutStockBillEditPlugin() {
        registerPropertyChangedHandler(new SaloutStockChangedHandler());
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        setBtnVisible();
        Control save = this.getControl("buttonsave");
        Control delete = this.getControl("buttondelete");
        MobileControlUtils.controlSetFrontAndBackColor(save, "#000000", "#FFFFFF");
        MobileControlUtils.controlSetFrontAndBackColor(delete, "#000000", "#FFFFFF");
    }

    @Override
    public void setBtnVisible() {
        super.setBtnVisible();
        IFormView view = this.getView();
        if (this.isSaved()) {
            // 已保存的单据将按钮上隐藏关闭，显示删除
            view.setVisible(false, new String[]{"buttonclose"});
            view.setVisible(true, new String[]{"buttondelete"});
        } else {
            // 新单据将按钮关闭设置为样式，删除按钮隐藏
            view.setVisible(true, new String[]{"buttonclose"});
            view.setVisible(false, new String[]{"buttondelete"});
            Control close = this.getControl("buttonclose");
            MobileControlUtils.controlSetFrontAndBackColor(close, "#000000", "#FFFFFF");
        }
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        FormOperate formOperate = (FormOperate) args.getSource();
        String operateKey = formOperate.getOperateKey();
        switch (operateKey) {
            case "delete":
                MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
                IFormView parentView = this.getView().getParentView();
                // Without a parent view, the list form is opened as a floating page; with one,
                // this form just closes.
                if (parentView == null) {
                    mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Floating);
                    goListForm(mobileFormShowParameter);
                    break;
                }
                // After closing, the delete case falls through to default, which only breaks.
                this.closeCurrentForm();
            default:
                break;
        }
    }

    public String getListFormKey() {
        return "mobsp_saloutstocklist";
    }

    public void afterSubmit(String pcId) {
        AttachmentPanel cAttachment = this.getControl("attachmentpanelap");
        // Attachments from the panel are saved against the PC entity key and the newly submitted
        // PC id before the page navigates away.
        AttachedFileHelper.saveAttacheFile(cAttachment, this.getPcEntityKey(), pcId);

        String successMsg = ResManager.loadKDString("确认发货成功。",
                "SaloutStockBillEditPlugin_1", "scm-mobsp-form", new Object[0]);
        this.getView().showSuccessNotification(successMsg);

        // Navigation goes to the delivery view form, whose key matches the interface's bill view
        // key.
        MobileFormShowParameter formShowParameter = this.createShowParameter(this.getViewFormId(), false);
        this.goUrl(formShowParameter, true);
    }

    public String getEntryFormKey() {
        String entryKey = this.getEntryEntity();
        // Resolves to the interface's entry edit key, mobsp_saleout_entryedit.
        return this.getEntryEditFormKey(entryKey);
    }

    public String getViewFormId() {
        return "mobsp_saloutstockview";
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String propKey = e.getProperty().getName();
        switch (propKey) {
            case "qty": {
                qtyChanged(e);
                break;
            }
            default:
                break;
        }
    }

    private void qtyChanged(PropertyChangedArgs e) {
        Long billId = getBillId();
        // An unsaved bill has no id and no PC record to compare, so the check is skipped.
        if (billId == null) {
            return;
        }

        DynamicObject bill = getPcEntityById(billId.toString());
        DynamicObjectCollection entryColl = bill.getDynamicObjectCollection("materialentry");
        // Every change in the set is checked. For example, changes on rows 1 and 3 that both go
        // past the order each raise a confirm, and rowIndex ends as 3 because each one overwrites
        // the cached value.
        for (ChangeData changeData : e.getChangeSet()) {
            // The new value is cast to BigDecimal and written into the loaded PC bill's
            // materialentry row at the same index before the comparison.
            BigDecimal newValue = (BigDecimal) changeData.getNewValue();
            int row = changeData.getRowIndex();
            DynamicObject entryRow = entryColl.get(row);
            entryRow.set("qty", newValue);
            boolean beyond = ScpBillUtil.compareQtyAndSumQty(bill, row);
            if (beyond) {
                this.getPageCache().put("rowIndex", String.valueOf(row));
                String confirmText = ResManager.loadKDString("累计发货数量将大于源订单数量，请确认是否超额。",
                        "MaterialEntryEditPlugin_checkQuantity_0", "scm-mobsp-form", new Object[0]);
                this.getView().showConfirm(confirmText, MessageBoxOptions.OKCancel,
                        new ConfirmCallBackListener(CFM_CALLBACK_CHECKQTY));
            }
        }
    }

    /**
     * Returns only the entry row count as text, for example "4" for four lines.
     */
    protected String getMainEntryTitle() {
        String entryKey = this.getEntryEntity();
        IDataModel model = this.getModel();
        int entryRowCount = model.getEntryRowCount(entryKey);
        return String.valueOf(entryRowCount);
    }
}
