// Stand-in for the host platform: the design-time metadata of a container control.
package kd.bos.metadata.form;

public class ContainerAp<T> {
}
