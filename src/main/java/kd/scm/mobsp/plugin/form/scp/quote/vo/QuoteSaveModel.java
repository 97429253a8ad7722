/*
 * Carries the id of the quote bill to save and its QuoteSaveEntry lines; QuoteSaveVo builds it
 * from a QuoteBillDetailVo, and the entry list stays null when that detail had no line list.
 */
package kd.scm.mobsp.plugin.form.scp.quote.vo;

import java.util.List;

import kd.scmc.msmob.mvccore.ReservedFieldVo;

public class QuoteSaveModel extends ReservedFieldVo {

    private Long id;

    private List<QuoteSaveEntry> entry;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<QuoteSaveEntry> getEntry() {
        return entry;
    }

    public void setEntry(List<QuoteSaveEntry> entry) {
        this.entry = entry;
    }

    @Override
    public String toString() {
        return "QuoteSaveModel{" + "id=" + id + ", entry=" + entry + '}';
    }
}
