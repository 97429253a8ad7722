package kd.scm.mobsp.common.consts;

/**
 * 发票登记簿常量
 *
 */
public class InvoiceBillConst {

    /**发票登记簿明细**/
    public static final String INVOICE_INFO_ENTRY = "invoiceinfoentry";

    /**发票登记簿单据标识**/
    public static final String MOBSP_INVOICE_VIEW = "mobsp_invoiceview";

    /**发票登记簿明细详情单据标识**/
    public static final String MOBSP_INVOICE_IN_ENTRY_VIEW = "mobsp_invinentryview";

    /**发票信息明细单据标识**/
    public static final String MOBSP_INVOICEINFO_ENTRY_VIEW = "mobsp_invinfoentryview";

    /**标签签署状态-待签收**/
    public static final String LABEL_SIGNSTATUS_UNSIGN = "unsign";

    /**标签签署状态-已签收**/
    public static final String LABEL_SIGNSTATUS_SIGN =  "sign";

    /**标签签署状态-已驳回**/
    public static final String LABEL_SIGNSTATUS_REJECT = "reject";

}
