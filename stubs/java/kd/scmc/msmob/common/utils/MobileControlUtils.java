// Stand-in for the mobile template framework: control helpers of card entries.
package kd.scmc.msmob.common.utils;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.cardentry.CardEntry;

public class MobileControlUtils {

    /** In the card rows of the range (clamped to the rows there are), shows each label only where its field has a value. */
    public static void setEntryLabelVisible(CardEntry cardEntry, Map<String, String> fieldToLabelKey, int startRowIndex, int endRowIndex) {
        DynamicObject[] rows = cardEntry.getEntryData().getDataEntitys();
        for (int row = Math.max(startRowIndex, 0); row <= Math.min(endRowIndex, rows.length - 1); row++) {
            for (Map.Entry<String, String> pair : fieldToLabelKey.entrySet()) {
                Object value = rows[row].get(pair.getKey());
                cardEntry.setChildVisible(value != null && !"".equals(value.toString()), row, pair.getValue());
            }
        }
    }
}
