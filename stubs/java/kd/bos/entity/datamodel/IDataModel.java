// Stand-in for the host platform: the data of an open form (header fields and entries).
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;

public interface IDataModel {

    DynamicObject getDataEntity();

    Object getValue(String key);

    Object getValue(String key, int row);

    void setValue(String key, Object value);

    void setValue(String key, Object value, int row);

    IDataEntityProperty getProperty(String key);

    DynamicObjectCollection getEntryEntity(String entryKey);

    int getEntryRowCount(String entryKey);

    DynamicObject getEntryRowEntity(String entryKey, int row);

    int getEntryCurrentRowIndex(String entryKey);

    void setEntryCurrentRowIndex(String entryKey, int row);

    int createNewEntryRow(String entryKey);

    int[] batchCreateNewEntryRow(String entryKey, int count);

    void deleteEntryRow(String entryKey, int row);

    void deleteEntryData(String entryKey);

    void beginInit();

    void endInit();

    void updateCache();

    void addDataModelChangeListener(IDataModelChangeListener listener);
}
