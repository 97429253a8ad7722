/*
 * Fills home-page labels with counts of pending work: inquiries waiting for a quote, orders
 * waiting for confirmation and orders waiting for shipment. Each public method first checks one
 * permission item for the user, app and entity. It changes the label only when that check passes,
 * and it returns the check result so callers can decide what to do with the label. The two order
 * counts share the same steps: org-permission lookup, base filters, status and date filters, then
 * a distinct count.
 */
package kd.scm.mobsp.common.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.control.Label;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.scm.mobsp.common.enums.ConfirmStatusEnum;
import kd.scm.scp.common.helper.ScpCoreListFilterHelper;
import kd.scm.scp.common.util.ScpBillOfBizPersonFilter;
import kd.scmc.msmob.common.enums.BillStatusEnum;

/**
 * @description: 移动端首页, 待办业务统计工具类
 */
public class AppHomeToDoBusinessHelper {

    public static final Log LOG = LogFactory.getLog(AppHomeToDoBusinessHelper.class);
    private static final String BILLDATE = "billdate";


    /**
     * The inquiry count comes from a scm/quo business service and not from a query. The label
     * shows the size of the id set stored under the key "ids1".
     */
    public static boolean setNotQuoteInPutCount(Label label, String appId, long currUserId,String entityName) {
        boolean isPermission = kd.scmc.msmob.business.helper.PermissionHelper.userHasSpecificPerm(currUserId, appId,
                entityName, "47150e89000000ac");
        if (isPermission) {
            // 待报价的询价单数量
            Map<String,Set> resultMap = (Map<String, Set>) DispatchServiceHelper.invokeBizService("scm", "quo",
                    "IQuoInquiryService", "getInquiryTodoInfos");
            LOG.info(ResManager.loadKDString("调用协同待报价服务：【{}】","AppHomeToDoBusinessHelper_0",
                    "scm-mobsp-form", new Object[0]), resultMap);
            // The service result is used as is, so the map must hold "ids1" as a set of ids.
            Set<Long> toQuoInquiryIds = resultMap.get("ids1");
            label.setText(String.valueOf(toQuoInquiryIds.size()));
        }
        return isPermission;
    }

    /**
     * Counts audited scp_order bills with confirmation status "A" (UNCONFIRM) and a bill date from
     * startDate to endDate, both ends included.
     */
    public static boolean setNotConfirmOrderCount(Label label, Date startDate, Date endDate, String appId,
                                                  long currUserId,String entityName) {
        boolean hasPermission = kd.scmc.msmob.business.helper.PermissionHelper.userHasSpecificPerm(currUserId, appId,
                entityName, "47150e89000000ac");
        if (hasPermission) {
            // 待确认的订单过滤条件
            List<Long> hasViewPermOrgIds = getHasViewPermOrgIds(currUserId, appId, entityName);
            List<QFilter> emptyFilters = new ArrayList<>(10);
            // The base list filters are built from an empty list. The supplier-person order
            // filters and the conditions below are then added to them.
            List<QFilter> qFilters = ScpCoreListFilterHelper.setFilter(emptyFilters);
            List<QFilter> supPersonFilters = ScpBillOfBizPersonFilter.orderFilter();
            // A null org list means the user has permission in every org, so no org condition is
            // added. An empty list still adds an in-filter with no ids.
            if (hasViewPermOrgIds != null) {
                supPersonFilters.add(new QFilter("org.id", QCP.in, hasViewPermOrgIds));
            }
            supPersonFilters.add(new QFilter("cfmstatus", QCP.equals, ConfirmStatusEnum.UNCONFIRM.getValue()));
            supPersonFilters.add(new QFilter("billstatus", QCP.equals, BillStatusEnum.AUDIT.getValue()));
            supPersonFilters.add(new QFilter(BILLDATE, QCP.large_equals, startDate));
            supPersonFilters.add(new QFilter(BILLDATE, QCP.less_equals, endDate));
            qFilters.addAll(supPersonFilters);
            LOG.info(ResManager.loadKDString("待确认订单过滤条件日志：【{}】", "AppHomeToDoBusinessHelper_1",
                    "scm-mobsp-form", new Object[0]), qFilters);
            // 通过数据集去重
            int count = getBillCount("scp_order", qFilters);
            label.setText(String.valueOf(count));
        }
        return hasPermission;

    }

    /**
     * Counts audited scp_order bills with logistics status "A", in the same date range and under
     * the same permission rules as the confirmation count.
     */
    public static boolean setNotDeliverOrderCount(Label label, Date startDate, Date endDate, String appId,
                                                  long currUserId,String entityName) {
        boolean hasPermission = kd.scmc.msmob.business.helper.PermissionHelper.userHasSpecificPerm(currUserId, appId,
                entityName, "47150e89000000ac");
        if (hasPermission) {
            // 待发货的订单
            List<Long> hasViewPermOrgIds = getHasViewPermOrgIds(currUserId, appId, entityName);
            List<QFilter> emptyFilters = new ArrayList<>(10);
            List<QFilter> qFilters = ScpCoreListFilterHelper.setFilter(emptyFilters);
            List<QFilter> supPersonFilters = ScpBillOfBizPersonFilter.orderFilter();
            if (hasViewPermOrgIds != null) {
                supPersonFilters.add(new QFilter("org.id", QCP.in, hasViewPermOrgIds));
            }
            // "A" is the code that LogStatusEnum.NO_SHIPMENT uses.
            supPersonFilters.add(new QFilter("logstatus", QCP.equals, "A"));
            supPersonFilters.add(new QFilter("billstatus", QCP.equals, BillStatusEnum.AUDIT.getValue()));
            supPersonFilters.add(new QFilter(BILLDATE, QCP.large_equals, startDate));
            supPersonFilters.add(new QFilter(BILLDATE, QCP.less_equals, endDate));
            qFilters.addAll(supPersonFilters);
            LOG.info(ResManager.loadKDString("待发货订单过滤条件日志：【{}】","AppHomeToDoBusinessHelper_2",
                    "scm-mobsp-form", new Object[0]),
                    qFilters);
            int count = getBillCount("scp_order", qFilters);
            label.setText(String.valueOf(count));
        }
        return hasPermission;
    }

    /**
     * Queries id and billno and applies distinct before counting. Rows with the same id and billno
     * count once, so three such rows add 1 to the total. The try-with-resources block closes both
     * DataSets, even when counting throws.
     */
    private static int getBillCount(String entityName, List<QFilter> billCountFilter) {
        try (DataSet billData = QueryServiceHelper
                .queryDataSet(AppHomeToDoBusinessHelper.class.getName(), entityName, "id,billno",
                        billCountFilter.toArray(new QFilter[0]), null);
             DataSet billCount = billData.distinct()) {
            return billCount.count("id", false);
        }
    }

    /**
     * Asks the permission service for the orgs where the user holds the same permission item used
     * above, for the given app and entity.
     */
    private static List<Long> getHasViewPermOrgIds(long currUserId, String appId, String entityName) {
        List<Long> hasViewPermOrgIds = new ArrayList<>(10);
        // When there is no permission result the list stays empty and the count query is limited
        // to no orgs; a permission in every org gives null, and the count has no org limit.
        HasPermOrgResult hasPermOrgResult = PermissionServiceHelper
                .getAllPermOrgs(Long.valueOf(currUserId), appId, entityName, "47150e89000000ac");
        if (hasPermOrgResult != null) {
            hasViewPermOrgIds = hasPermOrgResult.hasAllOrgPerm() ? null : hasPermOrgResult.getHasPermOrgs();
        }
        return hasViewPermOrgIds;

    }
}
