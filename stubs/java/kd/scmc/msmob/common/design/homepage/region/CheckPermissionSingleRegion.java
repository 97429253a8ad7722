// Stand-in for the mobile template framework: a region shown as a whole only when singleCheckPermission() allows it.
package kd.scmc.msmob.common.design.homepage.region;

import kd.bos.form.IFormView;
import kd.bos.metadata.form.ContainerAp;
import kd.scmc.msmob.pojo.CardData;

public abstract class CheckPermissionSingleRegion extends RegionRelationShip {

    protected CheckPermissionSingleRegion(String id, String parentId, String homePageId, IFormView view) {
        super(id, parentId, homePageId, view);
    }

    public abstract Boolean singleCheckPermission();

    @Override
    public void buildControl(ContainerAp<?> homePageContainer, CardData setting, IFormView view) {
        if (getRegionId() != null) {
            view.setVisible(isPresent(setting) && singleCheckPermission(), getRegionId());
        }
    }
}
