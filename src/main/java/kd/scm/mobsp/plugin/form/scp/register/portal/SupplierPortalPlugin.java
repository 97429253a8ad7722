/*
 * Runs the mobile supplier portal home page, showing the logo, a footer text read from the
 * enterprise record, and a list of quotation notices loaded through a quotation filter service.
 * Clicks on the notice links open the notice list, the register link opens the supplier
 * registration page, and tapping a notice row opens that notice's view page, all as floating
 * forms. The notice rows are rebuilt wholesale by displayQuoNotice. It runs on page creation, on
 * refresh, and when a tapped row has neither an id nor a number.
 */
package kd.scm.mobsp.plugin.form.scp.register.portal;

import java.util.EventObject;
import java.util.List;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.RefreshResultType;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.Label;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.list.MobileListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.form.MobileFormView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.scm.mobsp.common.helper.SupplierPortalQuoNoticeHelper;
import kd.scm.mobsp.plugin.form.scp.register.RegisterPluginHelper;
import kd.scmc.msmob.common.utils.FormUtils;

/**
 * 供应商门户插件
 */
public class SupplierPortalPlugin extends AbstractMobBillPlugIn implements RowClickEventListener {
    private final static Log LOG = LogFactory.getLog(SupplierPortalPlugin.class);

    /** 所属组织 */
    private static final String ORG = "org";
    /** 单据日期 */
    private static final String BILLDATE = "billdate";

    private static final String ENTRY_ENTITY = "entryentity";
    private static final String MOB_ID = "mobid";
    private static final String BILL_STATUS = "billstatus";
    private static final String BILL_NO = "billno";

    /** 供应商询价公告列表查看界面标识 */
    private static final String MOBSP_QUONOTICE_VIEW = "mobsp_quonotice_view";
    /** 注册链接标识 */
    private static final String REGISTER_LINK = "register_link";
    /** 供应商开发注册页面标识 */
    private static final String REGISTER_PAGE = "mobsp_register";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        FormUtils.addClickListener(this, new String[] {"mobsp_quonotice_list", "announcementlinktorfm","announcementlinktorfmlab", REGISTER_LINK});
        EntryGrid control = (EntryGrid)this.getControl(ENTRY_ENTITY);
        // Row taps on the entry grid go to entryRowClick, not to click.
        control.addRowClickListener(this);
    }

    @Override
    public void afterCreateNewData(EventObject e){
        super.afterCreateNewData(e);
        RegisterPluginHelper.setLogoImage(this);
        // 设置底栏信息
        setBottomEnterpriseInfo();
        // 设置询价公告
        displayQuoNotice();
    }

    private void setBottomEnterpriseInfo() {
        // The enterprise record is looked up by the number srm_enterprise, and the footer text
        // comes from the information field of the last entry row.
        DynamicObject enterpriseInfo = BusinessDataServiceHelper.loadSingle("srm_enterprise", "entryentity,entryentity.information", new QFilter[]{new QFilter("number","=","srm_enterprise")});
        DynamicObjectCollection entryentity = enterpriseInfo.getDynamicObjectCollection("entryentity");
        DynamicObject dynamicObject = entryentity.get(entryentity.size() - 1);
        String text = dynamicObject.getString("information");
        Label label = this.getControl("bottomenterpriseinfo");
        label.setText(text);
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control control = (Control) evt.getSource();
        String key = control.getKey();
        // 小屏应用页面内按钮切换弹出页面
        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        MobileListShowParameter showParameter = new MobileListShowParameter();
        showParameter.getOpenStyle().setShowType(ShowType.Floating);
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        switch (key) {
            case "announcementlinktorfmflex":
            case "announcementlinktorfm":
            case "announcementlinktorfmlab":
                // 点击询价公告跳转至询价公告列表页面
                formShowParameter.setFormId("mobsp_quonotice_list");
                // The isFromSupplierPortal flag travels to the list page as a custom parameter.
                formShowParameter.setCustomParam("isFromSupplierPortal", true);
                this.getView().showForm(formShowParameter);
                break;
            case REGISTER_LINK: // 注册
                formShowParameter.setFormId(REGISTER_PAGE);
                this.getView().showForm(formShowParameter);
                break;
            default:
                break;
        }
    }

    @Override
    public void entryRowClick(RowClickEvent e) {
        IFormView view = this.getView();
        IDataModel model = this.getModel();
        Control source = (Control)e.getSource();
        String entryKey = source.getKey();
        // Only taps on the notice grid are handled; any other source key is ignored.
        if (ENTRY_ENTITY.equals(entryKey)) {
            MobileFormShowParameter showParameter = new MobileFormShowParameter();
            int rowIndex = e.getRow();
            // Row values were written by setQuoNoticeEntry, so the tapped index maps straight to
            // the notice loaded at that position, and the id is read back as a Long.
            Long billId = (Long)model.getValue(MOB_ID, rowIndex);
            String billNo = (String)model.getValue(BILL_NO, rowIndex);
            // A row counts as deleted only when both id and number are missing; the list is then
            // reloaded instead of opening the view.
            if (billId == null && StringUtils.isEmpty(billNo)) {
                String errMsg = String.format(ResManager.loadKDString("%s：当前单据已被删除，请重新选择单据。",
                    "AppHomeNewPlugin_9", "scm-mobsp-form", new Object[0]), billNo);
                view.showErrorNotification(errMsg);
                // 刷新单据
                this.displayQuoNotice();
                return;
            }
            // The view page receives the id, the number, and visibleOfOtherInformation set to
            // false.
            showParameter.setCustomParam("billid",billId);
            showParameter.setCustomParam("visibleOfOtherInformation",false);
            showParameter.setCustomParam("billno",billNo);
            showParameter.setFormId(MOBSP_QUONOTICE_VIEW);
            showParameter.getOpenStyle().setShowType(ShowType.Floating);
            view.showForm(showParameter);
        }
    }

    public void refreshData() {
        // Reloads the notices, then shows a success result; the cast requires the view to be a
        // MobileFormView.
        displayQuoNotice();
        MobileFormView view = (MobileFormView)this.getView();
        view.setRefreshResult(
            ResManager.loadKDString("刷新成功", "AppHomeNewPlugin_1", "scm-mobsp-form", new Object[0]), 3000,
            RefreshResultType.Success);
    }

    private void displayQuoNotice() {
        // 获取询价公告列表的过滤条件
        List<QFilter> quoFilter = (List<QFilter>)DispatchServiceHelper
            .invokeBizService("scm", "quo", "IQuoFilterService", "getNoticeListFilter", new Object[0]);
        // 按供应商范围过滤
        QFilter qFilter = new QFilter("supscope", "=", "1");
        // The supscope condition is appended to the list returned by the service, so the query
        // combines the service's conditions with this one.
        quoFilter.add(qFilter);
        // The returned array may be null or empty, and setQuoNoticeEntry then just clears the
        // grid.
        DynamicObject[] queryQuoNotice = SupplierPortalQuoNoticeHelper.getQueryQuoNotice(quoFilter);
        setQuoNoticeEntry(queryQuoNotice);
    }

    private void setQuoNoticeEntry(DynamicObject[] quoNoticeResult) {
        IDataModel model = getModel();
        if (quoNoticeResult != null && quoNoticeResult.length !=0) {
            // Old rows are cleared in both branches, so a reload never mixes stale and new
            // notices; with 3 results, 3 rows are created and filled at indexes 0 to 2.
            model.deleteEntryData(ENTRY_ENTITY);
            model.batchCreateNewEntryRow(ENTRY_ENTITY, quoNoticeResult.length);
            for (int i=0;i< quoNoticeResult.length; i++) {
                model.setValue(MOB_ID,quoNoticeResult[i].get("id") , i);
                model.setValue(BILL_STATUS,quoNoticeResult[i].get("billstatus") , i);
                model.setValue(BILL_NO,quoNoticeResult[i].get("billno") , i);
                model.setValue("noticetitle",quoNoticeResult[i].get("noticetitle") , i);
                model.setValue("quoorg",quoNoticeResult[i].get(ORG) , i);
                model.setValue("biztime",quoNoticeResult[i].get(BILLDATE) , i);
                model.setValue("biztype",quoNoticeResult[i].get("biztype") , i);
                // istop is read with getBoolean, while the other fields are copied as raw values.
                model.setValue("istop",quoNoticeResult[i].getBoolean("istop"), i);
            }
        }else {
            model.deleteEntryData(ENTRY_ENTITY);
        }
        // updateView runs in both branches, sending the rebuilt or emptied grid to the client.
        getView().updateView();
    }


}
