/*
 * Supplies the entry entity key and the ten field keys that the entry view template shows for one
 * line of a check-account bill.
 */
package kd.scm.mobsp.plugin.form.scp.checkacc;

import java.util.Arrays;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.tpl.MobSpBillEntryViewPlugin;

/**
 * 对账单明细(移动端)
 */
public class CheckAccountEntryViewPlugin extends MobSpBillEntryViewPlugin {

    private static final String[] MODEL_FIELD_KEYS = new String[]{"curr", "material", "pobillno", "inordeliverybillno", "inordeliverydate", "unit", "inqty",
            "intaxamount", "actchecktaxprice", "actchecktaxamount"};

    @Override
    public String getEntryEntity() {
        return "entryentity";
    }

    @Override
    public List<String> getFieldKeys() {
        // Arrays.asList returns a fixed-size view of the shared array, so callers cannot add or
        // remove keys.
        return Arrays.asList(MODEL_FIELD_KEYS);
    }


}
