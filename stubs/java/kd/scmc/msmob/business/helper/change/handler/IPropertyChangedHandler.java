// Stand-in for the mobile template framework: a recalculation run on the PC bill after a field of an edit page changes.
package kd.scmc.msmob.business.helper.change.handler;

import kd.scmc.msmob.business.helper.change.context.PropertyChangedContext;

public interface IPropertyChangedHandler {

    void onPropertyChanged(PropertyChangedContext context);
}
