/*
 * Opens the enrollment registration page as a floating mobile form, after a chain of checks that
 * can each stop the click. The user must hold the enroll permission for the cached organization,
 * and the cached bill detail must have a non-empty business status. That status must not be the D
 * value, whose message reports the bill as terminated. The page opens in modify mode when the
 * enrollment status equals EnrollStatusEnum.A and in view mode otherwise, and it receives the
 * cached bill id.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.handler;

import java.util.EventObject;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.events.ClickListener;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.plugin.form.scp.enroll.consts.EnrollConst;
import kd.scm.mobsp.plugin.form.scp.enroll.enumeration.EnrollBizStatusEnum;
import kd.scm.mobsp.plugin.form.scp.enroll.enumeration.EnrollStatusEnum;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollBillDetailVo;
import kd.scmc.msmob.common.utils.MetaUtils;
import kd.scmc.msmob.mvccore.JsonUtils;

/**
 * 投标点击按钮事件
 */
public class EnrollClickHandler implements ClickListener {

	private final IFormView view;

	public EnrollClickHandler(IFormView view) {
		this.view = view;
	}

	@Override
	public void click(EventObject evt) {
		// 检测用户是否有报名的权限
		long orgId = Long.parseLong(view.getPageCache().get(EnrollConst.CACHED_ORG_ID));
		String appId = MetaUtils.getPcAppId(EnrollConst.PC_ENTITY);
		String permItemId = PermissionHelper.getPermItemId("TND_ENROLL");
		boolean enrollOpPermission = PermissionHelper.checkPermission(orgId, appId, EnrollConst.PC_ENTITY,
				permItemId);
		if (!enrollOpPermission) {
			String msg = ResManager.loadKDString("无“投标报名”的“报名”权限，请联系管理员。", "EnrollClickHandler_2", "scm-mobsp-form",
					new Object[0]);
			view.showErrorNotification(msg);
			return;
		}

		String bigObject = this.view.getPageCache().getBigObject("API_PAGE_CACHE_KEY");
		EnrollBillDetailVo value = JsonUtils.deserialize(bigObject, EnrollBillDetailVo.class);
		String bizStatus = value == null ? null : value.getBizstatus();
		if (bizStatus == null || "".equals(bizStatus)) {
			// A missing detail or an empty status is raised as an exception, unlike the later
			// checks, which only show a notification and return.
			throw new KDBizException(
					ResManager.loadKDString("单据业务状态为空。", "EnrollClickHandler_0", "scm-mobsp-form", new Object[0]));
		}

		if (EnrollBizStatusEnum.D.getFieldValue().equals(bizStatus)) {
			String msg = ResManager.loadKDString("%s已终止，不允许进行此操作。", "EnrollClickHandler_1", "scm-mobsp-form",
					new Object[] { value.getBillno() });
			view.showTipNotification(msg);
			return;
		}

		String enrollStatus = value.getEnrollStatus();
		String modifyOrView = EnrollStatusEnum.A.getFieldValue().equals(enrollStatus) ? EnrollConst.MODIFY
				: EnrollConst.VIEW;

		MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
		String billId = view.getPageCache().get(EnrollConst.CACHED_BILL_ID);
		// Stored as a Long, which ConfirmBtnConfirmCallBack casts back when it registers.
		mobileFormShowParameter.setCustomParam(EnrollConst.FORM_SHOW_PARAMETER_BILL_ID, Long.parseLong(billId));
		mobileFormShowParameter.setCustomParam(EnrollConst.PAGE_MODIFY_VIEW_STATUS, modifyOrView);
		mobileFormShowParameter.setFormId(EnrollConst.REG_PAGE_IDENTIFIER);
		mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Floating);
		view.showForm(mobileFormShowParameter);
	}
}
