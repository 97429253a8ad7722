// Stand-in for the host platform: the mobile search box.
package kd.bos.list;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.control.Control;
import kd.bos.form.control.events.MobileSearchCancelListener;
import kd.bos.form.control.events.MobileSearchTextChangeListener;

public class MobileSearch extends Control {

    private final List<MobileSearchTextChangeListener> textListeners = new ArrayList<>();
    private final List<MobileSearchCancelListener> cancelListeners = new ArrayList<>();

    public void addMobileSearchTextChangeListener(MobileSearchTextChangeListener listener) {
        textListeners.add(listener);
    }

    public void addMobileSearchCancelListener(MobileSearchCancelListener listener) {
        cancelListeners.add(listener);
    }

    public List<MobileSearchTextChangeListener> getTextChangeListeners() {
        return textListeners;
    }
}
