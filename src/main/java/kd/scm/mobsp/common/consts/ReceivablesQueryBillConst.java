package kd.scm.mobsp.common.consts;

/**
 * 收款查询常量
 *
 */
public class ReceivablesQueryBillConst {

    /**收款查询列表**/
    public static final String MOBSP_RECEIVABLES_QUERY_LIST = "mobsp_receivableslist";
    /**收款查询view**/
    public static final String MOBSP_RECEIVABLES_QUERY_VIEW = "mobsp_receivablesview";
}
