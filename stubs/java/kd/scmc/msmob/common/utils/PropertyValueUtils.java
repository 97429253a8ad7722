// Stand-in for the mobile template framework: whether a change really changed the value (base data by id).
package kd.scmc.msmob.common.utils;

import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;

public class PropertyValueUtils {

    public static boolean isValueChanged(PropertyChangedArgs e, int changeIndex) {
        ChangeData change = e.getChangeSet()[changeIndex];
        return !Objects.equals(key(change.getOldValue()), key(change.getNewValue()));
    }

    private static Object key(Object value) {
        return value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value;
    }
}
