/*
 * Holds the tender save model, which TenderSaveVo fills from a detail value: the bill id, the
 * quote rows and the supplier file rows.
 */
package kd.scm.mobsp.plugin.form.scp.tender.vo;

import java.util.List;

import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteSaveEntry;

public class TndTenderModel {
    private Long id;
    /**
     * Null, not empty, when the detail had no quote list, and the same holds for bidDocAttEntry
     * with the supplier file list.
     */
    private List<QuoteSaveEntry> purListEntry;
    private List<SupFileSaveEntry> bidDocAttEntry;

    public List<SupFileSaveEntry> getBidDocAttEntry() {
        return bidDocAttEntry;
    }

    public void setBidDocAttEntry(List<SupFileSaveEntry> bidDocAttEntry) {
        this.bidDocAttEntry = bidDocAttEntry;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<QuoteSaveEntry> getPurListEntry() {
        return purListEntry;
    }

    public void setPurListEntry(List<QuoteSaveEntry> purListEntry) {
        this.purListEntry = purListEntry;
    }

    /**
     * Element text comes from each entry's own toString. SupFileSaveEntry prints its own fields
     * but not its reserved fields.
     */
    @Override
    public String toString() {
        return "TndTenderModel{" +
                "id=" + id +
                ", purListEntry=" + purListEntry +
                ", bidDocAttEntry=" + bidDocAttEntry +
                '}';
    }
}
