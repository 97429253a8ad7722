// Stand-in for the mobile template framework: makes a plug-in listen to clicks on controls; keys with no control are skipped.
package kd.scmc.msmob.common.utils;

import kd.bos.form.control.Control;
import kd.bos.form.plugin.AbstractFormPlugin;

public class FormUtils {

    public static void addClickListener(AbstractFormPlugin plugin, String... controlKeys) {
        for (String key : controlKeys) {
            Control control = plugin.getView().getControl(key);
            if (control != null) {
                control.addClickListener(plugin);
            }
        }
    }
}
