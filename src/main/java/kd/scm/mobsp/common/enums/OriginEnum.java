/*
 * Maps the source codes of a sales outbound bill, "1" for supplier and "2" for enterprise, to
 * names loaded from the scm-mobsp-form bundle. getName(String) looks up the display name for a
 * stored code.
 */
package kd.scm.mobsp.common.enums;

/**
 * @description: 销售出库单据来源枚举类
 */
public enum OriginEnum {

    /**
     * 销售出库单据来源枚举
     */
    SUPPLIER(new MultiLangEnumBridge("供应商", "OriginEnum_0", "scm-mobsp-form"), "1"),
    PUR_ENTERPRISE(new MultiLangEnumBridge("企业", "OriginEnum_1", "scm-mobsp-form"),"2");
	
	
    private MultiLangEnumBridge bridge;
    private String value;

    OriginEnum(MultiLangEnumBridge bridge, String value) {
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
     * Changes the code on the shared constant, and later getName(String) lookups use the new code.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the name of the first constant whose code equals the argument. Anything else gives
     * null, including null and codes such as "3".
     */
    public static String getName(String value) {
        String name = null;
        for (OriginEnum status : OriginEnum.values()) {
            if (status.getValue().equals(value)) {
                name = status.getName();
                break;
            }
        }
        return name;
    }
}
