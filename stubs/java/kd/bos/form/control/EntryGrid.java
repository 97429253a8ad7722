// Stand-in for the host platform: an entry shown as a grid.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.events.PagerClickListener;

public class EntryGrid extends Control {

    private final List<RowClickEventListener> rowClickListeners = new ArrayList<>();
    private final List<PagerClickListener> pagerClickListeners = new ArrayList<>();

    public void addRowClickListener(RowClickEventListener listener) {
        if (!rowClickListeners.contains(listener)) {
            rowClickListeners.add(listener);
        }
    }

    public List<RowClickEventListener> getRowClickListeners() {
        return rowClickListeners;
    }

    public void addPagerClickListener(PagerClickListener listener) {
        pagerClickListeners.add(listener);
    }
}
