/*
 * Result object for a purchase-list table: header IDs and entity keys, tax type, a multi-package
 * flag, management type, a decision type and the list of SrcPurListStandEntryResult rows. It has
 * no Jackson annotations, so JSON keys follow the getter names; getIsmultipackage, for example,
 * gives ismultipackage.
 */
package kd.scm.mobsp.common.entity.componentvo;

import java.util.List;

import kd.scmc.msmob.mvccore.ReservedFieldVo;

/**
 * <p>
 * 采购清单表处理结果entity
 *
 */
@SuppressWarnings("serial")
public class SrcPurListStandResult extends ReservedFieldVo {

    /**
     * 点击分录行，entryentity内的分录行ID
     */
    private Long id;

    private Long parentid;

    private String entitykey;

    private String pentitykey;

    //含税类型
    private String taxtype;

    /**
     * Rows are kept by reference; nothing initializes the list, so it may be null as well as
     * empty.
     */
    private List<SrcPurListStandEntryResult> entryentity;

    //是否多包件采购
    private Boolean ismultipackage;

    //管理类型
    private String manageType;

    //语义决策
    private String decisiontype;

    public String getDecisiontype() {
        return decisiontype;
    }

    public void setDecisiontype(String decisiontype) {
        this.decisiontype = decisiontype;
    }

    public String getManageType() {
        return manageType;
    }

    public void setManageType(String manageType) {
        this.manageType = manageType;
    }

    /**
     * A Boolean wrapper, so null is a third state besides true and false; callers that unbox it
     * must check for null first.
     */
    public Boolean getIsmultipackage() {
        return ismultipackage;
    }

    public void setIsmultipackage(Boolean ismultipackage) {
        this.ismultipackage = ismultipackage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentid() {
        return parentid;
    }

    public void setParentid(Long parentid) {
        this.parentid = parentid;
    }

    public String getEntitykey() {
        return entitykey;
    }

    public void setEntitykey(String entitykey) {
        this.entitykey = entitykey;
    }

    public String getPentitykey() {
        return pentitykey;
    }

    public void setPentitykey(String pentitykey) {
        this.pentitykey = pentitykey;
    }

    public String getTaxtype() {
        return taxtype;
    }

    public void setTaxtype(String taxtype) {
        this.taxtype = taxtype;
    }

    public List<SrcPurListStandEntryResult> getEntryentity() {
        return entryentity;
    }

    public void setEntryentity(List<SrcPurListStandEntryResult> entryentity) {
        this.entryentity = entryentity;
    }

    /**
     * Lists every field except decisiontype; entryentity is printed through the list's toString,
     * and null fields print as null.
     */
    @Override
    public String toString() {
        return "SrcPurlistStandResult{" + "id=" + id + ", parentid=" + parentid + ", entitykey='" + entitykey + '\''
                + ", pentitykey='" + pentitykey + '\'' + ", taxtype='" + taxtype + '\'' + ", ismultipackage="
                + ismultipackage + ", manageType='" + manageType + '\'' + ", entryentity=" + entryentity + '}';
    }
}
