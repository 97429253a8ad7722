// Stand-in for the host platform: the editor of a base-data field, whose picker plug-ins may filter or replace.
package kd.bos.form.field;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.field.events.BeforeF7SelectListener;

public class BasedataEdit extends FieldEdit {

    private final List<BeforeF7SelectListener> listeners = new ArrayList<>();

    public void addBeforeF7SelectListener(BeforeF7SelectListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public List<BeforeF7SelectListener> getBeforeF7SelectListeners() {
        return listeners;
    }
}
