// Stand-in for the mobile template framework: a region of a home page (a card with its container control, by id);
// a region whose card is not among the selected cards is hidden.
package kd.scmc.msmob.common.design.homepage.region;

import kd.bos.form.IFormView;
import kd.bos.metadata.form.ContainerAp;
import kd.scmc.msmob.pojo.CardData;

public abstract class RegionRelationShip {

    private final String id;
    private final IFormView view;

    protected RegionRelationShip(String id, String parentId, String homePageId, IFormView view) {
        this.id = id;
        this.view = view;
    }

    public String getRegionId() {
        return id;
    }

    public IFormView getView() {
        return view;
    }

    public boolean isPresent(CardData setting) {
        return setting.getSelectedCards().stream().anyMatch(card -> card.getId().equals(id));
    }

    /** Adjusts the card settings before the controls are built. */
    public void buildCardData(CardData setting, IFormView view, Boolean isPresent) {
    }

    public void buildControl(ContainerAp<?> homePageContainer, CardData setting, IFormView view) {
        if (id != null) {
            view.setVisible(isPresent(setting), id);
        }
    }
}
