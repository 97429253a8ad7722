/*
 * String keys shared by the invitation handlers: open-API routes, mobile form ids, page-cache keys
 * and parameter names. The accept and reject callbacks read the invitation and supplier ids from
 * the page cache under these keys.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.consts;

/**
 * 邀请单常量，用于移动端供应商采购交互类
 *
 */
public final class InvitationConst {

    public static final String GET_DETAIL_URL = "/v2/tnd/tnd_inviteletter/getDetail";

    /**
     * Action id that the reason page's close callback carries back to the detail plugin.
     */
    public static final String REASON_PAGE_CLOSE = "reason_page_close";

    public static final String GET_LIST_URL = "/v2/tnd/tnd_query/getList";

    public static final String DETAIL_PAGE_IDENTIFIER = "mobsp_sourcing_invi_bill";

    public static final String PC_ENTITY = "tnd_inviteletter";

    public static final String REASON_PAGE_IDENTIFIER = "mobsp_sourcing_rej_reason";

    private InvitationConst(){

    }
    public static final String INVITATION_ID = "id";

    // 缓存邀请单id
    public static final String CACHE_INVITATION_ID = "cached_invitation_id";


    // 寻源项目详情标识，用于跳转到寻源项目详情
    public static final String SOURCING_PROJECT_DETAIL_IDENTIFIER = "mobsp_sourcing_sourbill";
    // 寻源项目详情主键传参字段，用于跳转到寻源项目详情
    public static final String SOURCING_PROJECT_ID = "id";
    // 寻源项目主键在页面缓存中的键，用于跳转到寻源项目详情
    public static final String SOURCING_PROJECT_ID_TRANS = "project_id";

    /**
     * Used both as a page-cache key and as the reason page's parameter name.
     */
    public static final String SUP_ID = "supId";

}
