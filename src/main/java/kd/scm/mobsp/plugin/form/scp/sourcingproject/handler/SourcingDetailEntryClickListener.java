/*
 * Handles a tap on a task row of the sourcing project form by opening the matching mobile bill
 * page. entryRowClick reads the SourcingDetailVo cached on the view, takes the task at the tapped
 * row index, and maps the task's PC entity name to a mobile form id through targetPageMap.
 * Entities without a mapping get an error notification. Mapped ones go through
 * checkModifyAndMutex, and the page is opened as a floating form, with the bill id passed as the
 * "id" parameter, only when that check returns true.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject.handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.plugin.form.scp.invitation.enumration.ReplyStatusEnum;
import kd.scm.mobsp.plugin.form.scp.invitation.vo.InvitationDetailVo;
import kd.scm.mobsp.plugin.form.scp.notice.vo.NoticeDetailVo;
import kd.scm.mobsp.plugin.form.scp.quote.enumeration.BillStatusEnum;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.consts.SourcingConst;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.SourcingDetailVo;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.task.GetTaskQueryResult;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>类描述: 寻源项目表单分录行点击事件</p>
 *
 */
public class SourcingDetailEntryClickListener implements RowClickEventListener {

    private final AbstractMobBillPlugIn plugIn;

    /**
     * Keys are PC entity names as returned by GetTaskQueryResult.getEntityName, and values are
     * mobile form ids; a task whose entity is missing here cannot be opened from its row.
     */
    private static final Map<String, String> targetPageMap = new HashMap<>();

    static {
        targetPageMap.put("tnd_apply", "mobsp_sourcing_enrollbill");
        targetPageMap.put("tnd_quotebill", "mobsp_sourcing_quotebill");
        targetPageMap.put("tnd_inviteletter", "mobsp_sourcing_invi_bill");
        targetPageMap.put("tnd_winnotice", "mobsp_sourcing_noticebill");
        targetPageMap.put("tnd_tenderbill", "mobsp_sourcing_tenderbill");
    }

    private IFormView view;

    public SourcingDetailEntryClickListener(IFormView view, AbstractMobBillPlugIn plugIn) {
        this.view = view;
        this.plugIn = plugIn;
    }

    public void entryRowClick(RowClickEvent evt) {

        // 找到数据
        SourcingDetailVo cachedObject = MobileApiRendererUtils.getCachedObject(view);
        List<GetTaskQueryResult> taskList = cachedObject.getTaskList();
        // The tapped row index is used directly as a position in the cached task list, so the rows
        // and the list must be in the same order.
        GetTaskQueryResult task = taskList.get(evt.getRow());

        // 校验功能
        String entityName = task.getEntityName();
        String targetPageId = targetPageMap.get(entityName);

        // For example, a task whose entity is not one of the five mapped names gets null here, so
        // the user sees the task's node name in the message and nothing opens.
        if (StringUtils.isEmpty(targetPageId)) {
            String errMsg = String.format(ResManager.loadKDString("暂未支持“%s”功能，如需查看单据详情，请前往PC端处理。", "SourcingDetailEntryClickListener_0", "scm-mobsp-form"), task.getNodeName());
            view.showErrorNotification(errMsg);
            return;
        }

        // 呈现单据
        MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
        long billId = task.getBillId();

        // 互斥下是否可跳转
        boolean check = checkModifyAndMutex(billId, entityName);

        // When the check returns false the page is not opened; instead, the bill id and the target
        // form id are stored in the page cache under the SourcingConst keys.
        if (!check) {
            // 缓存单据ID及目标页面标识
            view.getPageCache().put(SourcingConst.CACHED_BILL_ID, String.valueOf(billId));
            view.getPageCache().put(SourcingConst.CACHED_PAGE_IDENTIFIER, targetPageId);
            return;
        }
        mobileFormShowParameter.setCustomParam("id", billId);
        mobileFormShowParameter.setFormId(targetPageId);
        mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        view.showForm(mobileFormShowParameter);
    }

    /**
     * 校验是否修改及互斥
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean checkModifyAndMutex(long billId, String pcEntity) {
        // Each bill type passes its own detail VO, status value and detail API path, plus the
        // names of its status and organisation fields, which differ per API (billstatus/org_id for
        // quotes, replyStatus/purOrg for invitations and award notices, billStatus/purOrgId for
        // tenders). tnd_apply falls to the default, so enrolment bills open without a check.
        switch (pcEntity) {
            case "tnd_quotebill":
                return PermissionHelper.checkModifyAndMutex(plugIn, billId, new QuoteBillDetailVo(), BillStatusEnum.SAVE, "/v2/tnd/tnd_quotebill/getDetail", "billstatus", "org_id", pcEntity);
            case "tnd_inviteletter":
                return PermissionHelper.checkModifyAndMutex(plugIn, billId, new InvitationDetailVo(), ReplyStatusEnum.A, "/v2/tnd/tnd_inviteletter/getDetail", "replyStatus", "purOrg", pcEntity);
            case "tnd_winnotice":
                return PermissionHelper.checkModifyAndMutex(plugIn, billId, new NoticeDetailVo(), ReplyStatusEnum.A, "/v2/tnd/tnd_winnotice/getDetail", "replyStatus", "purOrg", pcEntity);
            case "tnd_tenderbill":
                return PermissionHelper.checkModifyAndMutex(plugIn, billId, new TenderDetailVo(), BillStatusEnum.SAVE, "/v2/tnd/tnd_tenderbill/getDetail", "billStatus", "purOrgId", pcEntity);
            default:
                return true;
        }
    }

}
