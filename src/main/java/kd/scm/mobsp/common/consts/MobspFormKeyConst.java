package kd.scm.mobsp.common.consts;

/**
 * 移动供应协同页面标识
 *
 */
public class MobspFormKeyConst {
    /**
     * 销售出库单view
     **/
    public static final String MOBSP_SALOUT_STOCK_VIEW = "mobsp_saloutstockview";

    /**
     * 销售出库单明细view
     **/
    public static final String MOBSP_SALEOUT_ENTRY_VIEW = "mobsp_saleout_entryview";

    /**
     * 销售出库单明细edit
     **/
    public static final String MOBSP_SALEOUT_ENTRY_EDIT = "mobsp_saleout_entryedit";

    /**销售出库单列表
     **/
    public static final String MOBSP_SALOUT_STOCK_LIST = "mobsp_saloutstocklist";

    /**销售出库单编辑页
     **/
    public static final String MOBSP_SALOUT_STOCK_EDIT= "mobsp_saloutstockedit";

    /**
     * 采购订单view
     **/
    public static final String MOBSP_PURORDERVIEW = "mobsp_purorderview";

    /**
     * 采购订单列表
     **/
    public static final String MOBSP_PURORDERLIST = "mobsp_purorderlist";

    /**
     * 订单变更列表
     **/
    public static final String MOBSP_ORDERCHANGE_LIST = "mobsp_orderchange_list";

    /**
     * 采购退货单--退货列表
     **/
    public static final String MOBSP_PURINRETURNS_LIST = "mobsp_purin_returns_list";

    /**
     * 采购退货单--收货列表
     **/
    public static final String MOBSP_PURINR_LIST = "mobsp_purin_list";

    /**
     * 供应商送货通知列表
     */
    public static final String MOBSP_RECEIPT_LIST = "mobsp_receipt_list";

    /**销售出库列表**/
    public static final String MOBSP_SALOUTSTOCK_LIST = "mobsp_saloutstocklist";

    /**
     * 对账单列表
     **/
    public static final String MOBSP_CHECKACCOUNT_LIST = "mobsp_checkaccountlist";
    /**
     * 发票登记簿列表
     */
    public static final String MOBSP_INVOICEBILL_LIST = "mobsp_invoicebilllist";
    /**
     * 收款通知列表
     */
    public static final String MOBSP_RECEIVABLESNTC_LIST = "mobsp_receivablesntclist";
    /**
     * 收款查询列表
     */
    public static final String MOBSP_RECEIVABLES_LIST = "mobsp_receivableslist";

    /** 报价 */
    public static final String MOBSP_SCP_QUOTE_M_LIST = "scp_quote_m_list";
    /** 询价 */
    public static final String MOBSP_SCP_INQUIRY_M_LIST = "scp_inquiry_m_list";

    /**
     * 移动寻源侧 -- 退货通知单
     */
    public static final String MOBSP_SCP_RETURN_RECEIPT_LIST = "mobsp_returnreceiptlist";

    /**
     * 移动寻源侧 -- 采购申请单
     */
    public static final String MOBSP_SCP_REQUEST_LIST = "mobsp_requestlist";

    /**
     * PC端寻源侧 -- 询价单
     */
    public static final String PC_QUO_INQUIRY = "quo_inquiry";

    /**
     * 移动寻源侧 -- 中标通知书
     */
    public static final String MOBSP_QUONOTICE_LIST = "mobsp_quonotice_list";
    /**
     * 移动寻源侧 -- 报价单
     */
    public static final String MOBSP_SOURCING_QUOTE_LIST = "mobsp_sourcing_quotelist";
    /**
     * 移动寻源侧 -- 寻源项目
     */
    public static final String MOBSP_SOURCING_PROJECT_LIST = "mobsp_sourcing_sourlist";
    /**
     * 移动寻源侧 -- 报名
     */
    public static final String MOBSP_ENROLL_LIST = "mobsp_sourcing_enrolllist";
    /**
     * 移动寻源侧 -- 邀请函
     */
    public static final String MOBSP_INVITATION_LIST = "mobsp_sourcing_invi_list";
    /**
     * 移动寻源侧 -- 中标通知书
     */
    public static final String MOBSP_NOTICE_LIST = "mobsp_sourcing_noticelist";
    /**
     * 移动寻源侧 -- 招标
     */
    public static final String MOBSP_TENDER_LIST = "mobsp_sourcing_tenderlist";
}
