// Stand-in for the host platform: the look of a confirm dialog.
package kd.bos.form;

public enum ConfirmTypes {
    Default, Fail
}
