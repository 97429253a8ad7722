package kd.scm.mobsp.plugin.form.scp.sourcingproject.consts;

/**
 * <p>类描述: 寻源项目常量类</p>
 *
 */
public class SourcingConst {

    /**
     * 互斥标识
     */
    public static final String MUTEX = "mutex";

    /**
     * 修改标识
     */
    public static final String MODIFY = "modify";


    /**
     * 缓存单据ID
     */
    public static final String CACHED_BILL_ID = "cached_bill_id";

    /**
     * 缓存页面标识
     */
    public static final String CACHED_PAGE_IDENTIFIER = "page_identifier";
}
