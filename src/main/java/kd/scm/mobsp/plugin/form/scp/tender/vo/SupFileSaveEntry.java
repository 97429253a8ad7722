/*
 * Holds one supplier file row for saving: its id, file type and name, whether the supplier must
 * upload it, a note and its attachment ids, plus the reserved fields of its base class.
 * TenderSaveVo builds one of these from each supplier file entry of the detail value.
 */
package kd.scm.mobsp.plugin.form.scp.tender.vo;

import java.util.List;

import kd.scmc.msmob.mvccore.ReservedFieldVo;

public class SupFileSaveEntry extends ReservedFieldVo {
    private Long id;
    private String filetype;
    private String filename;
    private Boolean isSupMustUpload;
    private String note;
    /**
     * One id per attachment map of the source entry, taken from each map's "id" value, in the same
     * order as the attachments.
     */
    private List<Long> bidDocAttchId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * This pair and getSupMustUpload/setSupMustUpload both read and write the one isSupMustUpload
     * field, so a value set through either name is seen through both.
     */
    public Boolean getIsSupMustUpload() {
        return isSupMustUpload;
    }

    public void setIsSupMustUpload(Boolean isSupMustUpload) {
        this.isSupMustUpload = isSupMustUpload;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getSupMustUpload() {
        return isSupMustUpload;
    }

    public void setSupMustUpload(Boolean supMustUpload) {
        isSupMustUpload = supMustUpload;
    }

    public List<Long> getBidDocAttchId() {
        return bidDocAttchId;
    }

    public void setBidDocAttchId(List<Long> bidDocAttchId) {
        this.bidDocAttchId = bidDocAttchId;
    }

    /**
     * Prints all six own fields but none of the reserved fields inherited from the base class.
     */
    @Override
    public String toString() {
        return "SupFileSaveEntry{" +
                "id=" + id +
                ", filetype='" + filetype + '\'' +
                ", filename='" + filename + '\'' +
                ", isSupMustUpload=" + isSupMustUpload +
                ", note='" + note + '\'' +
                ", bidDocAttchId=" + bidDocAttchId +
                '}';
    }
}
