/*
 * String keys telling whether permission data filtering applies role mutual exclusion.
 */
package kd.scm.mobsp.common.consts;

/**
 * 权限数据过滤常量
 *
 */
public final class PermissionConst {

    /**
     * 过滤角色互斥
     */
    public static final String MUTEX_TRUE = "mutex_ture";

    /**
     * 未过滤角色互斥
     */
    public static final String MUTEX_FALSE = "mutex_false";

    /**
     * Private, so the class cannot be instantiated.
     */
    private PermissionConst(){}

}
