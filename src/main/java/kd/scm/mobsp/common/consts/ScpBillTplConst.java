package kd.scm.mobsp.common.consts;

/**
 * 移动供应协同账单模板常量
 *
 */
public class ScpBillTplConst {

    /** 供应商交货状态 */
    public static final String LOG_STATUS = "logstatus";

    /**
     * 过滤条件 - 字段标识
     */
    public static final String FILTER_LOGSTATUS_FIELD = "logstatusfield";

    /**
     * 采购组织
     */
    public static final String PUR_ORG = "purorg";

    /**
     * 采购组织范围
     */
    public static final String PUR_ORG_SCOPE = "purorgscope";

    /**
     * 收货组织范围
     */
    public static final String RCV_ORG_SCOPE = "rcvorgscope";

    /** 交货状态默认值 */
    public static final String UNRECEIVED = "unreceived";

    /** 部分收货 */
    public static final String PARTIAL_RECEIVE = "partialreceive";

    /** 已收货 */
    public static final String RECEIVE = "receive";

    /** 部分入库 */
    public static final String PARTIAL_STORAGE = "partialstorage";

    /** 已入库 */
    public static final String STORAGE = "storage";

    /** 驳回 */
    public static final String REJECT = "reject";

}
