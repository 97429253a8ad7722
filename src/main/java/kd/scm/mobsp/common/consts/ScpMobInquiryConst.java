/*
 * Field keys plus one-letter or one-digit status codes for supplier-side inquiry and quotation
 * handling.
 */
package kd.scm.mobsp.common.consts;

/**
 * 移动寻源侧常量
 *
 */
public class ScpMobInquiryConst {
    //询价
    /**报价方**/
    public static final String QUOTER = "quoter";
    /**轮次**/
    public static final String TURNS = "turns";
    /**询价单号**/
    public static final String INQUIRYNO = "inquiryno";
    /**明细状态**/
    public static final String ENTRYSTATUS ="entrystatus";
    /**明细状态-正常**/
    public static final String ENTRYSTATUS_NORMAL= "A";
    /**明细状态-暂不报价**/
    public static final String ENTRYSTATUS_CLOSED = "B";
    /**物料明细点击后加载的id**/
    public static final String MATERIALENTRY = "materialentry";
    /**报价日期**/
    public static final String QUOTEDATE = "quotedate";
    /**指定供应商**/
    public static final String SUPSCOPE_DESIGNATE = "2";
    /**询价单业务状态-报价中**/
    public static final String BIZSTATUS_QUOTING = "A";
    /**供应商进度状态**/
    public static final String SUPPLIER_PROSTATUS = "supplierprostatus";
    /**
     * Turn number of the first round, held as a string rather than an int.
     */
    public static final String TURNS_FIRST = "1";
    //SUPPLIERSTATUS
    public static final String SUPPLIERSTATUS_PENDQUOTE = "Y";
    /**
     * Supplier status code that sits beside pending-quote "Y"; both are single letters.
     */
    public static final String SUPPLIERSTATUS_NOTINVOLVED = "Z";
    /**
     * Deadline field key.
     */
    public static final String DEADLINE = "deadline";
    /**
     * Status field on the supplier entry.
     */
    public static final String SUPENTRY_STATUS = "supentrystatus";
    /**
     * Supplier business status field key.
     */
    public static final String SUPPLIER_BIZSTATUS ="supplierbizstatus";
    /**
     * Camel-case supplierId key, unlike the lowercase field keys.
     */
    public static final String SUPPLIER_ID = "supplierId";
    /**
     * Entry count key.
     */
    public static final String ENTRY_COUNT ="entrycount";

}
