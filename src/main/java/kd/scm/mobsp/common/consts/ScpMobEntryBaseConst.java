package kd.scm.mobsp.common.consts;

/**
 * 单据明细基础常量
 *
 */
public class ScpMobEntryBaseConst {

    /**
     * 数量
     */
    public static final String QTY = "qty";

    /** 单据体 */
    public static final String ENTRYENTITY = "entryentity";

    /**
     * 明细默认标签标识
     */
    public static final String DEFAULT_ENTRY_LABEL_KEY = "mldetails_label";

}
