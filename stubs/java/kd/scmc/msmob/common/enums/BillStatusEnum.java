// Stand-in for the mobile template framework: the codes of the billstatus field.
package kd.scmc.msmob.common.enums;

public enum BillStatusEnum {
    SAVE("A"), SUBMIT("B"), AUDIT("C");

    private final String value;

    BillStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
