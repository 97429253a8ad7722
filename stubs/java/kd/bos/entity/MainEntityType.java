// Stand-in for the host platform: the type of a bill or base-data object (the main entity of a form).
package kd.bos.entity;

public class MainEntityType extends EntityType {

    public MainEntityType(String name, String displayName) {
        super(name, displayName);
    }
}
