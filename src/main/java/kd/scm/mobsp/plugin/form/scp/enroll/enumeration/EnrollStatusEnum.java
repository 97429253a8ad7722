/*
 * Gives each enrollment status code a label style in the same way as EnrollBizStatusEnum.
 * getCustomProperties turns the constant's background, text and border colours into a colour map
 * through StyleUtils. A uses the orange palette, B, C and E share the green one, and D, F and G
 * share the grey one.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.enumeration;

import java.util.Map;

import kd.scmc.msmob.mvccore.StyleUtils;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

public enum EnrollStatusEnum implements ILabelInterface{

    A("A","#FFFBF2", "#FF991C", "#FFCB78"),
    B("B","#F2FFF5", "#26B175", "#6DD18E"),
    C("C","#F2FFF5", "#26B175", "#6DD18E"),
    D("D","#F5F5F5", "#666666", "#CCCCCC"),
    E("E","#F2FFF5", "#26B175", "#6DD18E"),
    F("F","#F5F5F5", "#666666", "#CCCCCC"),
    G("G","#F5F5F5", "#666666", "#CCCCCC");

    /**
     * The stored code equals each constant's name, so getFieldValue returns "A" for A and so on.
     */
    private final String fieldValue;
    private final String backgroundColor;
    private final String frontColor;
    private final String borderColor;

    EnrollStatusEnum(String fieldValue, String backgroundColor, String frontColor, String borderColor) {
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
        return this.fieldValue;
    }
}
