// Stand-in for the mobile template framework: the "more apps" page of an app home; on opening each key of the page's
// permission map is shown or hidden.
package kd.scmc.msmob.plugin.tpl.basetpl.home;

import java.util.EventObject;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.context.RequestContext;

public abstract class AbstractMobMoreViewTplPlugin extends AbstractMobBillPlugIn {

    public void initEntityPermItem() {
    }

    /** Control key -> visible, for the given org. */
    public abstract Map<String, Boolean> checkPermission(Long org);

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        initEntityPermItem();
        checkPermission(RequestContext.get().getBizPartnerId()).forEach((key, visible) -> getView().setVisible(visible, key));
    }
}
