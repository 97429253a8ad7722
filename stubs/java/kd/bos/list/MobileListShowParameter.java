// Stand-in for the host platform: what a mobile list opens.
package kd.bos.list;

public class MobileListShowParameter extends ListShowParameter {
}
