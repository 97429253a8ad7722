// Stand-in for the mobile template framework: a region of several cards, each shown only when checkPermission()
// allows its control key.
package kd.scmc.msmob.common.design.homepage.region;

import java.util.List;
import java.util.Map;

import kd.bos.form.IFormView;
import kd.bos.metadata.form.ContainerAp;
import kd.scmc.msmob.pojo.CardData;
import kd.scmc.msmob.pojo.ControlPermInfo;

public abstract class CheckPermissionMultipleRegion extends RegionRelationShip {

    protected CheckPermissionMultipleRegion(String id, String parentId, String homePageId, IFormView view) {
        super(id, parentId, homePageId, view);
    }

    public abstract Map<String, Boolean> checkPermission();

    public abstract List<ControlPermInfo> getControlPermItems();

    @Override
    public void buildControl(ContainerAp<?> homePageContainer, CardData setting, IFormView view) {
        super.buildControl(homePageContainer, setting, view);
        checkPermission().forEach((key, allowed) -> view.setVisible(allowed, key));
    }
}
