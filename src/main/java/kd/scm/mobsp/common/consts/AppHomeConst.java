package kd.scm.mobsp.common.consts;

/**
 * app首页常量
 *
 */
public class AppHomeConst {

    /** begin 应用单据标识 */
    /**
     * 订单
     */
    public static final String MOB_SCP_ORDER = "scp_order";
    /**
     * 订单变更
     */
    public static final String MOB_SCP_ORDER_CHANGE = "scp_order_change";
    /**
     * 销售出库
     */
    public static final String MOB_SCP_SALOUTSTOCK = "scp_saloutstock";
    /**
     * 送货通知
     */
    public static final String MOB_SCP_RECEIPT_ORDER = "scp_receipt_order";
    /**
     * 收货单
     */
    public static final String MOB_SCP_PURIN_ORDER = "scp_purin_order";
    /**
     * 采购退货单
     */
    public static final String MOB_SCP_PURIN_RETURNS = "scp_purin_returns";
    /**
     * 对账单
     */
    public static final String MOB_ENTITY_SCP_CHECK = "scp_check";
    /**
     * 发票登记簿
     */
    public static final String MOB_ENTITY_SCP_INVOICE = "scp_invoice";
    /**
     * 付款申请单
     */
    public static final String MOB_ENTITY_SCP_PAYAPPLY = "scp_payapply";
    /**
     * 付款单
     */
    public static final String MOB_ENTITY_SCP_PAY = "scp_pay";
    /**
     * 报价单
     */
    public static final String MOB_ENTITY_SCP_QUOTE = "scp_quote";
    /**
     * 询价单
     */
    public static final String MOB_ENTITY_SCP_INQUIRY = "scp_inquiry";


    /**
     * 采购申请单
     */
    public static final String MOB_ENTITY_SCP_REQUEST = "scp_request";
    /**
     * 退货通知单单据标识
     */
    public static final String MOB_ENTITY_SCP_RETURN_RECEIPT = "scp_return_receipt";

    /**
     * 报价单
     */
    public static final String MOB_ENTITY_SOURCING_QUOTE = "sourcing_quote";
    /**
     * 寻源项目
     */
    public static final String MOB_ENTITY_SOURCING_PROJECT = "sourcing_project";
    /**
     * 报名
     */
    public static final String MOB_ENTITY_ENROLL = "enroll";
    /**
     * 邀请函
     */
    public static final String MOB_ENTITY_SOURCING_INVITATION = "sourcing_invitation";
    /**
     * 中标通知书
     */
    public static final String MOB_ENTITY_SOURCING_NOTICE = "sourcing_notice";
    /**
     * 招标
     */
    public static final String MOB_ENTITY_SOURCING_TENDER = "sourcing_tender";
    /** end 应用单据标识 */


    /**
     * 供应商F7标识
     */
    public static final String BIZ_PARTNER_F7 = "bizpartnerf7";

    /** begin 主页flex标识 */
    /**
     * 供应商待提交报价
     */
    public static final String SUBMIT_QUOTEINPUT_COUNT = "submitquoteinputcount";

    /**
     * 供应商待处理采购订单
     */
    public static final String SUBMIT_PURORDER_COUNT = "submitpurordercount";

    /**
     * 供应商待处理送货通知
     */
    public static final String SUBMIT_DELIVERNOTICE_COUNT = "submitdelivernoticecount";

    /**
     * 供应商待提交报价flex
     */
    public static final String SUBMIT_QUOTEINPUT_FLEX = "submitquoteinputflex";

    /**
     * 供应商待处理采购订单flex
     */
    public static final String SUBMIT_PURORDER_FLEX = "submitpurorderflex";

    /**
     * 供应商待处理送货通知flex
     */
    public static final String SUBMIT_DELIVERNOTICE_FLEX = "submitdelivernoticeflex";


    /** end 主页flex标识 */


    /**
     * 明细单据体标识
     */
    public static final String ENTRY_ENTITY = "entryentity";

    /**
     * 标题
     */
    public static final String NOTICE_TITLE = "noticetitle";

    /**
     * 发布组织
     */
    public static final String QUO_ORG = "quoorg";

    /**
     * 业务时间
     */
    public static final String BIZ_TIME = "biztime";

    /**
     * 业务类型
     */
    public static final String BIZ_TYPE = "biztype";

    /**
     * 置顶
     */
    public static final String IS_TOP = "istop";

    /**
     * 业务后置,新建flex
     */
    public static final String AFTER_BUSINESS_FLEX = "afterbusinessflex";

    /**
     * 供应商通知跳单flex
     */
    public static final String ANNOUNCEMENT_LINKTORFM_FLEX = "announcementlinktorfmflex";

    /**
     * 供应商通知跳单按钮
     */
    public static final String ANNOUNCEMENT_LINKTORFM = "announcementlinktorfm";

    /**
     * 供应商通知跳单按钮标签
     */
    public static final String ANNOUNCEMENT_LINKTORFM_LAB = "announcementlinktorfmlab";
}
