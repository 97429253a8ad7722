// Stand-in for the mobile template framework: builds a home page from its regions, in order: every region's card
// starts selected, the regions adjust the card settings, then each builds its controls.
package kd.scmc.msmob.common.design.homepage.handle;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.IFormView;
import kd.bos.metadata.form.ContainerAp;
import kd.scmc.msmob.common.design.homepage.region.RegionRelationShip;
import kd.scmc.msmob.pojo.CardData;

public class HomePageBuilder {

    private final IFormView view;
    private List<RegionRelationShip> regions = new ArrayList<>();

    public HomePageBuilder(IFormView view) {
        this.view = view;
    }

    public IFormView getView() {
        return view;
    }

    public List<RegionRelationShip> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionRelationShip> regions) {
        this.regions = regions;
    }

    public void build() {
        CardData setting = new CardData();
        regions.forEach(region -> setting.getSelectedCards().add(new CardData.Card(region.getRegionId())));
        regions.forEach(region -> region.buildCardData(setting, view, region.isPresent(setting)));
        ContainerAp<?> container = new ContainerAp<>();
        regions.forEach(region -> region.buildControl(container, setting, view));
    }
}
