/*
 * Maps the confirmation-status codes "A" to "D" to names that are loaded from resource keys in the
 * scm-mobsp-form bundle through MultiLangEnumBridge. getName(String) searches the other way, from
 * a stored code to its display name.
 */
package kd.scm.mobsp.common.enums;

/**
 * @description: 确认状态枚举类
 */
public enum ConfirmStatusEnum {

    /**
     * 确认状态枚举类
     */
    UNCONFIRM(new MultiLangEnumBridge("待确认", "ConfirmStatusEnum_0", "scm-mobsp-form"), "A"),
    CONFIRM(new MultiLangEnumBridge("已确认", "ConfirmStatusEnum_1", "scm-mobsp-form"), "B"),
    REJECT(new MultiLangEnumBridge("已打回", "ConfirmStatusEnum_2", "scm-mobsp-form"), "C"),
    ALERT(new MultiLangEnumBridge("变更中", "ConfirmStatusEnum_3", "scm-mobsp-form"), "D");

    private MultiLangEnumBridge bridge;
    private String value;

    ConfirmStatusEnum(MultiLangEnumBridge bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    /**
     * The name is loaded again on every call, not cached, so it follows the current language.
     */
    public String getName() {
        return bridge.loadKDString();
    }

    public String getValue() {
        return value;
    }

    /**
     * Replaces the code on the single shared constant. Any later getName(String) lookup then
     * matches against the new code.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Checks the constants in order and returns the first name whose code equals the argument. An
     * unknown code gives null, and so does null itself, because equals(null) is false. For example
     * "C" returns the name for REJECT.
     */
    public static String getName(String value) {
        String name = null;
        for (ConfirmStatusEnum status : ConfirmStatusEnum.values()) {
            if (status.getValue().equals(value)) {
                name = status.getName();
                break;
            }
        }
        return name;
    }
}
