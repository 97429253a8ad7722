/*
 * Gives each enrollment business status code a label style. Every constant pairs its code with
 * background, text and border colours, which getCustomProperties hands to StyleUtils.getColorMap.
 * B uses an orange palette, C a green one, and A, D, E and Z share the same grey palette.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.enumeration;

import java.util.Map;

import kd.scmc.msmob.mvccore.StyleUtils;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

//报名状态的枚举
public enum EnrollBizStatusEnum implements ILabelInterface{
    A("A","#F5F5F5", "#666666", "#CCCCCC"),
    B("B","#FFFBF2", "#FF991C", "#FFCB78"),
    C("C","#F2FFF5", "#26B175", "#6DD18E"),
    D("D","#F5F5F5", "#666666", "#CCCCCC"),
    E("E","#F5F5F5", "#666666", "#CCCCCC"),
    Z("Z","#F5F5F5", "#666666", "#CCCCCC");
    /**
     * Holds the code returned by getFieldValue, which equals each constant's own name.
     */
    private final String fieldValue;
    private final String backgroundColor;
    private final String frontColor;
    private final String borderColor;

    EnrollBizStatusEnum(String fieldValue, String backgroundColor, String frontColor, String borderColor) {
        this.fieldValue = fieldValue;
        this.backgroundColor = backgroundColor;
        this.frontColor = frontColor;
        this.borderColor = borderColor;
    }

    @Override
    public Map<String, Object> getCustomProperties() {
        return StyleUtils.getColorMap(this.backgroundColor,this.frontColor,this.borderColor);
    }

    @Override
    public String getFieldValue() {
        return fieldValue;
    }
}
