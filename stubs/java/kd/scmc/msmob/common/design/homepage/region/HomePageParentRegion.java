// Stand-in for the mobile template framework: the container of the user's custom cards (shown as the settings say).
package kd.scmc.msmob.common.design.homepage.region;

import kd.bos.form.IFormView;
import kd.scmc.msmob.common.design.homepage.handle.HomePageBuilder;

public class HomePageParentRegion extends RegionRelationShip {

    public HomePageParentRegion(String id, String homePageId, String morePageId, HomePageBuilder builder, IFormView view) {
        super(id, null, homePageId, view);
    }
}
