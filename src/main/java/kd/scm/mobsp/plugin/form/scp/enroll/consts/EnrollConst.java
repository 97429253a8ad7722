/*
 * Holds the string keys shared by the enrollment pages. These cover entity and page identifiers,
 * endpoint paths for the list, detail, registration, component, status and confirm calls, and the
 * parameter names used to pass ids and page mode between forms. EnrollRegPlugin reads the bill id
 * under FORM_SHOW_PARAMETER_BILL_ID and sends it under the literal "billId", which is the same
 * string.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.consts;

/**
 * 报名回执单常量
 */
public class EnrollConst {
    /**
     * Private constructor: the class only carries constants and is not instantiated.
     */
    private EnrollConst(){}

    /**
     * PC端单据标识
     */
    public static final String PC_ENTITY = "tnd_apply";

    // 详情页标识符
    public static final String DETAIL_PAGE_IDENTIFIER = "mobsp_sourcing_enrollbill";

    //获取单据列表的接口
    public static final String GET_LIST_URL = "/v2/tnd/tnd_query/getList";

    //获取单据详情的接口
    public static final String GET_DETAIL_URL = "/v2/tnd/tnd_apply/getDetail";

    //报名明细界面标识:
    public static final String ENTRY_VIEW_IDENTIFIER = "mobsp_enroll_entry_view";

    //查询参数 - 单据id
    public static final String CACHED_BILL_ID = "billId";

    // 查询条件 - 组织id
    public static final String CACHED_ORG_ID = "chached_org_id";

    // 查询条件 - 项目号
    public static final String CACHED_PROJECT_ID = "projectNo";

    /**
     * 报名回执界面接口
     */
    //获取单据报名信息的接口
    public static final String GET_REG_DETAIL_URL = "/v2/tnd/tnd_apply/getEntrollInfo";

    //报名回执信息FormShowParameter参数 - 单据id
    public static final String FORM_SHOW_PARAMETER_BILL_ID = "billId";

    //报名回执信息界面标识:
    public static final String REG_PAGE_IDENTIFIER = "mobsp_sourcing_reg";

    /**
     * 页面修改状态修改和查看
     */
    public static final String PAGE_MODIFY_VIEW_STATUS = "modify_or_view";
    /**
     * EnrollRegPlugin compares only against MODIFY, so VIEW, or any other or absent value, opens
     * the page read-only.
     */
    public static final String MODIFY = "modify";
    public static final String VIEW = "view";

    //采购清单组件标识
    public static final String COMPONENT_ENTITY = "src_purlist_stand";

    //获取采购清单组件详情的接口
    public static final String GET_COMPONENT_DETAIL_URL = "/v2/src/src_purlist_stand/getDetail";

    //获取查询是否报名的状态
    public static final String GET_ENROLL_STATUS_URL = "/v2/tnd/tnd_apply/getEntrollStatus";

    //获取报名确认的接口
    public static final String ENROLL_CONFIRM_URL = "/v2/tnd/tnd_apply/confirm";


}
