/*
 * Tells the inherited entry-view template which entry entity to read and which of its fields to
 * show for a receipt.
 */
package kd.scm.mobsp.plugin.form.scp.receipt;

import java.util.Arrays;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.tpl.MobSpBillEntryViewPlugin;

/**
 * @Description 收货单分录明细展示界面拦截器
 */
public class MobScpReceiptEntryViewPlugin extends MobSpBillEntryViewPlugin {

    /**
     * getFieldKeys wraps this array in a fixed-size list, so callers cannot add or remove keys
     * through it.
     */
    private static final String[] MODEL_FIELD_KEYS = {"materialnew", "qty", "unit", "lotnumber", "suplot", "pobillno"};

    @Override
    public String getEntryEntity() {
        return "entryentity";
    }

    @Override
    public List<String> getFieldKeys() {
        return Arrays.asList(MODEL_FIELD_KEYS);
    }

}
