/*
 * Loads notice bills for a mobile home page with a fixed set of header fields.
 */
package kd.scm.mobsp.common.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class AppHomeQuoNoticeHelper {

    /**
     * 查询字段
     */
    private static final String SELECT_FIELDS = "id,"
        + "billno,"
        + "billstatus,"
        + "noticetitle,"
        + "org,"
        + "billdate,"
        + "biztype,"
        + "istop";
    /**
     * 查询函件
     *
     * @param entityName 实体
     * @param qFilters 过滤信息
     * @return 结果
     */
    public static DynamicObject[] getQueryQuoNotice(String entityName, List<QFilter> qFilters) {
        // Rows are sorted by the istop flag in descending order and then by newest bill date, so
        // pinned notices come before the others. The filter list must not be null, because it is
        // converted to an array.
        return  BusinessDataServiceHelper.load(entityName,
                SELECT_FIELDS,
                qFilters.toArray(new QFilter[0]),
                "istop desc,billdate desc");
    }
}
