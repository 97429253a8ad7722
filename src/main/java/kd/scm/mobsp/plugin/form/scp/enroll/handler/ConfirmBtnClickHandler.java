/*
 * Answers every click only with a tip notification saying that submitting enrollment details is
 * not supported on mobile and must be done on the PC.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.handler;

import java.util.EventObject;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.form.control.events.ClickListener;

public class ConfirmBtnClickHandler implements ClickListener {
	private IFormView view;

	public ConfirmBtnClickHandler(IFormView view) {
		this.view = view;

	}

	@Override
	public void click(EventObject evt) {
		String msg = String.format(
				ResManager.loadKDString("目前移动不支持提交报名信息，请到PC处理。", "ConfirmBtnClick_1",
						"scm-mobsp-form", new Object[0]), new Object[0]);
		view.showTipNotification(msg);
	}

}
