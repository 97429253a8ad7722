/*
 * Shared keys for the notice list and detail plugins: endpoint paths, the detail form id, the
 * custom parameter name, the PC entity number and page-cache keys.
 */
package kd.scm.mobsp.plugin.form.scp.notice.consts;

/**
 * 中标（成交）通知书常量配置：
 */
public final class NoticeConst {

    /**
     * 列表获取的URL
     */
    public static final String GET_NOTICE_LIST_URL = "/v2/tnd/tnd_query/getList";

    public static final String DETAIL_PAGE_IDENTIFIER = "mobsp_sourcing_noticebill";

    public static final String NOTICE_ID = "id";

    public static final String PC_ENTITY = "tnd_winnotice";

    public static final String GET_NOTICE_DETAIL_URL = "/v2/tnd/tnd_winnotice/getDetail";
    /**
     * Cache keys written by the list and detail plugins, and read back under the same names.
     */
    public static final String CACHED_NOTICE_ID = "cached_id";
    public static final String CACHED_ORG_ID = "cached_or_id";
    public static final String SUP_ID = "supId";

    public static final String MUTEX = "mutex";

    /**
     * Private so the constant holder cannot be instantiated.
     */
    private NoticeConst() {
    }

}
