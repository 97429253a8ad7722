/*
 * Maps each reply-status code to a colour style. Each constant stores its code plus background,
 * text and border colours; getFieldValue returns the code, and getCustomProperties hands the three
 * colours to StyleUtils.getColorMap.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.enumration;

import java.util.Map;

import kd.scmc.msmob.mvccore.StyleUtils;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

/**
 *
 * 参与状态枚举
 */
public enum ReplyStatusEnum implements ILabelInterface {

    A("A", "#FFFBF2", "#FF991C", "#FFCB78"),

    B("B", "#F2FFF5", "#26B175", "#6DD18E"),

    C("C", "#FFF5F5", "#FB2323", "#FB2323"),

    D("D", "#F5F5F5", "#666666", "#CCCCCC"),

    /**
     * B and E hold the same colour triple, so the two codes render alike.
     */
    E("E", "#F2FFF5", "#26B175", "#6DD18E"),;

    private final String fieldValue;

    private final String backgroundColor;

    private final String frontColor;

    private final String borderColor;

    ReplyStatusEnum(final String fieldValue, final String backgroundColor, final String frontColor, final String borderColor) {
        this.fieldValue = fieldValue;
        this.backgroundColor = backgroundColor;
        this.frontColor = frontColor;
        this.borderColor = borderColor;
    }

    public Map<String, Object> getCustomProperties() {
        // The argument order is background, front, border, which matches the constructor's order.
        return StyleUtils.getColorMap(backgroundColor, frontColor, borderColor);
    }

    @Override
    public String getFieldValue() {
        return fieldValue;
    }
}
