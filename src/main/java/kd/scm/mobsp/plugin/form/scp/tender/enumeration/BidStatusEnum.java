/*
 * Maps each bid status code to a label style of background, text and border colours.
 * getCustomProperties passes those three colours to StyleUtils.getColorMap to build the style map.
 */
package kd.scm.mobsp.plugin.form.scp.tender.enumeration;

import java.util.Map;

import kd.scmc.msmob.mvccore.StyleUtils;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

public enum BidStatusEnum implements ILabelInterface {
    /**
     * Past nine, the constant names differ from their codes (STATUS10 carries "A", STATUS11
     * carries "B"). Match on getFieldValue, not on the name or ordinal.
     */
    STATUS1("1", "#FFFBF2", "#FF991C", "#FFCB78"),
    STATUS2("2", "#F2FFF5", "#26B175", "#6DD18E"),
    STATUS3("3", "#F2FFF5", "#26B175", "#6DD18E"),
    STATUS4("4", "#F2FFF5", "#26B175", "#6DD18E"),
    STATUS5("5", "#FFFBF2", "#FF991C", "#FFCB78"),
    STATUS6("6", "#F2FFF5", "#26B175", "#6DD18E"),
    STATUS7("7", "#F2FFF5", "#26B175", "#6DD18E"),
    STATUS8("8", "#F2FFF5", "#26B175", "#6DD18E"),
    STATUS9("9", "#F2FFF5", "#26B175", "#6DD18E"),
    STATUS10("A", "#F2FFF5", "#26B175", "#6DD18E"),
    STATUS11("B", "#F5F5F5", "#666666", "#CCCCCC");

    private final String fieldValue;
    private final String backgroundColor;
    private final String frontColor;
    private final String borderColor;

    /**
     * The fields are final, so each status's colours are fixed once the enum is loaded; several
     * statuses share one colour triple.
     */
    BidStatusEnum(String fieldValue, String backgroundColor, String frontColor, String borderColor) {
        this.fieldValue = fieldValue;
        this.backgroundColor = backgroundColor;
        this.frontColor = frontColor;
        this.borderColor = borderColor;
    }

    @Override
    public Map<String, Object> getCustomProperties() {
        return StyleUtils.getColorMap(backgroundColor, frontColor, borderColor);
    }

    @Override
    public String getFieldValue() {
        return fieldValue;
    }
}
