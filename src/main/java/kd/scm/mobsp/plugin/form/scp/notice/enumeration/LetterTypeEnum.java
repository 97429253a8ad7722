/*
 * Letter types, each carrying the string code returned by getFieldValue through the label
 * interface; the codes are not contiguous, skipping 4, 7 and 8.
 */
package kd.scm.mobsp.plugin.form.scp.notice.enumeration;

import kd.scmc.msmob.mvccore.label.ILabelInterface;

public enum LetterTypeEnum implements ILabelInterface{

    WINNING_BIDDER("1"),
    CANDIDATE("2"),
    THANK("3"),
    CULTIVATE("5"),
    NOT_RECOMMENDED("6"),
    PRE_WINNING_BID("9");

    private final String fieldValue;

    LetterTypeEnum(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    @Override
    public String getFieldValue() {
        return fieldValue;
    }
}
