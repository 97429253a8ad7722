/*
 * Holds the string keys shared by the quote pages: open API paths, page identifiers, entity keys
 * and the names of custom show parameters. GET_PUR_LIST_URL and GET_COMPONENT_DETAIL_URL hold the
 * same path, and the purchase list component requests the latter. Of the two display-mode values,
 * the entry page compares only against CAN_NOT_MODIFY, so any other value leaves the entry
 * editable subject to the other rules.
 */
package kd.scm.mobsp.plugin.form.scp.quote.consts;

/**
 * 报价单常量类
 *
 */
public final class QuoteConst {
    // 报价单
    // 获取报价单列表URL
    public static final String GET_QUOTE_LIST_URL = "/v2/tnd/tnd_quotebill/getList";
    // 获取BillId需要的参数
    public static final String QUOTE_BILL_ID = "id";
    // 获取BillId作为真实值返回的字段
    public static final String CACHED_BILL_ID = "valueId";
    // 报价单详情页面Identifier
    public static final String QUOTE_DETAIL_IDENTIFIER = "mobsp_sourcing_quotebill";
    /**
     * Entity key for the quote bill, used by the attachment file check, the config-driven locking
     * and as the parent entity of the purchase list request.
     */
    public static final String PC_ENTITY = "tnd_quotebill";
    public static final String MUTEX = "mutex";
    // 分录全锁定条件
    public static final String ENTRY_DISPLAY_MODE_TRANS = "entry_display_mode";
    // 报价单分录页面Identifier
    public static final String QUOTE_ENTRY_IDENTIFIER = "mobsp_quote_entry_view";
    // 获取报价单当前状态
    public static final String OPEN_STATUS = "open_status";
    // 获取报价单详情URL
    public static final String GET_QUOTE_DETAIL_URL = "/v2/tnd/tnd_quotebill/getDetail";
    // 撤销报价URL
    public static final String UNQUOTE_URL = "/v2/tnd/tnd_quotebill/unquote";
    // 报价单保存URL
    public static final String SAVE_URL = "/v2/tnd/tnd_quotebill/save/v2";
    // 报价URL
    public static final String QUOTE_URL = "/v2/tnd/tnd_quotebill/quote/v2";
    // 获取采购清单详情URL
    public static final String GET_PUR_LIST_URL = "/v2/src/src_purlist_stand/getDetail";
    // 采购清单元数据
    public static final String COMPONENT_ENTITY = "src_purlist_stand";
    // 获取组件详情URL
    public static final String GET_COMPONENT_DETAIL_URL = "/v2/src/src_purlist_stand/getDetail";
    // 可编辑
    public static final String CAN_MODIFY = "can_modify";
    // 不可编辑
    public static final String CAN_NOT_MODIFY = "can_not_modify";
    public static final String MANAGE_TYPE_PACKAGE = "2";

    /**
     * Private constructor keeps the class from being instantiated, since it only holds constants.
     */
    private QuoteConst() {
    }
}
