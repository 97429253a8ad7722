/*
 * Reply statuses, each with its code plus background, text and border colors. getFieldValue is
 * compared against the reply status strings on notice records, so A alone enables the confirm
 * path, while getCustomProperties turns the colors into a style map for a status label.
 */
package kd.scm.mobsp.plugin.form.scp.notice.enumeration;

import java.util.Map;

import kd.scmc.msmob.mvccore.StyleUtils;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

public enum ReplyStatusEnum implements ILabelInterface{

    // A未回复，B接受，C拒绝，D失效，E自主确认
    A("A","#FFFBF2", "#FF991C","#FFCB78"),
    /**
     * B and E share identical colors, so accepted and self-confirmed statuses look the same.
     */
    B("B","#F2FFF5", "#26B175","#6DD18E"),
    /**
     * C uses the same color for text and border.
     */
    C("C","#FFF5F5", "#FB2323","#FB2323"),
    D("D","#F5F5F5", "#666666","#CCCCCC"),
    E("E","#F2FFF5", "#26B175", "#6DD18E");

    private final String fieldValue;
    private final String backgroundColor;
    private final String frontColor;
    private final String borderColor;

    ReplyStatusEnum(String fieldValue, String backgroundColor, String frontColor, String borderColor) {
        this.fieldValue = fieldValue;
        this.backgroundColor = backgroundColor;
        this.frontColor = frontColor;
        this.borderColor = borderColor;
    }

    /**
     * Passes the colors to StyleUtils in background, text, border order, matching the constructor.
     */
    public Map<String,Object> getCustomProperties(){
        return StyleUtils.getColorMap(backgroundColor,frontColor,borderColor);
    }

    @Override
    public String getFieldValue() {
        return fieldValue;
    }
}
