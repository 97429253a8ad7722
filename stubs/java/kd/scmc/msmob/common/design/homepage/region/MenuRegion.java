// Stand-in for the mobile template framework: the menu block of a home page; each menu key is shown only when
// checkPermission() allows it, and "more" opens the more page.
package kd.scmc.msmob.common.design.homepage.region;

import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;

public abstract class MenuRegion extends CheckPermissionMultipleRegion {

    private final String morePageId;

    protected MenuRegion(String id, String parentId, String homePageId, String morePageId, IFormView view) {
        super(id, parentId, homePageId, view);
        this.morePageId = morePageId;
    }

    public void showMorePage() {
        MobileFormShowParameter showParameter = new MobileFormShowParameter();
        showParameter.setFormId(morePageId);
        getView().showForm(showParameter);
    }
}
