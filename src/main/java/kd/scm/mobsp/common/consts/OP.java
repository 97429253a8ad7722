package kd.scm.mobsp.common.consts;

/**
 * 操作标识
 */
public class OP {
    /**
     * 反审核标识
     */
    public static final String OP_UNAUDIT = "unaudit";
    /**
     * 下推
     */
    public static final String OP_PUSH = "push";
    /**
     * 确认交货
     */
    public static final String OP_CONFIRM = "confirm";

    /**
     * 确认
     */
    public static final String OP_BTN_CONFIRM = "btn_confirm";

    /**
     * 取消确认交货
     */
    public static final String OP_UNCONFIRM = "unconfirm";

    /**
     * 确认驳回
     */
    public static final String OP_REJECT = "reject";
    /**
     * 确认
     */
    public static final String OP_AGREE_ORDER = "agreeorder";

    /**
     * 驳回
     */
    public static final String OP_REJECTREASON = "rejectreason";
}
