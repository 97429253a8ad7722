// Stand-in for the mobile template framework: the region holding the home page's default data (nothing to build here).
package kd.scmc.msmob.common.design.homepage.region;

public class HomePageBuildDefaultDataRegion extends RegionRelationShip {

    public HomePageBuildDefaultDataRegion(String id, String parentId, String homePageId) {
        super(id, parentId, homePageId, null);
    }
}
