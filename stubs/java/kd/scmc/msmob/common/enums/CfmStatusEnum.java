// Stand-in for the mobile template framework: the confirmation status codes of the cfmstatus field.
package kd.scmc.msmob.common.enums;

public enum CfmStatusEnum {
    UNCONFIRM("A"), CONFIRM("B"), REJECT("C"), CHANGING("D"), AUTO_CONFIRM("G");

    private final String value;

    CfmStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
