/*
 * Sets up the supplier's mobile invoice view page. It registers row clicks on the invoice-info
 * grid, and after the template loads the bill it shows each tab's row count in that tab's title.
 * It also shows only the status element that matches cfmstatus, hides the toolbar, and releases
 * the modify lock when the page closes.
 */
package kd.scm.mobsp.plugin.form.scp.invoice;

import java.util.EventObject;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.operate.MutexHelper;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;
import kd.scmc.msmob.common.enums.CfmStatusEnum;

/**
 * 移动端发票查看页面
 */
public class InvoiceBillViewPlugin extends MobScpBillInfoTplPlugin implements IInvoicePagePlugin {

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);

        // The getEntryEntity grid is not registered here, so this code adds only the invoice-info
        // grid; its row clicks can then lead to the view that getEntryViewFormKey returns.
        EntryGrid entryGrid = this.getControl("invoiceinfoentry");
        entryGrid.addRowClickListener(this);
    }

    @Override
    public void initBillInfo() {
        super.initBillInfo();
        setTabPageTitle();
    }

    private void setTabPageTitle() {
        IDataModel model = this.getModel();
        // The counts are read after super.initBillInfo, so they reflect the loaded bill; with 3
        // receipt rows the first tab reads "…（共3条）".
        int entryRowCount = model.getEntryRowCount(getEntryEntity());
        int invoiceinfoEntryRowCount = model.getEntryRowCount("invoiceinfoentry");
        String tabPage1stTitle =
            String.format(ResManager.loadKDString("入库/收货明细（共%s条）", "InvoiceBillViewPlugin_0", "scm-mobsp-form", new Object[0]),
                entryRowCount);
        String tabPage2ndTitle =
            String.format(ResManager.loadKDString("发票明细（共%s条）", "InvoiceBillViewPlugin_1", "scm-mobsp-form", new Object[0]),
                invoiceinfoEntryRowCount);
        this.setTabPageTitle("tabpage1st", tabPage1stTitle);
        this.setTabPageTitle("tabpage2nd", tabPage2ndTitle);
    }

    @Override
    public void setCfmStatus() {
        IFormView view = this.getView();
        String cfmStatus = (String) this.getModel().getValue("cfmstatus");
        // All three are hidden first, so when the status is none of the three known values, no
        // status element is shown.
        view.setVisible(Boolean.FALSE, "unsign", "sign", "reject");
        if (CfmStatusEnum.UNCONFIRM.getValue().equals(cfmStatus)) {
            view.setVisible(Boolean.TRUE, "unsign");
        } else if (CfmStatusEnum.CONFIRM.getValue().equals(cfmStatus)) {
            view.setVisible(Boolean.TRUE, "sign");
        } else if (CfmStatusEnum.REJECT.getValue().equals(cfmStatus)) {
            view.setVisible(Boolean.TRUE, "reject");
        }
    }

    @Override
    public void setBtnVisible() {
        // Replaces the template's button logic and hides the whole toolbar, so the page stays
        // read-only.
        this.getView().setVisible(Boolean.FALSE, "mtoolbarap");
    }

    @Override
    public void pageRelease(EventObject e) {
        super.pageRelease(e);

        // 判断页面是否保持了编辑锁
        String myLock = getPageCache().get("myLock");
        // The lock is released only when the page cache holds "true" under myLock, using the PC
        // bill id cached under pcId.
        if ("true".equals(myLock)) {
            String billId = getPageCache().get("pcId");
            MutexHelper.release(getPcEntityKey(), "modify", billId);
        }
    }
}
