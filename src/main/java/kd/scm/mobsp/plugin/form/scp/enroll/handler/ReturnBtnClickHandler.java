/*
 * Closes the form view it was given on each click of its control, the same way the cancel handler
 * does.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.handler;

import java.util.EventObject;

import kd.bos.form.IFormView;
import kd.bos.form.control.events.ClickListener;

/**
 * 返回按钮点击监听类
 */
public class ReturnBtnClickHandler implements ClickListener {
	private final IFormView view;

	public ReturnBtnClickHandler(IFormView view) {
		this.view = view;
	}

	@Override
	public void click(EventObject evt) {
		this.view.close();
	}
}
