// Stand-in for the mobile template framework: an app home page built by its HomePageBuilder for an org (on opening,
// on pull to refresh), with the page's own permission map applied; "more" opens the more page of
// its menu region.
package kd.scmc.msmob.plugin.tpl.basetpl.home;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.context.RequestContext;
import kd.bos.form.control.Control;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.scmc.msmob.common.design.homepage.handle.HomePageBuilder;
import kd.scmc.msmob.common.design.homepage.region.MenuRegion;

public abstract class AbstractMobAppHomeBaseTplPlugin extends AbstractMobBillPlugIn implements BeforeF7SelectListener {

    private static final String MORE = "more";

    public void initEntityPermItem() {
    }

    protected Long getHomePageOrgId() {
        return RequestContext.get().getOrgId();
    }

    protected abstract HomePageBuilder getHomePageBuilder();

    /** Control key -> visible, for the given org. */
    public Map<String, Boolean> checkPermission(Long org) {
        return new HashMap<>();
    }

    public void setToDoBusinessCard(Long orgId) {
    }

    /** The form id of the page's to-do scene. */
    public String getShowBillKey() {
        return "";
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        addClickListeners(MORE);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        initEntityPermItem();
        buildHomePage(getHomePageOrgId());
    }

    public void buildHomePage(Long orgId) {
        getHomePageBuilder().build();
        checkPermission(orgId).forEach((key, visible) -> getView().setVisible(visible, key));
        setToDoBusinessCard(orgId);
    }

    /** Pull to refresh: the page is built again. */
    @Override
    public void refreshData() {
        buildHomePage(getHomePageOrgId());
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        if (MORE.equals(((Control) evt.getSource()).getKey())) {
            getHomePageBuilder().getRegions().stream().filter(MenuRegion.class::isInstance).findFirst()
                    .ifPresent(region -> ((MenuRegion) region).showMorePage());
        }
    }

    @Override
    public void beforeF7Select(BeforeF7SelectEvent e) {
    }
}
