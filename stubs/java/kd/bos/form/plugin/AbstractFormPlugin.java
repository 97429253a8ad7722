// Stand-in for the host platform: the base of form plug-ins; the host calls its event methods in order.
package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IConfirmCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.Control;
import kd.bos.form.control.events.BeforeClickEvent;
import kd.bos.form.control.events.ClickListener;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.events.PreOpenFormEventArgs;

public class AbstractFormPlugin implements ClickListener, IDataModelChangeListener, IConfirmCallBack {

    private IFormView view;

    public void setView(IFormView view) {
        this.view = view;
    }

    public IFormView getView() {
        return view;
    }

    public IDataModel getModel() {
        return view.getModel();
    }

    public IPageCache getPageCache() {
        return view.getPageCache();
    }

    public <T extends Control> T getControl(String key) {
        return view.getControl(key);
    }

    /** Makes this plug-in listen to clicks on the controls; keys with no control on the form are skipped. */
    public void addClickListeners(String... keys) {
        for (String key : keys) {
            Control control = getControl(key);
            if (control != null) {
                control.addClickListener(this);
            }
        }
    }

    public void initialize() {
    }

    public void registerListener(EventObject e) {
    }

    public void preOpenForm(PreOpenFormEventArgs e) {
    }

    public void afterCreateNewData(EventObject e) {
    }

    public void beforeBindData(EventObject e) {
    }

    public void afterBindData(EventObject e) {
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
    }

    public void beforeClick(BeforeClickEvent evt) {
    }

    @Override
    public void click(EventObject evt) {
    }

    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
    }

    public void afterDoOperation(AfterDoOperationEventArgs args) {
    }

    public void closedCallBack(ClosedCallBackEvent e) {
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent evt) {
    }

    public void beforeClosed(BeforeClosedEvent e) {
    }

    public void pageRelease(EventObject e) {
    }
}
