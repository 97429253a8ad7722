/*
 * Maps each bid status code to a label colour scheme made of a background, text and border colour.
 * getCustomProperties hands that triple to StyleUtils.getColorMap, and getFieldValue returns the
 * code that the label is matched on. STATUS5 and STATUS11 each have their own triple, and the
 * other nine constants share one.
 */
package kd.scm.mobsp.plugin.form.scp.quote.enumeration;

import java.util.Map;

import kd.scmc.msmob.mvccore.StyleUtils;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

public enum BidStatusEnum implements ILabelInterface {


    /**
     * Constructor arguments are, in order: status code, background colour, text colour and border
     * colour.
     */
    STATUS1("1","#F2FFF5","#26B175","#6DD18E"),

    STATUS2("2","#F2FFF5","#26B175","#6DD18E"),

    STATUS3("3","#F2FFF5","#26B175","#6DD18E"),

    STATUS4("4","#F2FFF5","#26B175","#6DD18E"),

    STATUS5("5","#FFFBF2","#FF991C","#FFCB78"),

    STATUS6("6","#F2FFF5","#26B175","#6DD18E"),

    STATUS7("7","#F2FFF5","#26B175","#6DD18E"),

    STATUS8("8","#F2FFF5","#26B175","#6DD18E"),

    STATUS9("9","#F2FFF5","#26B175","#6DD18E"),

    /**
     * From the tenth constant on, the codes are single letters, so STATUS10 matches "A" and not
     * "10".
     */
    STATUS10("A","#F2FFF5","#26B175","#6DD18E"),

    STATUS11("B","#F5F5F5","#666666","#CCCCCC");

    private final String fieldValue;
    private final String backgroundColor;
    private final String frontColor;
    private final String borderColor;

    BidStatusEnum(String fieldValue,String backgroundColor,String frontColor,String borderColor){
        this.fieldValue = fieldValue;
        this.backgroundColor = backgroundColor;
        this.frontColor = frontColor;
        this.borderColor = borderColor;
    }

    /**
     * Builds the style map fresh from this constant's three colours on every call.
     */
    public Map<String,Object> getCustomProperties(){
        return StyleUtils.getColorMap(backgroundColor,frontColor,borderColor);
    }

    @Override
    public String getFieldValue(){ return fieldValue; }
}
