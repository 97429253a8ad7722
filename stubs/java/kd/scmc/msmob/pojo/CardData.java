// Stand-in for the mobile template framework: the card settings of a home page (cards shown, cards the user may add).
package kd.scmc.msmob.pojo;

import java.util.ArrayList;
import java.util.List;

public class CardData {

    /** A card of the home page: a region, by its id. */
    public static class Card {
        private final String id;

        public Card(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private final List<Card> selectedCards = new ArrayList<>();
    private final List<Card> notSelectedCards = new ArrayList<>();

    public List<Card> getSelectedCards() {
        return selectedCards;
    }

    public List<Card> getNotSelectedCards() {
        return notSelectedCards;
    }
}
