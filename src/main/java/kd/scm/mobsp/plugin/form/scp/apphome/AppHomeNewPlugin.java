/*
 * Runs the supplier-collaboration mobile home page. On creation and in refreshData, it resolves
 * the current business partner, shows or hides the partner picker by a switch, sets a three-month
 * to-do date range and rebuilds the home page for that partner. Picking another partner writes its
 * id to the session and request context and rebuilds the page. Menu and panel clicks open list
 * forms, partly through AppHomeClick, and a row click in the entryentity grid opens
 * mobsp_quonotice_view.
 */
package kd.scm.mobsp.plugin.form.scp.apphome;

import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.RefreshResultType;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.list.ListShowParameter;
import kd.bos.list.MobileListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.form.MobileFormView;
import kd.bos.orm.query.QFilter;
import kd.bos.session.SessionManager;
import kd.scm.mobsp.common.design.hompage.handle.MobspHomePageBuilder;
import kd.scm.mobsp.common.helper.GetBizPartnerHelper;
import kd.scm.mobsp.common.helper.GetEnableChangeSupplierHelper;
import kd.scm.mobsp.common.utils.ThreeMonthsDateUtils;
import kd.scmc.msmob.common.design.homepage.handle.HomePageBuilder;
import kd.scmc.msmob.common.utils.FormUtils;
import kd.scmc.msmob.plugin.tpl.basetpl.home.AbstractMobAppHomeBaseTplPlugin;

import org.apache.commons.lang3.ObjectUtils;

public class AppHomeNewPlugin extends AbstractMobAppHomeBaseTplPlugin implements RowClickEventListener {

    private static final Log LOG = LogFactory.getLog(AppHomeNewPlugin.class);


    private static final String SCP = "scp";
    private static final String QUO = "quo";
    private static final String ORG = "org";
    private static final String BILLDATE = "billdate";

    /**
     * 移动寻源appId
     */
    private static final String QUO_APP_ID = "eae607fb000152ac";
    /**
     * 移动列表表单标识
     */
    private static final String BOS_MOB_LIST = "bos_moblist";

    /**
     * Entry grid whose row clicks open the notice view; each row carries the bill id in mobid and
     * the number in billno.
     */
    private static final String ENTRY_ENTITY = "entryentity";
    private static final String MOB_ID = "mobid";
    private static final String BILL_STATUS = "billstatus";
    private static final String BILL_NO = "billno";

    private static final String MOBSP_QUONOTICE_VIEW = "mobsp_quonotice_view";

    @Override
    public void initEntityPermItem() {
        // 无需初始化权限项
    }

    /**
     * 获取首页区域-供应关系的ID，取前台供应关系下拉框选择的企业，未选择时为0
     *
     * @return 供应关系ID
     */
    @Override
    protected Long getHomePageOrgId() {
        // Example: no partner picked gives 0L; a picked partner with id 1001 gives 1001.
        DynamicObject bizPartnerDy = (DynamicObject) getModel().getValue("bizpartnerf7");
        return ObjectUtils.isEmpty(bizPartnerDy) ? 0L : bizPartnerDy.getLong("id");
    }

    @Override
    protected HomePageBuilder getHomePageBuilder() {
        return new MobspHomePageBuilder(getView());
    }

    @Override
    public void registerListener(EventObject e) {
        // 调用父类方法
        super.registerListener(e);
        // The F7 listener is attached only when the bizpartnerf7 control exists; without it,
        // beforeF7Select never filters the partner list.
        BasedataEdit bizPartnerF7 = this.getView().getControl("bizpartnerf7");
        if (bizPartnerF7 != null) {
            bizPartnerF7.addBeforeF7SelectListener(this);
        }

        // These keys reach click below. scp_quote and scp_inquiry are also registered by
        // addMenuClickListener, and each key here is handled either in AppHomeClick or in this
        // class's own switch.
        FormUtils.addClickListener(this, new String[]{"scp_quote", "scp_inquiry", "submitdelivernoticeflex", "submitpurorderflex", "submitquoteinputflex", "mobsp_quonotice_list","announcementlinktorfm","announcementlinktorfmlab"});

        EntryGrid entryGrid = (EntryGrid) this.getControl(ENTRY_ENTITY);
        AppHomeClick.addMenuClickListener(this);

        // Row clicks of entryentity are delivered to entryRowClick.
        entryGrid.addRowClickListener(this);
    }

    /**
     * Order matters. initCtxBizPartner puts a partner passed in as orgId into the request context.
     * setBizPartnerVisible then copies the context's partner id into bizpartnerf7, and
     * getHomePageOrgId reads that field. The page is therefore built for that partner, or for 0
     * when the context has none.
     */
    @Override
    public void afterCreateNewData(EventObject e) {
        // 初始化上下文中的供应关系ID
        initCtxBizPartner();
        // 设置供应关系下拉框是否可见
        setBizPartnerVisible();
        // 设置日期
        setAgEndBusinessDate();
        // 构建首页数据
        buildHomePage(getHomePageOrgId());

    }
    /**
     * 如果是门户切换的供应关系，需要在session中把当前组织选择的id赋值给bizPartnerId
     */
    private void initCtxBizPartner() {
        // A null orgId leaves the context's partner unchanged.
        Object bizPartner = this.getView().getFormShowParameter().getCustomParam("orgId");
        if (bizPartner != null) {
            setBizPartnerId(bizPartner);
        }
    }
    /**
     * 根据开关设置供应关系的显示与隐藏，并显示当前供应关系
     */
    private void setBizPartnerVisible() {
        // 首先获取是否启用切换供应关系开关,true打开状态,false关闭状态
        boolean isEnableChangeSupplier = GetEnableChangeSupplierHelper.isEnableChangeSupplier();

        // 从请求上下文中获取当前供应关系
        RequestContext rc = RequestContext.get();
        // Also run from refreshData, so each refresh re-copies the context's partner into the
        // picker before the page is rebuilt.
        Long bizPartnerId = rc.getBizPartnerId();

        getModel().setValue("bizpartnerf7",bizPartnerId);
        // 根据开关显示或隐藏供应关系下拉框
        if(isEnableChangeSupplier){
            this.getView().setVisible(Boolean.TRUE, "bizpartnerf7");
        }else{
            this.getView().setVisible(Boolean.FALSE,"bizpartnerf7");
        }
    }

    /**
     * 返回空的权限校验结果
     *
     * @return 权限校验结果
     */
    @Override
    public Map<String, Boolean> checkPermission(Long org) {
        // An empty map, so this page reports no permission entries.
        return new HashMap<>(16);
    }

    @Override
    public void beforeF7Select(BeforeF7SelectEvent e) {
        super.beforeF7Select(e);

        String fieldKey = e.getProperty().getName();
        boolean isEnableChangeSupplier = GetEnableChangeSupplierHelper.isEnableChangeSupplier();

        // Only the bizpartnerf7 picker is filtered, and only while the switch is on; otherwise
        // this method adds no filter.
        if (isEnableChangeSupplier && "bizpartnerf7".equals(fieldKey)) {
            ListShowParameter listShowParameter = (ListShowParameter) e.getFormShowParameter();
            List<Long> bizPartner = GetBizPartnerHelper.getBizPartner();
            // With no partners returned, the always-false filter 1 != 1 makes the picker list show
            // no rows; otherwise it lists just those ids.
            if (bizPartner.isEmpty()) {
                listShowParameter.getListFilterParameter().setFilter(new QFilter("1", "!=", 1));
            } else {
                QFilter idFilter = new QFilter("id", "in", bizPartner);
                listShowParameter.getListFilterParameter().setFilter(idFilter);
            }
        }
    }

    @Override
    public void click(EventObject evt) {
        // super runs first, then the shared menu handler, then the switch below. A key handled in
        // one place falls to default in the other.
        super.click(evt);

        Control control = (Control) evt.getSource();
        String key = control.getKey();

        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);

        MobileListShowParameter showParameter = new MobileListShowParameter();
        showParameter.getOpenStyle().setShowType(ShowType.Floating);
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        AppHomeClick.menuItemclick(this,evt);

        switch (key) {
            case "submitquoteinputflex":
                showParameter.setAppId(QUO_APP_ID);
                showParameter.setBillFormId("scp_inquiry_m_list");
                showParameter.setFormId(BOS_MOB_LIST);
                this.getView().showForm(showParameter);
                break;
            case "submitdelivernoticeflex":
                // Both panels open mobsp_purorderlist and differ only in the activeTab value
                // passed: noShipment here, unconfirm below. Unlike the menu lists, they register
                // no close callback.
                formShowParameter.setCustomParam("activeTab", "noShipment");
                formShowParameter.setFormId("mobsp_purorderlist");
                this.getView().showForm(formShowParameter);
                break;
            case "submitpurorderflex":
                formShowParameter.setCustomParam("activeTab", "unconfirm");
                formShowParameter.setFormId("mobsp_purorderlist");
                this.getView().showForm(formShowParameter);
                break;
            case "announcementlinktorfmflex":
            case "mobsp_quonotice_list":
            case "announcementlinktorfm":
            case "announcementlinktorfmlab":
                formShowParameter.setFormId("mobsp_quonotice_list");
                this.getView().showForm(formShowParameter);
                break;
            default:
                break;
        }

    }

    /**
     * 分录点击事件用于处理：采购询比价通知单中待报价单据和已截止单据的点击事件
     *
     * @param e 行点击事件
     */
    @Override
    public void entryRowClick(RowClickEvent e) {
        IFormView view = this.getView();
        IDataModel model = this.getModel();
        Control source = (Control)e.getSource();
        String entryKey = source.getKey();
        // Only entryentity rows are handled; clicks from any other grid are ignored.
        if (ENTRY_ENTITY.equals(entryKey)) {
            MobileFormShowParameter showParameter = new MobileFormShowParameter();
            int rowIndex = e.getRow();
            Long billId = (Long)model.getValue(MOB_ID, rowIndex);
            String billNo = (String)model.getValue(BILL_NO, rowIndex);
            // The error shows only when the id is null and the number is empty; the grid is then
            // refreshed and nothing opens. A row with id 1001 and a number opens the view with
            // billid 1001 and that billno.
            if (billId == null && StringUtils.isEmpty(billNo)) {
                String errMsg = String.format(ResManager.loadKDString("%s：当前单据已被删除，请重新选择单据。", "AppHomeNewPlugin_9", "scm-mobsp-form", new Object[0]), billNo);
                view.showErrorNotification(errMsg);
                this.getView().updateView(ENTRY_ENTITY);
                return;
            }

            showParameter.setCustomParam("billid", billId);
            showParameter.setCustomParam("billno", billNo);
            showParameter.setFormId(MOBSP_QUONOTICE_VIEW);
            showParameter.getOpenStyle().setShowType(ShowType.Floating);
            view.showForm(showParameter);
        }
    }

    /**
     * 主要是用来监听供应企业名称的变化，根据供应企业的变化，设置对应的业务数据
     *
     * @param e 属性变化事件
     */
    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        String proName = e.getProperty().getName();
        // Only the first change in the set is read. A cleared picker gives null and leaves the
        // session, context and page unchanged.
        Object newValue = e.getChangeSet()[0].getNewValue();
        if ("bizpartnerf7".equals(proName) && newValue != null) {
            // The picked partner's primary key becomes the session and context id and also the
            // home page's org id.
            Object newBizPartnerId = ((DynamicObject)newValue).getPkValue();
            // 设置移动端的商务伙伴ID
            setBizPartnerId(newBizPartnerId);
            LOG.info(ResManager.loadKDString("移动端set的商务伙伴ID：【{}】", "AppHomeNewPlugin_0", "scm-mobsp-form", new Object[0]), newBizPartnerId);
            // 根据供应关系的ID设置业务数据
            this.buildHomePage((Long)newBizPartnerId);
        }
    }

    private void setBizPartnerId(Object newBizPartnerId) {
        // The session keeps the id as a string and the request context keeps it as a Long, so the
        // value cast below must be a Long.
        SessionManager.editSessionValue(RequestContext.get().getGlobalSessionId(), "bizPartnerId", String.valueOf(newBizPartnerId));
        RequestContext rc = RequestContext.get();
        rc.setBizPartnerId((Long) newBizPartnerId);
    }

    /**
     * 主动刷新数据
     */
    public void refreshData() {
        // 刷新时：先设置下拉框的显示与隐藏
        this.setBizPartnerVisible();
        // 重置首页时间查询条件，开始日期和结束日期根据当前时间获取
        this.setAgEndBusinessDate();
        // 刷新首页业务数据和前段的json
        this.buildHomePage(getHomePageOrgId());
        ((MobileFormView)this.getView()).setRefreshResult(ResManager.loadKDString("刷新成功", "AppHomeNewPlugin_1", "scm-mobsp-form", new Object[0]), 3000, RefreshResultType.Success);
    }

    // 保留三个月的数据
    public void setAgEndBusinessDate() {
        // Sets the to-do range from the ThreeMonthsDateUtils start and end dates inside the
        // model's beginInit/endInit bracket, so the writes are treated as initialisation; this
        // runs on creation and on every refresh.
        Date startDate = ThreeMonthsDateUtils.getStartDate();
        Date endDate = ThreeMonthsDateUtils.getEndDate();
        this.getModel().beginInit();
        this.getModel().setValue("todobusiness_startdate", startDate);
        this.getModel().setValue("todobusiness_enddate", endDate);
        this.getModel().endInit();
    }

    /**
     * Overridden as a no-op, so the orgId passed in is ignored.
     */
    @Override
    public void setToDoBusinessCard(Long orgId) {
        // 无需处理
    }

    @Override
    public String getShowBillKey() {
        // 待办数据使用的动态表单场景标识
        return "mobsp_commonapp";
    }


}
