/*
 * A click listener for previous/next buttons that hands the currently cached detail object to a
 * given action. The object is taken from the parent view, not from the view that owns the button.
 */
package kd.scm.mobsp.common.handler;

import java.util.EventObject;
import java.util.function.Consumer;

import kd.bos.form.IFormView;
import kd.bos.form.control.events.ClickListener;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class PreviousAndNextClickHandler implements ClickListener {

    private final IFormView view;
    private final Consumer operation;

    public PreviousAndNextClickHandler(IFormView view, Consumer operation){
        this.view = view;
        this.operation = operation;
    }

    @Override
    public void click(EventObject evt) {
        ClickListener.super.click(evt);
        Object detailVo = MobileApiRendererUtils.getCachedObject(view.getParentView());
        operation.accept(detailVo);
    }
}
