/*
 * Assembles the supplier-collaboration mobile home page by handing the base builder an ordered
 * list of five regions, all built against the "mobsp_apphomepage_new" page. The list runs default
 * page data, to-do counts, the permission-filtered menu and the notice list, then a parent region
 * for custom cards that also receives this builder.
 */
package kd.scm.mobsp.common.design.hompage.handle;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.IFormView;
import kd.scm.mobsp.common.design.hompage.region.MobspMenuRegion;
import kd.scm.mobsp.common.design.hompage.region.MobspQuoNoticeRegion;
import kd.scm.mobsp.common.design.hompage.region.MobspToDoBusinessRegion;
import kd.scmc.msmob.common.design.homepage.handle.HomePageBuilder;
import kd.scmc.msmob.common.design.homepage.region.HomePageBuildDefaultDataRegion;
import kd.scmc.msmob.common.design.homepage.region.HomePageParentRegion;
import kd.scmc.msmob.common.design.homepage.region.RegionRelationShip;

/**
 * description:供应商协同移动端主页建造者
 *
 */
public class MobspHomePageBuilder extends HomePageBuilder {

    /**
     * Form ID of the home page; every region created in the constructor is given it.
     */
    public static final String MOBSP_APPHOMEPAGE_NEW = "mobsp_apphomepage_new";
    /**
     * Passed to the menu and parent regions as their second page ID, the one the menu constructor
     * calls morePageId.
     */
    public static final String MOBSP_COMMONAPP = "mobsp_commonapp";

    public MobspHomePageBuilder(IFormView view) {
        super(view);
        List<RegionRelationShip> homePageRelationships = new ArrayList(4);
        // 初始化页面默认数据
        homePageRelationships.add(new HomePageBuildDefaultDataRegion("flexpanelap", "flexpanelap", MOBSP_APPHOMEPAGE_NEW));
        // 待办业务构造逻辑
        homePageRelationships.add(new MobspToDoBusinessRegion("todostatisticsflex", "todobusinesscard", MOBSP_APPHOMEPAGE_NEW, this.getView()));
        // 常用应用构造逻辑
        homePageRelationships.add(new MobspMenuRegion("mblockmenuap","commappflex", MOBSP_APPHOMEPAGE_NEW, MOBSP_COMMONAPP, this.getView()));
        // 业务后通知构造逻辑
        homePageRelationships.add(new MobspQuoNoticeRegion("afterbusinessflex", "afterbusinessflex", MOBSP_APPHOMEPAGE_NEW, this.getView()));

        // 自定义卡片部分
        homePageRelationships.add(new HomePageParentRegion("overallflex", MOBSP_APPHOMEPAGE_NEW, MOBSP_COMMONAPP, this, this.getView()));

        // The list order is the order the regions are handed over in; the capacity of 4 is only a
        // starting size, and the list grows to hold the fifth region.
        this.setRegions(homePageRelationships);
    }
}
