/*
 * Carries one tender bill's detail for the mobile form. JsonProperty names tie fields to the keys
 * of the loaded data, MobileElement names tie them to form controls, and the two status fields are
 * also shown as labels from an enum and a PC combo field. The template list drives
 * TenderComponentHandler, which fills the three grid lists for quote rows, supplier files and
 * purchaser files. The copy and delete handlers edit the quote list and cache the value as JSON,
 * and TenderSaveVo reads the quote list, the supplier file list and the id to build the save
 * model.
 */
package kd.scm.mobsp.plugin.form.scp.tender.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.scm.mobsp.common.entity.componentvo.BillTemplateEntry;
import kd.scm.mobsp.common.entity.componentvo.PurFileEntryResult;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandResult;
import kd.scm.mobsp.common.entity.componentvo.SupFileEntryResult;
import kd.scm.mobsp.plugin.form.scp.tender.enumeration.BidStatusEnum;
import kd.scm.mobsp.plugin.form.scp.tender.enumeration.BillStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

public class TenderDetailVo extends ReservedFieldVo {
    /**
     * Has no JSON or form annotation, so it uses the default name id. TenderSaveVo copies it to
     * the save model's id.
     */
    private Long id;

    @MobileElement("projectno")
    @JsonProperty("project_billno")
    private String projectNo;

    /**
     * The control key here is openstatuslabel, while TenderListVo shows the same
     * project_openstatus value under bidstatuslable. Each key must match the controls of its own
     * form.
     */
    @MobileElement("openstatuslabel")
    @MobileLabel(value = BidStatusEnum.class, pcEntity = "src_projectf7", pcComboField = "openstatus")
    @JsonProperty("project_openstatus")
    private String bidStatus;

    @MobileElement("billstatuslabel")
    @MobileLabel(value = BillStatusEnum.class, pcEntity = "tnd_tenderbill", pcComboField = "billstatus")
    @JsonProperty("billstatus")
    private String billStatus;

    @MobileElement("purorg")
    @JsonProperty("org_name")
    private String purOrg;
    /**
     * Read from org_id but bound to no form control, so it travels with the data without being
     * shown. purOrg above holds the org name for display.
     */
    @JsonProperty("org_id")
    private Long purOrgId;

    @MobileElement("projectname")
    @JsonProperty("project_bidname")
    private String projectName;

    @MobileElement("tenderbillno")
    @JsonProperty("billno")
    private String tenderBillNo;

    /**
     * The deadline value fills the quoteenddate control; TenderListVo puts the same value in
     * tenderenddate.
     */
    @MobileElement("quoteenddate")
    @JsonProperty("deadline")
    private Date tenderEndDate;

    @MobileElement("sumtaxamount")
    @JsonProperty("sumtaxamount")
    private BigDecimal taxAmount;

    /**
     * Stored as an id, not a name, and bound to the currencyfield control.
     */
    @MobileElement("currencyfield")
    @JsonProperty("currency_id")
    private Long currencyType;

    /**
     * Has no form control, so it is never rendered. TenderComponentHandler reads it and uses each
     * entry's business object key to pick a component; a null list means no component runs.
     */
    @JsonProperty("tplentry")
    private List<BillTemplateEntry> templateEntries;

    /**
     * Has no JsonProperty, so it is filled by code rather than from the loaded JSON. The copy and
     * delete handlers index it with the current row of the entryentity grid, so its order must
     * match that grid.
     */
    @MobileElement("entryentity")
    private List<SrcPurListStandEntryResult> quoteComponentEntries;

    /**
     * TenderSaveVo turns each row into a SupFileSaveEntry, and a null list leaves the save model
     * without supplier file rows.
     */
    @MobileElement("supfileentryentity")
    private List<SupFileEntryResult> supFileComponentEntries;

    /**
     * Shown in the purchaser file grid. TenderSaveVo does not read it, so edits here are not part
     * of the save model.
     */
    @MobileElement("purfileentryentity")
    private List<PurFileEntryResult> purFileComponentEntries;

    /**
     * This field, isMultiPackage, manageType and decisionType are also overwritten by
     * setPurListResult. That call replaces any taxType or manageType read from JSON.
     */
    @JsonProperty("project_taxtype")
    private String taxType;

    private Boolean isMultiPackage;

    @JsonProperty("project_managetype")
    private String manageType;

    private String decisionType;

    private Boolean isadd;

    public Boolean getIsadd() {
        return isadd;
    }

    public void setIsadd(Boolean isadd) {
        this.isadd = isadd;
    }

    public String getDecisionType() {
        return decisionType;
    }

    public void setDecisionType(String decisionType) {
        this.decisionType = decisionType;
    }

    public Long getPurOrgId() {
        return purOrgId;
    }

    public void setPurOrgId(Long purOrgId) {
        this.purOrgId = purOrgId;
    }

    public List<SrcPurListStandEntryResult> getQuoteComponentEntries() {
        return quoteComponentEntries;
    }

    public void setQuoteComponentEntries(List<SrcPurListStandEntryResult> quoteComponentEntries) {
        this.quoteComponentEntries = quoteComponentEntries;
    }

    public List<SupFileEntryResult> getSupFileComponentEntries() {
        return supFileComponentEntries;
    }

    public void setSupFileComponentEntries(List<SupFileEntryResult> supFileComponentEntries) {
        this.supFileComponentEntries = supFileComponentEntries;
    }

    public List<PurFileEntryResult> getPurFileComponentEntries() {
        return purFileComponentEntries;
    }

    public void setPurFileComponentEntries(List<PurFileEntryResult> purFileComponentEntries) {
        this.purFileComponentEntries = purFileComponentEntries;
    }

    public List<BillTemplateEntry> getTemplateEntries() {
        return templateEntries;
    }

    public void setTemplateEntries(List<BillTemplateEntry> templateEntries) {
        this.templateEntries = templateEntries;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    /**
     * The getter and setter drop the "is" prefix of the field name isMultiPackage.
     */
    public Boolean getMultiPackage() {
        return isMultiPackage;
    }

    public void setMultiPackage(Boolean multiPackage) {
        isMultiPackage = multiPackage;
    }

    public String getManageType() {
        return manageType;
    }

    public void setManageType(String manageType) {
        this.manageType = manageType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(String bidStatus) {
        this.bidStatus = bidStatus;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getPurOrg() {
        return purOrg;
    }

    public void setPurOrg(String purOrg) {
        this.purOrg = purOrg;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTenderBillNo() {
        return tenderBillNo;
    }

    public void setTenderBillNo(String tenderBillNo) {
        this.tenderBillNo = tenderBillNo;
    }

    public Date getTenderEndDate() {
        return tenderEndDate;
    }

    public void setTenderEndDate(Date tenderEndDate) {
        this.tenderEndDate = tenderEndDate;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Long getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(Long currencyType) {
        this.currencyType = currencyType;
    }

    /**
     * Copies four values from the purchase list result onto this detail, including null ones, so a
     * null there clears the field here. A null value argument throws NullPointerException.
     */
    public void setPurListResult(SrcPurListStandResult value) {
        this.isMultiPackage = value.getIsmultipackage();
        this.taxType = value.getTaxtype();
        this.manageType = value.getManageType();
        this.decisionType = value.getDecisiontype();
    }
}
