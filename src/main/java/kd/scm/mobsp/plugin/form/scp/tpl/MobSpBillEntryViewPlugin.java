/*
 * Entry-detail template for bill lines: it tells the parent edit template to use the entryentity
 * entry and to show only the materialnew, qty and unit fields; afterCreateNewData only delegates
 * to the parent.
 */
package kd.scm.mobsp.plugin.form.scp.tpl;

import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import kd.scmc.msmob.plugin.tpl.basetpl.EntryEditTplPlugin;

/**
 * 单据分录详情模板插件
 */
public class MobSpBillEntryViewPlugin extends EntryEditTplPlugin {

    /**
     * getFieldKeys returns these keys in this order as a fixed-size list view of the array.
     */
    private  final static String[] MODEL_FIELD_KEYS =
            {"materialnew","qty","unit"};

    @Override
    public String getEntryEntity() { return "entryentity"; }

    @Override
    public List<String> getFieldKeys() {
        return Arrays.asList(MODEL_FIELD_KEYS);
    }

    @Override
    public void afterCreateNewData(EventObject evt) {
        super.afterCreateNewData(evt);
    }
}
