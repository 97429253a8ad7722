/*
 * Maps logistics-status codes to localized names, from "A" (awaiting shipment) through partial and
 * full shipment and receipt up to "G" (stored in warehouse). Each name is loaded from the
 * scm-mobsp-form bundle through MultiLangEnumBridge. getName(String) turns a stored code back into
 * its display name.
 */
package kd.scm.mobsp.common.enums;

/**
 * @description: 物流状态枚举类
 */
public enum LogStatusEnum {

    /**
     * 物流状态枚举类
     */
    NO_SHIPMENT(new MultiLangEnumBridge("待发货", "LogStatusEnum_0", "scm-mobsp-form"), "A"),
    PARTIAL_SHIPMENT(new MultiLangEnumBridge("部分发货", "LogStatusEnum_1", "scm-mobsp-form"), "B"),
    SHIPPED(new MultiLangEnumBridge("已发货", "LogStatusEnum_2", "scm-mobsp-form"), "C"),
    PARTIAL_RECEIPT(new MultiLangEnumBridge("部分收货", "LogStatusEnum_3", "scm-mobsp-form"), "D"),
    RECEIVED(new MultiLangEnumBridge("已收货", "LogStatusEnum_4", "scm-mobsp-form"), "E"),

    /**
     * The storage stages continue the same letter run, so the codes stay unique across all seven
     * constants.
     */
    PARTIAL_STORAGE(new MultiLangEnumBridge("部分入库", "LogStatusEnum_5", "scm-mobsp-form"), "F"),
    STORAGE(new MultiLangEnumBridge("已入库", "LogStatusEnum_6", "scm-mobsp-form"), "G");

    private MultiLangEnumBridge bridge;
    private String value;

    LogStatusEnum(MultiLangEnumBridge bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    /**
     * The name is loaded again on every call, so it follows the current language.
     */
    public String getName() {
        return bridge.loadKDString();
    }

    public String getValue() {
        return value;
    }

    /**
     * Checks the constants in order and stops at the first matching code. An unknown code or null
     * gives null; for example "E" gives the RECEIVED name.
     */
    public static String getName(String value) {
        String name = null;
        for (LogStatusEnum status : LogStatusEnum.values()) {
            if (status.getValue().equals(value)) {
                name = status.getName();
                break;
            }
        }
        return name;
    }
}
