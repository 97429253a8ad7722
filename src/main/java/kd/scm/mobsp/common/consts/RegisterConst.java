package kd.scm.mobsp.common.consts;

/**
 * 注册页面常量
 */
public class RegisterConst {

    /** 主页面 */
    public static final String MAIN_LOGIN_PAGE = "mobsp_apphomepage_new";

    /**
     * 协议
     */
    public static final String AGREEMENT = "agreement";

    /**
     * 企业
     */
    public static final String ENTERPRISE = "enterprise";

    /** 统一社会信用代码 */
    public static final String CREDIT_NO = "creditno";

    /**
     * 联系人
     */
    public static final String NAME = "name";

    /**
     * 手机号码
     */
    public static final String NUMBER = "number";

    /** 是否同意 */
    public static final String IS_AGREED = "isagreed";

    /**
     * 提交
     */
    public static final String BTN_SUBMIT ="btn_submit";

    /**
     * 动态码 获取
     */
    public static final String GET_MSG ="getmsg";

    /**
     * 动态码倒数
     */
    public static final String COUNT_DOWN = "countdown";

    /** 进度条 */
    public static final String PROGRESSBAR_AP ="progressbarap";

    /**
     * 验证码
     */
    public static final String VALIDATE_CODE = "validatecode";

}
