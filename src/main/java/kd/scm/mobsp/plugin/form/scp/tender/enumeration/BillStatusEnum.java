/*
 * Gives each of the three bill status codes "A", "B" and "C" its own label colours. These are
 * exposed as a style map via StyleUtils.getColorMap and as the raw code via getFieldValue.
 */
package kd.scm.mobsp.plugin.form.scp.tender.enumeration;

import java.util.Map;

import kd.scmc.msmob.mvccore.StyleUtils;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

public enum BillStatusEnum implements ILabelInterface {
    /**
     * Here the constant names carry the state while the codes are letters; SUBMIT alone uses one
     * colour for both text and border.
     */
    SAVE("A", "#F5F5F5", "#666666", "#CCCCCC"),
    SUBMIT("B", "#FFFFFF", "#FF991C", "#FF991C"),
    AUDIT("C", "#F2FFF5", "#26B175", "#6DD18E");

    private final String fieldValue;
    private final String backgroundColor;
    private final String frontColor;
    private final String borderColor;

    BillStatusEnum(String fieldValue, String backgroundColor, String frontColor, String borderColor) {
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
