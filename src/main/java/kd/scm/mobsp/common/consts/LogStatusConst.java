package kd.scm.mobsp.common.consts;

/**
 * 交付进度状态
 */
public class LogStatusConst {

    /** 未发货 */
    public static final String NO_SHIPMENT = "noshipment";

    /** 部分发货 */
    public static final String PARTIAL_SHIPMENT = "partialshipment";

    /** 已发货 */
    public static final String SHIPPED = "shipped";

    /** 部分收货 */
    public static final String PARTIAL_RECEIPT = "partialreceipt";

    /** 已收货 */
    public static final String RECEIVED = "received";

    /** 部分入库 */
    public static final String PARTIAL_STORAGE = "partialstorage";

    /** 已入库 */
    public static final String STORAGE = "storage";
}
