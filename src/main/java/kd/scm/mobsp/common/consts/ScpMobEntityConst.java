package kd.scm.mobsp.common.consts;

/**
 * 移动供应协同单据标识
 *
 */
public class ScpMobEntityConst {

    /**
     * 订单
     */
    public static final String ENTITY_SCP_ORDER = "scp_order";

    /**
     * 订单变更
     */
    public static final String ENTITY_SCP_ORDER_CHANGE = "scp_ordchange";

    /**
     * 销售出库单
     */
    public static final String ENTITY_SCP_SALOUTSTOCK = "scp_saloutstock";

    /**
     * 送货通知
     */
    public static final String ENTITY_SCP_RECEIPT_ORDER = "scp_receipt";

    /**
     * 供应商收货
     */
    public static final String ENTITY_SCP_INSTOCK_ORDER = "scp_instock";

    /**
     * 采购退货
     */
    public static final String ENTITY_SCP_PURIN_RETURNS = "scp_return";

    /**
     * 退货通知单单据标识
     */
    public static final String ENTITY_SCP_RETURN_RECEIPT = "scp_return_receipt";

    /**
     * 采购申请单
     */
    public static final String ENTITY_SCP_REQUEST = "scp_request";

    /**
     * 对账单单据标识
     */
    public static final String ENTITY_SCP_CHECK = "scp_check";

    /**
     * 发票登记簿
     */
    public static final String ENTITY_SCP_INVOICE = "scp_invoice";

    /**
     * 付款申请单
     */
    public static final String ENTITY_SCP_PAYAPPLY = "scp_payapply";

    /**
     * 付款单
     */
    public static final String ENTITY_SCP_PAY = "scp_pay";

    /**
     * 报价单
     */
    public static final String ENTITY_QUO_QUOTE = "quo_quote";

    /**
     * 询价单
     */
    public static final String ENTITY_QUO_INQUIRY = "quo_inquiry";

    /**
     * 报价单 -- 寻源侧
     */
    public static final String ENTITY_SOURCING_QUOTE = "tnd_quotebill";
    /**
     * 寻源项目 -- 寻源侧
     */
    public static final String ENTITY_SOURCING_PROJECT = "tnd_project";
    /**
     * 报名 -- 寻源侧
     */
    public static final String ENTITY_ENROLL = "tnd_apply";
    /**
     * 邀请函 -- 寻源侧
     */
    public static final String ENTITY_INVITATION = "tnd_inviteletter";
    /**
     * 中标通知书 -- 寻源侧
     */
    public static final String ENTITY_NOTICE = "tnd_winnotice";
    /**
     * 招标 -- 寻源侧
     */
    public static final String ENTITY_TENDER = "tnd_tenderbill";

    /**
     * 移动寻源侧 -- 退货通知单
     */
    public static final String MOBSP_RETURNRECEIPTVIEW = "mobsp_returnreceiptview";

    /**
     * 移动寻源侧 -- 退货通知单 明细详情
     */
    public static final String MOBSP_RETURNRECEENTRYVIEW = "mobsp_returnreceentryview";

    /**
     * 移动寻源侧 -- 采购申请单
     */
    public static final String MOBSP_REQUESTVIEW = "mobsp_requestview";
    /**
     * 移动寻源侧 -- 退货通知单
     */
    public static final String MOBSP_RETURNRECEIPTLIST = "mobsp_returnreceiptlist";

    /**
     * 移动寻源侧 -- 采购申请单
     */
    public static final String MOBSP_REQUESTLIST = "mobsp_requestlist";

    /**
     * 注册协议
     */
    public static final String MOBSP_REGISTERPROTOCOL = "mobsp_registerprotocol";

    /** 确认驳回 */
    public static final String MOBSP_CONFIRM_REJECT = "mobsp_confirmreject";

    /**
     * 注册进度
     */
    public static final String REGISTER_PROGRESS = "mobsp_register_progress";
}
