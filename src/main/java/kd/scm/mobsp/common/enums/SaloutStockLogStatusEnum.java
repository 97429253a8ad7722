/*
 * Maps the logistics statuses of a sales outbound logistics bill to localized names. The codes run
 * from "C" (awaiting receipt) to "H" (rejected). Codes "C" to "G" are also used by LogStatusEnum,
 * and for code "C" the name here reads awaiting receipt. getName(String) looks up a name by its
 * code.
 */
package kd.scm.mobsp.common.enums;

/**
 * @description: 销售出库物流维护单物流状态枚举类
 */
public enum SaloutStockLogStatusEnum {

    /**
     * 销售出库物流维护单物流状态枚举类
     */
    UNRECEIVED(new MultiLangEnumBridge("待收货", "SaloutStockLogStatusEnum_0", "scm-mobsp-form"), "C"),
    PARTIAL_RECEIVE(new MultiLangEnumBridge("部分收货", "SaloutStockLogStatusEnum_1", "scm-mobsp-form"), "D"),
    RECEIVE(new MultiLangEnumBridge("已收货", "SaloutStockLogStatusEnum_2", "scm-mobsp-form"), "E"),
    PARTIAL_STORAGE(new MultiLangEnumBridge("部分入库", "SaloutStockLogStatusEnum_3", "scm-mobsp-form"), "F"),
    STORAGE(new MultiLangEnumBridge("已入库", "SaloutStockLogStatusEnum_4", "scm-mobsp-form"), "G"),
	/**
	 * REJECT adds code "H", a status that LogStatusEnum does not have.
	 */
	REJECT(new MultiLangEnumBridge("已拒收", "SaloutStockLogStatusEnum_5", "scm-mobsp-form"), "H");

    private MultiLangEnumBridge bridge;
    private String value;

    SaloutStockLogStatusEnum(MultiLangEnumBridge bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    public String getName() {
        return bridge.loadKDString();
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns as soon as it finds a matching code, and null when none matches or the value is
     * null. For example "H" returns the REJECT name.
     */
    public static String getName(String value) {
        for (SaloutStockLogStatusEnum status : SaloutStockLogStatusEnum.values()) {
            if (status.getValue().equals(value)) {
                return status.getName();
            }
        }
        return null;
    }
}
