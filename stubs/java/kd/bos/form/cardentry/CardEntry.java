// Stand-in for the host platform: an entry shown as cards, with per-row visibility of its children and pull to refresh.
package kd.bos.form.cardentry;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.control.EntryGrid;

public class CardEntry extends EntryGrid {

    /** Listens to pull-to-refresh on the card list. */
    public interface PullRefreshListener {
        void pullRefresh(EventObject evt);
    }

    /** The rows the entry shows. */
    public class EntryData {
        public DynamicObject[] getDataEntitys() {
            return getView().getModel().getEntryEntity(getKey()).toArray(new DynamicObject[0]);
        }
    }

    private final List<PullRefreshListener> pullRefreshListeners = new ArrayList<>();
    private final Set<String> hiddenChildren = new HashSet<>();

    public void addPullRefreshlisteners(PullRefreshListener listener) {
        pullRefreshListeners.add(listener);
    }

    public List<PullRefreshListener> getPullRefreshListeners() {
        return pullRefreshListeners;
    }

    public EntryData getEntryData() {
        return new EntryData();
    }

    public void setChildVisible(boolean visible, int row, String... keys) {
        for (String key : keys) {
            if (visible) {
                hiddenChildren.remove(row + ":" + key);
            } else {
                hiddenChildren.add(row + ":" + key);
            }
        }
    }

    public boolean isChildVisible(int row, String key) {
        return !hiddenChildren.contains(row + ":" + key);
    }
}
