// Stand-in for the supply-chain common library: the field linkage of a bill's entry rows and the header totals.
package kd.scm.common.util.caldynamic;

import kd.bos.dataentity.entity.DynamicObject;

public interface ICalDynamic {

    /** Recalculates the row after fieldKey changed in it. */
    void proChanged(DynamicObject bill, String entryKey, String fieldKey, int rowIndex);

    /** Sums the entry's amounts into the header totals. */
    void calSum(DynamicObject bill, String entryKey);
}
