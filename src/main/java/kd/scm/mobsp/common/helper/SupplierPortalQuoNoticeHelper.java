package kd.scm.mobsp.common.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 *@description  supplier portal quo notice 供应商门户首页视图辅助类
 *
 */
public class SupplierPortalQuoNoticeHelper {

    private static final String SELECT_FIELDS = "id,billno,billstatus,noticetitle,org,billdate,biztype,istop";
    /**
     * Pinned notices come first, then the newest by bill date.
     */
    private static final String ORDER_BY = "istop desc,billdate desc";
    /**
     * 实体名称
     */
    private static final String QUO_NOTICE = "quo_notice";

    /**
     * notice query
     * @param qFilters QFilter list
     * @return notice query result
     */
    public static DynamicObject[] getQueryQuoNotice(List<QFilter> qFilters) {
        return BusinessDataServiceHelper.load(QUO_NOTICE, SELECT_FIELDS, qFilters.toArray(new QFilter[0]), ORDER_BY);
    }

}
