// Stand-in for the supply-collaboration library: the data scope of the current user as a supplier business person
// (rows of scp_bizperson: user, purorgscope, rcvorgscope; "0" is no scope, no row no restriction): orders by
// purchasing and receiving org, the other bills by purchasing org.
package kd.scm.scp.common.util;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class ScpBillOfBizPersonFilter {

    /** Orders of the purchasing orgs in scope, received (on the header or a row) by the receiving orgs in scope. */
    public static List<QFilter> orderFilter() {
        List<QFilter> filters = purOrgFilter();
        List<Long> rcvOrgs = scope("rcvorgscope");
        if (!rcvOrgs.isEmpty()) {
            filters.add(new QFilter("rcvorg", "in", rcvOrgs).or(new QFilter("materialentry.entryrcvorg", "in", rcvOrgs)));
        }
        return filters;
    }

    /** Deliveries of the same scope as orders: purchasing org, receiving org on the header or a row. */
    public static List<QFilter> salOutStockFilter() {
        return orderFilter();
    }

    /** The orgs of one scope field over the user's business-person rows. */
    private static List<Long> scope(String field) {
        List<Long> orgs = new ArrayList<>();
        for (DynamicObject person : ScpBizPersonUtil.getOrgScopeList(new String[]{field})) {
            String scope = person.getString(field);
            if (scope != null && !"0".equals(scope)) {
                orgs.add(Long.valueOf(scope));
            }
        }
        return orgs;
    }

    /** Purchase returns of the purchasing orgs in scope. */
    public static List<QFilter> returnFilter() {
        return purOrgFilter();
    }

    /** Return notices of the purchasing orgs in scope. */
    public static List<QFilter> receiptReturnFilter() {
        return purOrgFilter();
    }

    /** Purchase requests of the purchasing orgs in scope. */
    public static List<QFilter> requestFilter() {
        return purOrgFilter();
    }

    /** Payment notices of the purchasing orgs in scope. */
    public static List<QFilter> payApplyFilter() {
        return purOrgFilter();
    }

    /** Payments of the purchasing orgs in scope. */
    public static List<QFilter> payFilter() {
        return purOrgFilter();
    }

    private static List<QFilter> purOrgFilter() {
        List<Long> purOrgs = scope("purorgscope");
        List<QFilter> filters = new ArrayList<>();
        if (!purOrgs.isEmpty()) {
            filters.add(new QFilter("org", "in", purOrgs));
        }
        return filters;
    }
}
