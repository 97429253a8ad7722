package kd.scm.mobsp.common.consts;

/**
 * 对账单常量
 *
 */
public class CheckAccountBillConst {

    /**来源单据**/
    public static final String ORIGIN = "origin";

    /**
     * 对账单单据标识
     **/
    public static final String MOBSP_CHECK_ACCOUNT_VIEW = "mobsp_checkaccountview";

    /**
     * 对账单明细单据标识
     **/
    public static final String MOBSP_CHECKACC_ENTRY_VIEW = "mobsp_checkacc_entryview";
}
