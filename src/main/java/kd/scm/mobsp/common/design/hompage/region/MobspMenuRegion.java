/*
 * Decides which menu entries on the home page the current user may see. getControlPermItems maps
 * each of 20 menu control keys to one entity key and the view permission item. checkPermission
 * walks that list and asks PermissionHelper whether the current user holds that item for that
 * entity in the right app. Entities "quo_quote" and "quo_inquiry" are checked in the "quo" app
 * alone, and all others pass if the user has the item in either "scp" or "tnd". The result maps
 * each control key to true or false.
 */
package kd.scm.mobsp.common.design.hompage.region;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.form.IFormView;
import kd.scmc.msmob.business.helper.PermissionHelper;
import kd.scmc.msmob.common.design.homepage.region.MenuRegion;
import kd.scmc.msmob.pojo.ControlPermInfo;
import kd.scmc.msmob.pojo.PermItemInfo;

public class MobspMenuRegion extends MenuRegion {

    /**
     * App ID tried first for every entity other than the two "quo" ones.
     */
    private static final String SCP = "scp";
    private static final String QUO = "quo";
    /**
     * App ID tried second, only when the "scp" check returns false.
     */
    private static final String SOURCING = "tnd";

    public MobspMenuRegion(String id, String parentId, String homePageId, String morePageId, IFormView view) {
        super(id, parentId, homePageId, morePageId, view);
    }

    /**
     * Passes null for all four IDs and keeps only the view; checkPermission and
     * getControlPermItems here read none of those IDs.
     */
    public MobspMenuRegion(IFormView view) {
        super(null, null, null, null, view);
    }

    /**
     * 报价、询价单按报价应用校验权限，其余按协同或寻源应用校验权限
     */
    @Override
    public Map<String, Boolean> checkPermission() {
        // Keyed by control key, such as "scp_receipt_order", not by entity key; the capacity of 4
        // is only a starting size for 20 entries.
        Map<String, Boolean> checkResult = new HashMap<>(4);
        // getControlPermItems builds a new list on every call, so each check rebuilds all 20
        // entries.
        for (ControlPermInfo controlPermItem : this.getControlPermItems()) {
            controlPermItem.getOpPermItemList().forEach(opItem -> {
                opItem.getPermItemIds().forEach(permItem -> {
                    // Only these two entity keys go to the "quo" app; the match is exact, so every
                    // other key falls to the else branch.
                    if("quo_quote".equals(opItem.getEntityKey()) || "quo_inquiry".equals(opItem.getEntityKey())) {
                        // Example: control "scp_quote" maps to entity "quo_quote", so its value is
                        // whether the current user holds the view item for "quo_quote" in "quo".
                        boolean permResult = PermissionHelper.userHasSpecificPerm(RequestContext.get().getCurrUserId(), QUO, opItem.getEntityKey(), permItem);
                        // put overwrites, so if a control had several permission items only the
                        // last one checked would count; each entry defined below has exactly one.
                        checkResult.put(controlPermItem.getControlKey(), permResult);
                    } else {
                        // The || short-circuits, so "tnd" is asked only when "scp" says no.
                        // Example: "sourcing_project" maps to "tnd_project" and is true if either
                        // app grants the view item.
                        boolean permResult = PermissionHelper.userHasSpecificPerm(RequestContext.get().getCurrUserId(), SCP, opItem.getEntityKey(), permItem)
                                || PermissionHelper.userHasSpecificPerm(RequestContext.get().getCurrUserId(), SOURCING, opItem.getEntityKey(), permItem);
                        checkResult.put(controlPermItem.getControlKey(), permResult);
                    }
                });
            });
        }
        // A control that is absent from getControlPermItems has no key in this map.
        return checkResult;
    }

    // 查看权限 ID
    private static final String VIEW_PERM_ID = "47150e89000000ac";

    /**
     * Each ControlPermInfo pairs a control key with a null second argument and a single
     * PermItemInfo of one entity key and VIEW_PERM_ID. Several control keys differ from their
     * entity key, such as "scp_purin_order" to "scp_instock" or "enroll" to "tnd_apply", so a new
     * menu entry needs both names right. Arrays.asList returns a fixed-size list, so callers
     * cannot add or remove entries.
     */
    @Override
    public List<ControlPermInfo> getControlPermItems() {
        return Arrays.asList(
                new ControlPermInfo(
                        "scp_order",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_order", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_quote",
                        null,
                        Collections.singletonList(new PermItemInfo("quo_quote", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_inquiry",
                        null,
                        Collections.singletonList(new PermItemInfo("quo_inquiry", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_saloutstock",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_saloutstock", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_receipt_order",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_receipt", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_purin_order",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_instock", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_check",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_check", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_order_change",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_ordchange", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_invoice",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_invoice", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_purin_returns",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_return", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_request",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_request", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_return_receipt",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_return_receipt", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_payapply",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_payapply", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "scp_pay",
                        null,
                        Collections.singletonList(new PermItemInfo("scp_pay", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "sourcing_quote",
                        null,
                        Collections.singletonList(new PermItemInfo("tnd_quotebill", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "sourcing_project",
                        null,
                        Collections.singletonList(new PermItemInfo("tnd_project", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "enroll",
                        null,
                        Collections.singletonList(new PermItemInfo("tnd_apply", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "sourcing_invitation",
                        null,
                        Collections.singletonList(new PermItemInfo("tnd_inviteletter", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "sourcing_notice",
                        null,
                        Collections.singletonList(new PermItemInfo("tnd_winnotice", Collections.singletonList(VIEW_PERM_ID)))
                ),
                new ControlPermInfo(
                        "sourcing_tender",
                        null,
                        Collections.singletonList(new PermItemInfo("tnd_tenderbill", Collections.singletonList(VIEW_PERM_ID)))
                )
        );
    }
}
