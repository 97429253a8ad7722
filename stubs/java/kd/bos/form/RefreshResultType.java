// Stand-in for the host platform: the outcome shown after a pull-to-refresh.
package kd.bos.form;

public enum RefreshResultType {
    Success
}
