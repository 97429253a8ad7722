// Stand-in for the supply-chain common library: the logistics status code of a confirmed order awaiting delivery.
package kd.scm.common.enums;

public enum LogisticsStatusEnum {
    CONFIRM("A");

    private final String val;

    LogisticsStatusEnum(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
