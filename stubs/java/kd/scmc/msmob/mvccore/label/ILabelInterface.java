// Stand-in for the mobile template framework: a status code drawn as a label, with an optional style.
package kd.scmc.msmob.mvccore.label;

import java.util.Map;

public interface ILabelInterface {

    String getFieldValue();

    default Map<String, Object> getCustomProperties() {
        return null;
    }
}
