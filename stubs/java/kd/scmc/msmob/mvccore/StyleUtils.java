// Stand-in for the mobile template framework: label styles in the client's metadata keys (bc background, fc font colour, s.b border).
package kd.scmc.msmob.mvccore;

import java.util.HashMap;
import java.util.Map;

public class StyleUtils {

    public static Map<String, Object> getColorMap(String backgroundColor, String frontColor, String borderColor) {
        Map<String, Object> border = new HashMap<>(4);
        for (String side : new String[]{"t", "r", "b", "l"}) {
            border.put(side, "0.5px_solid_" + borderColor);
        }
        Map<String, Object> style = new HashMap<>(3);
        style.put("bc", backgroundColor);
        style.put("fc", frontColor);
        style.put("s", Map.of("b", border));
        return style;
    }
}
