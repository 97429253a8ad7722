/*
 * Fills the to-do business card on the home page with counts and decides which of its three panels
 * the user may see. buildControl runs the base build and then sets the counts through
 * AppHomeToDoBusinessHelper. For "scp_order" it fills two labels within the page's date range via
 * setNotConfirmOrderCount and setNotDeliverOrderCount, and for "quo_inquiry" it fills the
 * quote-input label. checkPermission walks getControlPermItems and maps each panel key to whether
 * the current user may view its entity.
 */
package kd.scm.mobsp.common.design.hompage.region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.context.RequestContext;
import kd.bos.form.IFormView;
import kd.bos.form.control.Label;
import kd.bos.metadata.form.ContainerAp;
import kd.scm.mobsp.common.helper.AppHomeToDoBusinessHelper;
import kd.scmc.msmob.business.helper.PermissionHelper;
import kd.scmc.msmob.common.design.homepage.region.CheckPermissionMultipleRegion;
import kd.scmc.msmob.pojo.CardData;
import kd.scmc.msmob.pojo.ControlPermInfo;
import kd.scmc.msmob.pojo.PermItemInfo;

/**
 * description: 待办业务
 *
 */
public class MobspToDoBusinessRegion extends CheckPermissionMultipleRegion {

    private static final String QUO = "quo";
    private static final String SCP = "scp";

    public MobspToDoBusinessRegion(String id, String parentId, String homePageId, IFormView view) {
        super(id, parentId, homePageId, view);
    }

    @Override
    public void buildControl(ContainerAp<?> homePageContainer, CardData setting, IFormView view) {
        // Counts are written on every build; this region applies no permission check of its own
        // before writing them.
        super.buildControl(homePageContainer, setting, view);
        this.setToDoBusinessCard();
    }

    /**
     * 设置待办业务卡片
     */
    public void setToDoBusinessCard() {
        // Read once and passed down, so all three counts are for the same user.
        long currUserId = RequestContext.get().getCurrUserId();
        // 待处理业务单据类型
        List<String> entityNames = new ArrayList<>(2);
        // Only these two entity names have a case in setCountAndVisible; a name added here without
        // a matching case does nothing.
        entityNames.add("scp_order");
        entityNames.add("quo_inquiry");
        this.setCountAndVisible(entityNames, currUserId);
    }

    /**
     * 待处理业务设置页面数量和可见关系
     */
    private void setCountAndVisible(List<String> entityNames, long currUserId) {
        // 应用首页界面时间范围框
        Date startDate = (Date) this.getView().getModel().getValue("todobusiness_startdate");
        // These are the same model fields the notice region reads, so both regions use one date
        // range.
        Date endDate = (Date) this.getView().getModel().getValue("todobusiness_enddate");

        // 应用首页订单、通知控件
        Label scpPurOrderLab = (Label) this.getView().getControl("submitpurordercount");
        // Each label is looked up once before the loop and handed to exactly one helper call.
        Label scpDeliverNoticeLab = (Label) this.getView().getControl("submitdelivernoticecount");
        Label scpQuoteInputLab = (Label) this.getView().getControl("submitquoteinputcount");

        for (String entityName : entityNames) {
            switch (entityName) {
                // One entity feeds two labels, both with the "scp" app ID and the same date range.
                case "scp_order":
                    //待确认采购订单
                    AppHomeToDoBusinessHelper.setNotConfirmOrderCount(scpPurOrderLab, startDate, endDate, SCP, currUserId, entityName);
                    //待发货采购通知
                    AppHomeToDoBusinessHelper.setNotDeliverOrderCount(scpDeliverNoticeLab, startDate, endDate, SCP, currUserId, entityName);
                    break;

                // This count takes no dates, so the page's date range does not narrow it.
                case "quo_inquiry":
                    //待填写询价数
                    AppHomeToDoBusinessHelper.setNotQuoteInPutCount(scpQuoteInputLab, QUO, currUserId, entityName);
                    break;
                // Entity names without a case are skipped without any error.
                default:
                    break;
            }
        }
    }

    // 查看权限 ID
    private static final String VIEW_PERM_ID = "47150e89000000ac";

    /**
     * 返回卡片控件的 HashMap<卡片控件, 是否有权限>
     */
    @Override
    public Map<String, Boolean> checkPermission() {
        // Keys are panel keys such as "submitpurorderflex", not the count labels such as
        // "submitpurordercount".
        Map<String, Boolean> checkResult = new HashMap<>(4);
        for (ControlPermInfo controlPermItem : this.getControlPermItems()) {
            controlPermItem.getOpPermItemList().forEach(opItem -> {
                opItem.getPermItemIds().forEach(permItem -> {
                    // This always checks VIEW_PERM_ID, whatever the item's permission id;
                    // "quo_inquiry" is checked under the "quo" app, the orders under "scp".
                    String appId = "quo_inquiry".equals(opItem.getEntityKey()) ? QUO : SCP;
                    boolean hasPermission = PermissionHelper.userHasSpecificPerm(RequestContext.get().getCurrUserId(), appId, opItem.getEntityKey(), VIEW_PERM_ID);
                    // Both "scp_order" panels get the same answer. Example: a user with the view
                    // item on "scp_order" but not on "quo_inquiry" gets true for
                    // submitpurorderflex and submitdelivernoticeflex and false for
                    // submitquoteinputflex.
                    checkResult.put(controlPermItem.getControlKey(), hasPermission);
                });
            });
        }
        return checkResult;
    }

    @Override
    public List<ControlPermInfo> getControlPermItems() {
        // Three panels, each with one PermItemInfo; two share the entity "scp_order", so they
        // cannot be granted separately.
        return Stream.of(
                        new ControlPermInfo(
                                "submitpurorderflex",
                                null,
                                Stream.of(new PermItemInfo("scp_order", Collections.singletonList(VIEW_PERM_ID)))
                                        .collect(Collectors.toList())
                        ),
                        new ControlPermInfo(
                                "submitdelivernoticeflex",
                                null,
                                Stream.of(new PermItemInfo("scp_order", Collections.singletonList(VIEW_PERM_ID)))
                                        .collect(Collectors.toList())
                        ),
                        new ControlPermInfo(
                                "submitquoteinputflex",
                                null,
                                Stream.of(new PermItemInfo("quo_inquiry", Collections.singletonList(VIEW_PERM_ID)))
                                        .collect(Collectors.toList())
                        )
                )
                .collect(Collectors.toList());
    }

}
