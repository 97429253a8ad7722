/*
 * Single-method callback that PermissionHelper.mutexConfirmCallBack runs once a confirm is
 * answered Yes.
 */
package kd.scm.mobsp.common.helper;

@FunctionalInterface
public interface MutexAction {
    /**
     * 确认互斥提示后执行的动作
     */
    void doAction();
}
