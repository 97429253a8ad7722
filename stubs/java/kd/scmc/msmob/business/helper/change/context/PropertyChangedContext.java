// Stand-in for the mobile template framework: one field change of an edit page as its handlers see it: the PC bill
// with the change applied (a handler may hand back another), the change, header or entry, and the entry row.
package kd.scmc.msmob.business.helper.change.context;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;

public class PropertyChangedContext {

    private DynamicObject calculatedResult;
    private final PropertyChangedArgs propertyChangedArgs;
    private final boolean main;
    private final int rowIndex;

    public PropertyChangedContext(DynamicObject calculatedResult, PropertyChangedArgs propertyChangedArgs, boolean main, int rowIndex) {
        this.calculatedResult = calculatedResult;
        this.propertyChangedArgs = propertyChangedArgs;
        this.main = main;
        this.rowIndex = rowIndex;
    }

    public DynamicObject getCalculatedResult() {
        return calculatedResult;
    }

    public void setCalculatedResult(DynamicObject calculatedResult) {
        this.calculatedResult = calculatedResult;
    }

    public PropertyChangedArgs getPropertyChangedArgs() {
        return propertyChangedArgs;
    }

    public boolean isMain() {
        return main;
    }

    public int getRowIndex() {
        return rowIndex;
    }
}
