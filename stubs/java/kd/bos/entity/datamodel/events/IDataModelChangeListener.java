// Stand-in for the host platform: listens to changes of the form's data.
package kd.bos.entity.datamodel.events;

public interface IDataModelChangeListener {

    default void propertyChanged(PropertyChangedArgs e) {
    }
}
