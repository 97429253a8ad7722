package kd.scm.mobsp.common.consts;

/**
 * 配色
 *
 */
public class StyleConst {

    /**
     * 黑色
     */
    public final static String COLOR_BLACK = "#000000";
    /**
     * 白色
     */
    public final static String COLOR_WHITE = "#FFFFFF";


    /**
     * 圆角按钮的边框的样式
     */
    public final static String BUTTON_BORDER_STYLE = "0.5px_solid_#cccccc";
}
