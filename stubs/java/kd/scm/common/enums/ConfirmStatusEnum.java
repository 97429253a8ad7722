// Stand-in for the supply-chain common library: the confirmation status code "to be confirmed".
package kd.scm.common.enums;

public enum ConfirmStatusEnum {
    UNCONFIRM("A");

    private final String val;

    ConfirmStatusEnum(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
