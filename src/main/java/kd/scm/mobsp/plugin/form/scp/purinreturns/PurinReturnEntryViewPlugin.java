/*
 * Shows one purchase return entry row on mobile by giving the inherited entry-view template the
 * entry entity key and a fixed list of field keys. The fields are material, unit, returned
 * quantity, both lot numbers, order number, tax-inclusive price and amount, and currency.
 */
package kd.scm.mobsp.plugin.form.scp.purinreturns;

import java.util.Arrays;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.tpl.MobSpBillEntryViewPlugin;

/**
 * description: 采购退货单明细。
 *
 */
public class PurinReturnEntryViewPlugin extends MobSpBillEntryViewPlugin {

    /**
     * 采购退货单明细界面模型字段ID数组常量
     *
     */
    private static final String[] MODEL_FIELD_KEYS = new String[] {
            /*物料*/
            "material",
            /*单位*/
            "unit",
            /*实退数量*/
            "qty",
            /*产品批号*/
            "lotnumber",
            /*供应商批号*/
            "suplot",
            /*采购订单号*/
            "pobillno",
            /*实际退库含税单价*/
            "taxprice",
            /*含税金额*/
            "taxamount",
            /*币种*/
            "curr" };

    @Override
    public String getEntryEntity() {
        return "entryentity";
    }

    /**
     * Arrays.asList wraps the shared array in a fixed-size list, so callers cannot add or remove
     * keys.
     */
    @Override
    public List<String> getFieldKeys() {
        return Arrays.asList(MODEL_FIELD_KEYS);
    }

}
