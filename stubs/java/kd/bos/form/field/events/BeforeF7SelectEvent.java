// Stand-in for the host platform: the event before a base-data picker opens; a plug-in may filter or cancel it.
package kd.bos.form.field.events;

import java.util.EventObject;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.form.FormShowParameter;

public class BeforeF7SelectEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private final transient IDataEntityProperty property;
    private final transient FormShowParameter formShowParameter;
    private boolean cancel;

    public BeforeF7SelectEvent(Object source, IDataEntityProperty property, FormShowParameter formShowParameter) {
        super(source);
        this.property = property;
        this.formShowParameter = formShowParameter;
    }

    public IDataEntityProperty getProperty() {
        return property;
    }

    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
