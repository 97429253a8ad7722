/*
 * Shows the receipt and goods-received rows of an invoice as a mobile detail page. It gives the
 * template the entryentity entry and the thirteen field keys to read from it, and getPcEntryName
 * names the matching entry on the PC side.
 */
package kd.scm.mobsp.plugin.form.scp.invoice;

import java.util.Arrays;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.tpl.MobSpBillEntryViewPlugin;

/**
 * 入库/收货明细详情页面插件
 */
public class InvoiceInEntryEntityViewPlugin extends MobSpBillEntryViewPlugin {

    // 实体属性名称：entryentity
    private static final String ENTRY_ENTITY = "entryentity";

    // 分录字段标识
    private static final String[] MODEL_FIELD_KEYS =
        new String[] {"material", "pobillno", "unit", "qty", "actchecktaxprice", "curr", "dctamount", "amount",
            "taxrate", "tax", "actchecktaxamount", "inbillno", "inbilldate"};

    @Override
    public String getEntryEntity() {
        return ENTRY_ENTITY;
    }

    @Override
    public List<String> getFieldKeys() {
        return Arrays.asList(MODEL_FIELD_KEYS);
    }

    /**
     * Returns entryentity1, which differs from the mobile entry name entryentity.
     */
    protected String getPcEntryName() {
        return "entryentity1";
    }
}
