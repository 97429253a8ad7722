// Stand-in for the host platform: a piece of entity metadata.
package kd.bos.dataentity.metadata;

public interface IMetadata {

    String getName();
}
