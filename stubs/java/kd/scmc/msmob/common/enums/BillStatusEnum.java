// Stand-in for the mobile template framework: the bill status codes of the billstatus field.
package kd.scmc.msmob.common.enums;

public enum BillStatusEnum {
    AUDIT("C");

    private final String value;

    BillStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
