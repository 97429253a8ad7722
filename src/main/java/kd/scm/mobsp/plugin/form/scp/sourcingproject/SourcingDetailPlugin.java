/*
 * Renders a procurement project's detail page from the Open API. When new data is created,
 * MobileApiRendererUtils fills the page with a GetTaskHandler, using the data source from
 * getDatasourceConfig and the search parameters that carry the bill id. Rows of entryentity get a
 * click listener that receives both the view and this plugin. After a confirm message box closes,
 * PermissionHelper is handed a callback that opens, as a floating form, the form id and bill id
 * held in the page cache.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject;

import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.consts.SourcingConst;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.handler.SourcingDetailEntryClickListener;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.handler.task.GetTaskHandler;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.SourcingDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 采购项目-详情页面
 */
public class SourcingDetailPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<SourcingDetailVo>, IMobileApiPage {

    public OpenApiDataSource<SourcingDetailVo> getDatasourceConfig() {
        return new SourcingDetailDataSource();
    }

    /**
     * 添加列表单击事件
     */
    private void addEntryClickFunction() {
        // The form must contain a grid keyed entryentity; the listener is given this plugin as
        // well as the view.
        EntryGrid entryGrid = this.getControl("entryentity");
        entryGrid.addRowClickListener(new SourcingDetailEntryClickListener(getView(), this));
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        addEntryClickFunction();
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        setViewFromData();
    }

    public void setViewFromData() {
        // Rendering happens only here, on new-data creation, so the page shows data as of when it
        // was opened.
        MobileApiRendererUtils.renderSingDataPage(this, new GetTaskHandler());

    }

    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        // 添加单据ID
        MobileOpenApiPluginHelper.addIdParameter(this, parameter);
        return parameter;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        super.confirmCallBack(messageBoxClosedEvent);
        PermissionHelper.mutexConfirmCallBack(this.getView(), messageBoxClosedEvent, () -> {
            // The bill id and target form id must already be in the page cache under
            // CACHED_BILL_ID and CACHED_PAGE_IDENTIFIER; the id must be numeric for Long.valueOf.
            String id = getView().getPageCache().get(SourcingConst.CACHED_BILL_ID);
            MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
            mobileFormShowParameter.setFormId(getPageCache().get(SourcingConst.CACHED_PAGE_IDENTIFIER));
            mobileFormShowParameter.setCustomParam("id", Long.valueOf(id));
            // Floating show type opens the bill over the current page rather than replacing it.
            mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Floating);
            getView().showForm(mobileFormShowParameter);
        });
    }
}
