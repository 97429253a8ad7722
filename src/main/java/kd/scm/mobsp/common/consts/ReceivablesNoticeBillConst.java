package kd.scm.mobsp.common.consts;

/**
 * 收款通知常量
 *
 */
public class ReceivablesNoticeBillConst {

    /**收款通知列表**/
    public static final String MOBSP_RECEIVABLES_NOTICE_LIST = "mobsp_receivablesntclist";
    /**收款通知view**/
    public static final String MOBSP_RECEIVABLES_NOTICE_VIEW = "mobsp_receivablesntcview";

    /**计划收款日期**/
    public static final String DUE_DATE = "duedate";
    /**计划收款日期标签**/
    public static final String DUEDATE_EMPTY_VALUE_LABEL_KEY = "duedatelabel";

    /**到期日期**/
    public static final String ENTRY_EXPECT_DATE = "entryexpectdate";
    /**到期日期标签**/
    public static final String EXPECTDATE_EMPTY_VALUE_LABEL_KEY = "entryexpectdatelabel";

}
