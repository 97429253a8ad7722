/*
 * Shows the invoice detail rows of a bill as a mobile detail page. It gives the template the
 * invoiceinfoentry entry and its ten field keys, and getPcEntryName names the matching entry on
 * the PC side.
 */
package kd.scm.mobsp.plugin.form.scp.invoice;

import java.util.Arrays;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.tpl.MobSpBillEntryViewPlugin;

/**
 * 发票明细详情页面插件
 */
public class InvoiceInfoEntryViewPlugin extends MobSpBillEntryViewPlugin {

    // 实体属性名称：invoiceinfoentry
    private static final String INVOICEINFOENTRY = "invoiceinfoentry";

    // 分录字段标识
    private static final String[] MODEL_FIELD_KEYS =
        new String[] {"invcode", "curr", "invno", "invdate", "invamount", "invserialnum", "invid", "invaddr",
            "pcentitykey", "invattachment"};

    @Override
    public String getEntryEntity() {
        return INVOICEINFOENTRY;
    }

    @Override
    public List<String> getFieldKeys() {
        return Arrays.asList(MODEL_FIELD_KEYS);
    }

    /**
     * Returns entryentity, so the mobile invoiceinfoentry rows are paired with the PC entry of
     * that name.
     */
    protected String getPcEntryName() {
        return "entryentity";
    }
}
