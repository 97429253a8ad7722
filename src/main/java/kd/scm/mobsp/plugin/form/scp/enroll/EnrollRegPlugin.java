/*
 * Drives the mobile enrollment-registration form. It loads the registration detail for a bill id
 * passed in by the opener, then shows, hides and locks fields based on that data. It also limits
 * what the supplier and package lookups offer. After new data is created, setViewFromData renders
 * the fetched value object, stores its package ids in the page cache, and then applies visibility
 * and edit state. beforeF7Select later reads those cached ids, so the package lookup depends on
 * that load having run first. Choosing a supplier copies its address, phone and linkman into the
 * form.
 */
package kd.scm.mobsp.plugin.form.scp.enroll;

import java.util.Date;
import java.util.EventObject;
import java.util.List;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.scm.common.util.BizPartnerUtil;
import kd.scm.mobsp.plugin.form.scp.enroll.consts.EnrollConst;
import kd.scm.mobsp.plugin.form.scp.enroll.handler.CancelBtnClickHandler;
import kd.scm.mobsp.plugin.form.scp.enroll.handler.ConfirmBtnClickHandler;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollRegVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 报名填报界面
 */
public class EnrollRegPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<EnrollRegVo>, IMobileApiPage, BeforeF7SelectListener {
    private static final String CONFIRM_BTN = "confirmbtn";
    private static final String CANCEL_BTN = "cancelbtn";
    private static final String TOOL_BAR = "mtoolbarap";
    private static final String SUPPLIER = "supplierfield";
    private static final String SUPPLIER_ADDRESS = "bizpartner_address";
    private static final String SUPPLIER_PHONE = "bizpartner_phone";
    private static final String LINKMAN = "linkman";

    private static final String ADDRESS = "address";
    private static final String PHONE = "phone";
    private static final String ENROLL_END_DATE = "enrollenddate";
    private static final String PACKAGE_SET = "packageset";

    /**
     * Input fields that setViewOrModify locks or unlocks together; changing their enablement here
     * does not change their visibility.
     */
    private String[] fields = {ENROLL_END_DATE,SUPPLIER,LINKMAN,"duty",PHONE,"email",ADDRESS,"enrolldescfield",PACKAGE_SET};

    /**
     * Initialize this plugin, calling {@link MobileApiRendererUtils#addDataModelChangeListener}
     * to register this plugin as data model change listener.
     */
    @Override
    public void initialize() {
        super.initialize();
        MobileApiRendererUtils.addDataModelChangeListener(this);
    }

    @Override
    public OpenApiDataSource<EnrollRegVo> getDatasourceConfig() {
        // Points the data fetch at the registration-info endpoint and maps its response onto
        // EnrollRegVo.
        return new OpenApiDataSource(EnrollConst.GET_REG_DETAIL_URL, EnrollRegVo.class,false);
    }

    /**
     * 设置查询参数：单据id
     */
    @Override
    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        // The bill id comes from the custom parameters the form was opened with, and it is sent
        // under the same "billId" key.
        Long billId = (Long) this.getView().getFormShowParameter().getCustomParam(EnrollConst.FORM_SHOW_PARAMETER_BILL_ID);
        parameter.put("billId", billId);
        return parameter;
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // Confirm and cancel each get their own handler bound to this view.
        MobileViewModelUtils.addClickListener(this.getView(), CONFIRM_BTN, new ConfirmBtnClickHandler(this.getView()));
        MobileViewModelUtils.addClickListener(this.getView(), CANCEL_BTN, new CancelBtnClickHandler(this.getView()));

        // Registering this plugin on both lookup fields is what routes their selections through
        // beforeF7Select; the casts assume both controls are basedata edits.
        BasedataEdit packageSet = (BasedataEdit) this.getView().getControl(PACKAGE_SET);
        BasedataEdit supplier = (BasedataEdit) this.getView().getControl(SUPPLIER);

        packageSet.addBeforeF7SelectListener(this);
        supplier.addBeforeF7SelectListener(this);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        setViewFromData();
    }

    /**
     * 选择供应商后，带出地址、电话和联系人
     */
    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String changedPropertyName = e.getProperty().getName();
        if(SUPPLIER.equals(changedPropertyName)){
            // Only the first change row is read. Clearing the supplier (a null value) leaves the
            // address, phone and linkman as they are.
            DynamicObject newValue = (DynamicObject) e.getChangeSet()[0].getNewValue();
            if (newValue == null) {
                return;
            }
            // Address and linkman are localized values, so the text for the current locale is
            // copied; the phone is passed on as the raw object.
            String address = ((OrmLocaleValue)newValue.get(SUPPLIER_ADDRESS)).getLocaleValue();
            Object phone = newValue.get(SUPPLIER_PHONE);
            String linkman = ((OrmLocaleValue)newValue.get(LINKMAN)).getLocaleValue();

            this.getView().getModel().setValue(ADDRESS,address);
            this.getView().getModel().setValue(PHONE,phone);
            this.getView().getModel().setValue(LINKMAN,linkman);
        }
    }

    @Override
    public void beforeF7Select(BeforeF7SelectEvent beforeF7SelectEvent) {
        String key = beforeF7SelectEvent.getProperty().getName();
        // Each lookup is narrowed by an id-in filter set on the list's filter parameter; any other
        // field opens unfiltered.
        switch (key){
            case SUPPLIER:
                // Only suppliers whose ids BizPartnerUtil returns for the current user can be
                // picked.
                List<Long> supplierIds = BizPartnerUtil.getSupplierByUserOfBizPartner();
                QFilter supplierFilter = new QFilter("id","in",supplierIds);

                ((ListShowParameter)beforeF7SelectEvent.getFormShowParameter()).getListFilterParameter().setFilter(supplierFilter);
                break;
            case PACKAGE_SET:
                // Package choices come from the ids cached during setViewFromData, not from a
                // fresh query.
                Long[] packageIds = getPackageIds();
                QFilter packageFilter = new QFilter("id","in",packageIds);
                ((ListShowParameter)beforeF7SelectEvent.getFormShowParameter()).getListFilterParameter().setFilter(packageFilter);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the value object must be rendered before its ids are cached and before
     * visibility is set, and the package lookup relies on the cache written here.
     */
    public void setViewFromData(){
        EnrollRegVo detailVo = MobileApiRendererUtils.renderSingDataPage(this, null);
        setPackageIds(detailVo);
        setFieldVisible(detailVo);
        setViewOrModify();
    }

    /**
     * 根据页面传来的数据控制哪些字段是否可见
     */
    public void setFieldVisible(EnrollRegVo value){
        IFormView view = this.getView();
        // A missing reply date hides the end-date field; a present one leaves its visibility as
        // configured rather than forcing it visible.
        Date endDate = value.getReplyDate();
        String manageType = value.getManageType();
        if(endDate == null){
            view.setVisible(false,ENROLL_END_DATE);
        }
        // The package field is shown only when the manage type is exactly "2"; null or any other
        // value hides it.
        view.setVisible("2".equals(manageType),PACKAGE_SET);
    }

    /**
     * 根据页面传来的自定义参数判断，是页面是可修改还是只能查看
     */
    public void setViewOrModify(){
        IFormView view = this.getView();
        String pageStatus = (String)view.getFormShowParameter().getCustomParam(EnrollConst.PAGE_MODIFY_VIEW_STATUS);
        // Any status other than MODIFY, including a missing one, gives a read-only form with the
        // toolbar hidden.
        if (!EnrollConst.MODIFY.equals(pageStatus)){
            view.setEnable(false,this.fields);
            view.setVisible(false,this.TOOL_BAR);
        }
        else {
            view.setEnable(true,this.fields);
            view.setVisible(true,this.TOOL_BAR);
        }
    }

    /**
     * ids Long[] ---> String ，再保存到pageCache
     */
    private void setPackageIds(EnrollRegVo value){
        // Each id is followed by a comma, so ids 11 and 12 give "11,12,". The trailing comma is
        // harmless because getPackageIds splits on commas and String.split drops trailing empty
        // strings.
        Long[] ids = value.getIds();
        StringBuilder idsStrBuilder = new StringBuilder();
        for (Long id : ids) {
            idsStrBuilder.append(id).append(",");
        }
        String idsStr = idsStrBuilder.toString();
        this.getView().getPageCache().put(PACKAGE_SET,idsStr);
    }

    /**
     * 从pageCache 中，分包ids
     */
    private Long[] getPackageIds(){
        String idsStr = this.getView().getPageCache().get(PACKAGE_SET);
        // Reverses setPackageIds: "11,12," splits to ["11","12"] and parses back to {11L, 12L}.
        String[] split = idsStr.split(",");
        Long[] ids = new Long[split.length];
        for (int i = 0;i<split.length;i++){
            ids[i] = Long.parseLong(split[i]);
        }
        return ids;
    }
}
