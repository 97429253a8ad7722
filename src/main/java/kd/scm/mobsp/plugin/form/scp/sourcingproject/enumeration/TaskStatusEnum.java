/*
 * Defines the five project task statuses. Each status pairs the single-letter code stored in the
 * status field with three colours used to style its label. getFieldValue returns the code, and
 * getCustomProperties turns the colours into a style map through StyleUtils. All five constants
 * carry identical colours, so every status is styled the same way.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject.enumeration;

import java.util.Map;

import kd.scmc.msmob.mvccore.StyleUtils;
import kd.scmc.msmob.mvccore.label.ILabelInterface;

/**
 * <p>类描述: 项目任务状态枚举类</p>
 *
 */
public enum TaskStatusEnum implements ILabelInterface {
    /**
     * 未开始
     */
    NOT_STARTED("A", "#F2FFF5", "#26B175", "#6DD18E"),
    /**
     * 进行中
     */
    PROCESSING("B", "#F2FFF5", "#26B175", "#6DD18E"),
    /**
     * 已完成
     */
    DONE("C", "#F2FFF5", "#26B175", "#6DD18E"),
    /**
     * 已关闭
     */
    TERMINATED("D", "#F2FFF5", "#26B175", "#6DD18E"),
    /**
     * 已拒绝
     */
    REFUSED("E", "#F2FFF5", "#26B175", "#6DD18E");

    private final String backgroundColor;

    private final String frontColor;

    private final String borderColor;

    private final String fieldValue;

    /**
     * The argument order differs from the field order: the code comes first, then the background,
     * front and border colours.
     */
    TaskStatusEnum(String fieldValue, String backgroundColor, String frontColor, String borderColor) {
        this.fieldValue = fieldValue;
        this.backgroundColor = backgroundColor;
        this.frontColor = frontColor;
        this.borderColor = borderColor;
    }

    public Map<String, Object> getCustomProperties() {
        return StyleUtils.getColorMap(this.backgroundColor, this.frontColor, this.borderColor);
    }

    @Override
    public String getFieldValue() {
        return this.fieldValue;
    }
}
