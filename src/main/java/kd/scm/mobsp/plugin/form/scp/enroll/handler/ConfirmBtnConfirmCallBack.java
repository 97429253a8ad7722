/*
 * Acts when a confirmation box closes: only a Yes result goes on. It then posts the bill id from
 * the form's show parameters, together with the registration data cached on the page, to the
 * enrollment confirm API. It reports the API's message as a success or an error. setView must be
 * called before the box closes, since every step reads the view field.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.handler;

import java.util.HashMap;
import java.util.Map;

import kd.bos.form.IConfirmCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.scm.mobsp.plugin.form.scp.enroll.EnrollRegPlugin;
import kd.scm.mobsp.plugin.form.scp.enroll.consts.EnrollConst;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollRegVo;
import kd.scmc.msmob.mvccore.JsonUtils;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;

/**
 * 确认按钮点击回调
 */
public class ConfirmBtnConfirmCallBack implements IConfirmCallBack {
	private IFormView view;

	public void setView(IFormView formView) {
		this.view = formView;
	}

	@Override
	public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
		if (messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) != 0)
			return;
		doRegister();
	}

	private void doRegister() {
		Map<String, Object> parameter = new HashMap<>(3);
		// The cast requires the custom parameter to be a Long; EnrollClickHandler stores it from
		// Long.parseLong, so it arrives boxed as a Long.
		Long billId = (Long) this.view.getFormShowParameter().getCustomParam(EnrollConst.FORM_SHOW_PARAMETER_BILL_ID);
		parameter.put("id", billId);

		EnrollRegVo regVo = getVo();
		parameter.put("data", regVo);
		OpenApiResult result = MobileApiCRUDUtils.callCRUDApi(parameter, EnrollConst.ENROLL_CONFIRM_URL, false);
		if (result.isStatus()) {
			this.view.showSuccessNotification(result.getMessage());
			// 刷新页面
			EnrollRegPlugin enrollRegPlugin = new EnrollRegPlugin();
			// On success, a fresh EnrollRegPlugin is bound to the same view and asked to reload
			// its data, so the page shows the state after registering.
			enrollRegPlugin.setView(view);
			enrollRegPlugin.setViewFromData();
		} else
			this.view.showErrorNotification(result.getMessage());
	}

	private EnrollRegVo getVo() {
		String bigObject = this.view.getPageCache()
				.getBigObject("API_PAGE_CACHE_KEY");
		return JsonUtils.deserialize(bigObject, EnrollRegVo.class);
	}
}
