/*
 * Entry detail view for return-receipt bills that tells the template to read rows of entryentity
 * and show the fields material, qty, unit, lotnumber, suplot and pobillno.
 */
package kd.scm.mobsp.plugin.form.scp.returnreceipt;

import java.util.Arrays;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.tpl.MobSpBillEntryViewPlugin;

/**
 * 换货入库单单据分录详细信息界面
 *
 */
public class ReturnReceiptEntryViewPlugin extends MobSpBillEntryViewPlugin {

    private static final String[] MODEL_FIELD_KEYS = new String[] {"material", "qty", "unit", "lotnumber", "suplot", "pobillno"};

    /**
     * 分录Key
     */
    @Override
    public String getEntryEntity() {
        return "entryentity";
    }

    /**
     * 字段Key集合
     */
    @Override
    public List<String> getFieldKeys() {
        // Arrays.asList returns a fixed-size list backed by the array, so callers that try to add
        // to it get UnsupportedOperationException.
        return Arrays.asList(MODEL_FIELD_KEYS);
    }
}
