/*
 * Carries one row of the tender list for the mobile list form. JsonProperty names match the keys
 * that TenderDetailVo reads, but MobileElement names point at the list form's own controls. The
 * org is kept only as its id.
 */
package kd.scm.mobsp.plugin.form.scp.tender.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;

import kd.scm.mobsp.plugin.form.scp.tender.enumeration.BidStatusEnum;
import kd.scm.mobsp.plugin.form.scp.tender.enumeration.BillStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

public class TenderListVo extends ReservedFieldVo {
    /**
     * Has no annotation, so it is read and written under the default name id and is not bound to
     * any list control.
     */
    private Long id;

    @MobileElement("projectno")
    @JsonProperty("project_billno")
    private String projectNo;

    /**
     * The control keys bidstatuslable and billstatuslable are spelled as the list form names them.
     * They differ from the detail form's openstatuslabel and billstatuslabel, so renaming either
     * side breaks the binding.
     */
    @MobileElement("bidstatuslable")
    @MobileLabel(value = BidStatusEnum.class, pcEntity = "src_projectf7", pcComboField = "openstatus")
    @JsonProperty("project_openstatus")
    private String bidStatus;

    @MobileElement("billstatuslable")
    @MobileLabel(value = BillStatusEnum.class, pcEntity = "tnd_tenderbill", pcComboField = "billstatus")
    @JsonProperty("billstatus")
    private String billStatus;

    @MobileElement("projectname")
    @JsonProperty("project_bidname")
    private String projectName;

    @MobileElement("tenderbillno")
    @JsonProperty("billno")
    private String tenderBillNo;


    /**
     * The same deadline value that TenderDetailVo puts in quoteenddate goes to the tenderenddate
     * control here.
     */
    @MobileElement("tenderenddate")
    @JsonProperty("deadline")
    private Date tenderEndDate;

    /**
     * The list control is taxamount, while the detail form uses sumtaxamount for the same JSON
     * value.
     */
    @MobileElement("taxamount")
    @JsonProperty("sumtaxamount")
    private BigDecimal taxAmount;

    /**
     * Kept as an id, as in TenderDetailVo.
     */
    @MobileElement("currencyfield")
    @JsonProperty("currency_id")
    private Long currencyType;

    /**
     * Here purOrg is the Long id from org_id and is bound to no control. In TenderDetailVo, purOrg
     * is the org name and the id sits in purOrgId.
     */
    @JsonProperty("org_id")
    private Long purOrg;

    public Long getPurOrg() {
        return purOrg;
    }

    public void setPurOrg(Long purOrg) {
        this.purOrg = purOrg;
    }

    public Long getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(Long currencyType) {
        this.currencyType = currencyType;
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

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
