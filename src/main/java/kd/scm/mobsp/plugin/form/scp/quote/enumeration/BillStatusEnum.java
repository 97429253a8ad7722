/*
 * Maps each bill status code, "A" to "C", to a label colour scheme of background, text and border
 * colour. getCustomProperties passes these to StyleUtils.getColorMap for display.
 */
package kd.scm.mobsp.plugin.form.scp.quote.enumeration;

import java.util.Map;

import kd.scmc.msmob.mvccore.StyleUtils;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

public enum BillStatusEnum implements ILabelInterface {

    SAVE("A","#F5F5F5","#666666","#CCCCCC"),

    /**
     * SUBMIT is the only constant here whose text and border colours are the same.
     */
    SUBMIT("B","#FFFFFF","#FF991C","#FF991C"),

    AUDIT("C","#F2FFF5","#26B175","#6DD18E");

    private final String fieldValue;
    private final String backgroundColor;
    private final String frontColor;
    private final String borderColor;

    BillStatusEnum(String fieldValue,String backgroundColor,String frontColor,String borderColor){
        this.fieldValue = fieldValue;
        this.backgroundColor = backgroundColor;
        this.frontColor = frontColor;
        this.borderColor = borderColor;
    }

    /**
     * Builds the style map from the three colours each time it is called.
     */
    public Map<String,Object> getCustomProperties(){
        return StyleUtils.getColorMap(backgroundColor,frontColor,borderColor);
    }

    @Override
    public String getFieldValue(){
        return fieldValue;
    }
}
