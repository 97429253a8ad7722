/*
 * Closes the form view it was constructed with whenever its clicked control fires, so each
 * instance serves a single view.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.handler;

import java.util.EventObject;

import kd.bos.form.IFormView;
import kd.bos.form.control.events.ClickListener;

/**
 * 取消按钮点击监听类
 */
public class CancelBtnClickHandler implements ClickListener {
	private IFormView view;

	public CancelBtnClickHandler(IFormView view) {
		this.view = view;
	}

	@Override
	public void click(EventObject evt) {
		this.view.close();
	}

}
