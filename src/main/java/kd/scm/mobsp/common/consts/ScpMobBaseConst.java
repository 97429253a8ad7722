/*
 * Shared field and parameter keys used across the mobile supplier collaboration bills.
 */
package kd.scm.mobsp.common.consts;

/**
 * 公共基础常量
 *
 */
public class ScpMobBaseConst {
    /**
     * 主键
     */
    public static final String ID = "id";

    /**
     * 单据编号
     */
    public static final  String BILLNO = "billno";

    /**
     * 编号
     */
    public static final String NUMBER = "number";

    /**
     * 组织
     */
    public static final String ORG = "org";

    /**
     * 单据状态
     */
    public static final String BILLSTATUS = "billstatus";


    /**
     * Lowercase text form of boolean false.
     */
    public static final String FALSE = "false";

    /**
     * Key written in camel case, unlike the lowercase bill field keys above.
     */
    public static final String PRIMARY_KEY_ID = "pkId";

    /**
     * Bill id key, lowercase unlike PRIMARY_KEY_ID.
     */
    public static final String BILL_ID = "billid";
}
