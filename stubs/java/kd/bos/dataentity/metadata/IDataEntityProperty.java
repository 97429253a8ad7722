// Stand-in for the host platform: a property of an entity, as the data model hands it to plug-ins.
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty extends IMetadata {
}
