// Stand-in for the host platform: a control of a form; it keeps the listeners that the host fires.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.IFormView;
import kd.bos.form.control.events.ClickListener;

public class Control {

    private String key;
    private IFormView view;
    private final List<ClickListener> clickListeners = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public IFormView getView() {
        return view;
    }

    public void setView(IFormView view) {
        this.view = view;
    }

    public void addClickListener(ClickListener listener) {
        if (!clickListeners.contains(listener)) {
            clickListeners.add(listener);
        }
    }

    public List<ClickListener> getClickListeners() {
        return clickListeners;
    }

    /** What the console prints for this control's state, or null for nothing (host use). */
    public String describe() {
        return null;
    }
}
