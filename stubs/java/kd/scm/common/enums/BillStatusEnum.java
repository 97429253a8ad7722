// Stand-in for the supply-chain common library: the bill status codes (saved, submitted, audited).
package kd.scm.common.enums;

public enum BillStatusEnum {
    SAVE("A"), SUBMIT("B"), AUDIT("C");

    private final String val;

    BillStatusEnum(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
