/*
 * Shows an enrollment bill's detail on mobile using data fetched from an OpenAPI endpoint instead
 * of a stored bill. The data source names the detail URL and the VO class, and the search
 * parameters add the page's id. After new data is created, the page is rendered into the detail
 * VO, its id and org are cached in the page cache, and the toolbar is shown. Tapping an entry row
 * opens the entry view form, and the enroll button is handled by EnrollClickHandler.
 */
package kd.scm.mobsp.plugin.form.scp.enroll;

import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.scm.mobsp.plugin.form.scp.enroll.consts.EnrollConst;
import kd.scm.mobsp.plugin.form.scp.enroll.handler.EnrollBillComponentHandler;
import kd.scm.mobsp.plugin.form.scp.enroll.handler.EnrollClickHandler;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollBillDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

public class EnrollBillDetailPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<EnrollBillDetailVo>, IMobileApiPage {
    private static final String MOBILE_ENTRY_NAME = "entryentity";

    private static final String ENROLL_BTN = "enrollbtn";

    private static final String TOOL_BAR = "mtoolbarap";

    @Override
    public OpenApiDataSource<EnrollBillDetailVo> getDatasourceConfig() {
        return new OpenApiDataSource(EnrollConst.GET_DETAIL_URL, EnrollBillDetailVo.class);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // Each entry row click opens the entry view form through the show parameter that the
        // callback returns.
        MobileViewModelUtils.addEntryToPageListener(this, MOBILE_ENTRY_NAME, (value, mobileFormShowParameter) -> {
            mobileFormShowParameter.setFormId(EnrollConst.ENTRY_VIEW_IDENTIFIER);
            return mobileFormShowParameter;
        });
        MobileViewModelUtils.addClickListener(getView(), ENROLL_BTN, new EnrollClickHandler(getView()));
    }

    @Override
    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        // Adds this page's id to the request so the detail API returns one bill.
        MobileOpenApiPluginHelper.addIdParameter(this, parameter);
        return parameter;
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        setViewFromData();
    }

    /**
     * 根据openapi返回的数据查询并设置视图数据
     */
    public void setViewFromData() {
        // The rendered result is the detail VO; the id and org cached below are read from
        // it by other code through the page cache.
        EnrollBillDetailVo detailVo = MobileApiRendererUtils.renderSingDataPage(this, new EnrollBillComponentHandler());
        // 单据id
        getView().getPageCache().put(EnrollConst.CACHED_BILL_ID, String.valueOf(detailVo.getId()));
        // 缓存组织
        getView().getPageCache().put(EnrollConst.CACHED_ORG_ID, String.valueOf(detailVo.getOrg_id()));
        // Runs after rendering, so the toolbar appears only once the data has been set on the
        // page.
        setEnrollBtn();
    }

    /**
     * 设置报名按钮显示
     */
    public void setEnrollBtn() {
        // The toolbar holding the enroll button is made visible with no status check.
        getView().setVisible(true, TOOL_BAR);
    }

    @Override
    public String getPcEntity() {
        return EnrollConst.PC_ENTITY;
    }
}
