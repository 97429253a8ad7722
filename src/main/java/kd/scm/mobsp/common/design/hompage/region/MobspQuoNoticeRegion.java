/*
 * Shows the notice list in the after-business area of the home page when the user may view
 * "quo_notice" records. buildCardData drops this region's card from the card choices when that
 * view permission is missing. When the card is present and permitted, buildControl fetches the
 * notice filter from the "quo" business service and narrows it to the page's to-do date range on
 * billdate. It then queries the notices and writes them into the "entryentity" grid of the view's
 * model.
 */
package kd.scm.mobsp.common.design.hompage.region;

import java.util.Date;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.form.ContainerAp;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.scm.mobsp.common.helper.AppHomeQuoNoticeHelper;
import kd.scm.mobsp.plugin.form.scp.apphome.AppHomeNewPlugin;
import kd.scmc.msmob.business.helper.PermissionHelper;
import kd.scmc.msmob.common.design.homepage.region.CheckPermissionSingleRegion;
import kd.scmc.msmob.pojo.CardData;

public class MobspQuoNoticeRegion extends CheckPermissionSingleRegion {

    /**
     * Logs under the AppHomeNewPlugin class name, so entries from this region appear under that
     * plugin's logger.
     */
    private static final Log LOG = LogFactory.getLog(AppHomeNewPlugin.class);

    private static final String BILLDATE = "billdate";
    private static final String QUO = "quo";
    private static final String QUO_NOTICE = "quo_notice";

    public MobspQuoNoticeRegion(String id, String parentId, String homePageId, IFormView view) {
        super(id, parentId, homePageId, view);
    }

    /**
     * Passes null for all three IDs and keeps only the view.
     */
    public MobspQuoNoticeRegion(IFormView view) {
        super(null, null, null, view);
    }

    // 查看权限 ID
    private static final String VIEW_PERM_ID = "47150e89000000ac";

    @Override
    public Boolean singleCheckPermission() {
        // Checks one fixed item, VIEW_PERM_ID on "quo_notice" in the "quo" app, for the current
        // user.
        return PermissionHelper.userHasSpecificPerm(RequestContext.get().getCurrUserId(), QUO, QUO_NOTICE, VIEW_PERM_ID);
    }

    @Override
    public void buildControl(ContainerAp<?> homePageContainer, CardData setting, IFormView view) {
        // The base build runs first; notice data is loaded only after it.
        super.buildControl(homePageContainer, setting, view);
        // The && short-circuits, so the permission check runs only when the card is present.
        if (isPresent(setting) && this.singleCheckPermission()) {
            this.setQuoNoticeVisible();
        }
    }

    @Override
    public void buildCardData(CardData setting, IFormView view, Boolean isPresent) {
        super.buildCardData(setting, view, isPresent);
        // Checked again here, separately from buildControl.
        Boolean isPermission = this.singleCheckPermission();
        if (!isPermission) {
            // Removing by region ID from both lists takes the card out of the choices whether or
            // not it was selected.
            setting.getSelectedCards().removeIf(card -> card.getId().equals(this.getRegionId()));
            setting.getNotSelectedCards().removeIf(card -> card.getId().equals(this.getRegionId()));
        }
    }



    /**
     * 新增协同公告业务后通知，查询协同公告数据，设置到子页面
     */
    private void setQuoNoticeVisible() {
        List<QFilter> quoFilter = (List<QFilter>) DispatchServiceHelper.invokeBizService(
                "scm",
                "quo",
                "IQuoFilterService",
                "getNoticeListFilter");
        // 打印 quoFilter
        LOG.info(ResManager.loadKDString("调用协同公告查询过滤接口：【{}】", "AppHomeNewPlugin_2", "scm-mobsp-form", new Object[0]),
                quoFilter);

        // 查询条件应遵循：指定的时间范围、当前界面时间范围缩小框的条件、这两个条件的交集
        // 应用首页界面时间范围框
        Date startDate = (Date) this.getView().getModel().getValue("todobusiness_startdate");
        Date endDate = (Date) this.getView().getModel().getValue("todobusiness_enddate");
        // Both bounds are inclusive, so a notice dated exactly on startDate or endDate is kept.
        QFilter qFilter = new QFilter(BILLDATE, ">=", startDate);
        qFilter.and(new QFilter(BILLDATE, "<=", endDate));
        // Appended to the service's filters, so results must meet both the service conditions and
        // the date range.
        quoFilter.add(qFilter);
        //业务后通知,获取数据
        DynamicObject[] queryQuoNotice = AppHomeQuoNoticeHelper.getQueryQuoNotice(QUO_NOTICE, quoFilter);
        setQuoNoticeEntry(queryQuoNotice);
    }

    //业务后通知
    private void setQuoNoticeEntry(DynamicObject[] quoNoticeResult) {
        IDataModel model = this.getView().getModel();
        // A null or empty result still clears the grid, so notices from an earlier build do not
        // remain.
        if (quoNoticeResult != null && quoNoticeResult.length != 0) {
            model.deleteEntryData("entryentity");
            // Rows are created right after the delete, so with 3 notices the grid holds rows 0 to
            // 2 and row i receives notice i.
            model.batchCreateNewEntryRow("entryentity", quoNoticeResult.length);
            // All cell writes sit between beginInit and endInit, and the view is refreshed only
            // after endInit.
            model.beginInit();
            for (int i = 0; i < quoNoticeResult.length; i++) {
                model.setValue("mobid", quoNoticeResult[i].get("id"), i);
                model.setValue("billstatus", quoNoticeResult[i].get("billstatus"), i);
                model.setValue("billno", quoNoticeResult[i].get("billno"), i);
                model.setValue("noticetitle", quoNoticeResult[i].get("noticetitle"), i);
                // The notice's "org" and "billdate" fields go into the grid columns "quoorg" and
                // "biztime".
                model.setValue("quoorg", quoNoticeResult[i].get("org"), i);
                model.setValue("biztime", quoNoticeResult[i].get("billdate"), i);
                model.setValue("biztype", quoNoticeResult[i].get("biztype"), i);
                model.setValue("istop", quoNoticeResult[i].getBoolean("istop"), i);
            }
            model.endInit();
            this.getView().updateView("entryentity");
        } else {
            model.deleteEntryData("entryentity");
        }
    }
}
