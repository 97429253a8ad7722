/*
 * Holds one row of the quote list for the mobile page: bill and project numbers, two status
 * strings, the total amount, currency, org and supplier. Some fields carry @JsonProperty keys that
 * differ from their Java names, plus @MobileElement keys for the page, and the two status strings
 * also name an enum through @MobileLabel. The class only stores values; toString is the one method
 * that builds anything.
 */
package kd.scm.mobsp.plugin.form.scp.quote.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;

import kd.scm.mobsp.plugin.form.scp.quote.enumeration.BidStatusEnum;
import kd.scm.mobsp.plugin.form.scp.quote.enumeration.BillStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * Wrapper fields start as null, and nothing here fills in defaults.
 */
public class QuoteListResult extends ReservedFieldVo {

    private Long id;

    /**
     * 日期
     */
    @MobileElement("quotedate")
    @JsonProperty("billdate")
    private Date billDate;
    /**
     * 单据编号
     */
    @MobileElement("billno")
    @JsonProperty("billno")
    private String billNo;

    /**
     * 寻源单号
     */
    @MobileElement("projectbillno")
    @JsonProperty("project_billno")
    private String projectBillNo;

    /**
     * 项目名称
     */
    @MobileElement("projectbidname")
    @JsonProperty("project_bidname")
    private String projectBidName;

    /**
     * Uses the same JSON key, enum, entity key and combo field as project_openstatus in
     * QuoteBillDetailVo, but a different mobile element key, bidstatuslable.
     */
    @MobileElement("bidstatuslable")
    @MobileLabel( value = BidStatusEnum.class,pcEntity = "src_projectf7" , pcComboField = "openstatus" )
    @JsonProperty("project_openstatus")
    private String project_openstatus;

    @MobileElement("billstatuslable")
    @MobileLabel(BillStatusEnum.class)
    private String billstatus;

    /**
     * The Java name says sumAmount, but the value is bound under the key sumtaxamount, the key
     * QuoteBillDetailVo uses for its own sumtaxamount field, and is shown through the mobile
     * element sumamount.
     */
    @MobileElement("sumamount")
    @JsonProperty("sumtaxamount")
    private BigDecimal sumAmount;

    @MobileElement("currencyfield")
    @JsonProperty("currency_id")
    private Long currencyId;

    @JsonProperty("org_id")
    private Long orgId;

    /**
     * Supplier name and number have no annotations, so their keys come from the getter names
     * supplier_name and supplier_number.
     */
    private String supplier_name;

    private String supplier_number;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplier_number() {
        return supplier_number;
    }

    public void setSupplier_number(String supplier_number) {
        this.supplier_number = supplier_number;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getProjectBillNo() {
        return projectBillNo;
    }

    public void setProjectBillNo(String projectBillNo) {
        this.projectBillNo = projectBillNo;
    }

    public String getProjectBidName() {
        return projectBidName;
    }

    public void setProjectBidName(String projectBidName) {
        this.projectBidName = projectBidName;
    }

    public BigDecimal getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(BigDecimal sumAmount) {
        this.sumAmount = sumAmount;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(String billstatus) {
        this.billstatus = billstatus;
    }

    public String getProject_openstatus() {
        return project_openstatus;
    }

    public void setProject_openstatus(String project_openstatus) {
        this.project_openstatus = project_openstatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Quotes string fields and prints dates and numbers bare, e.g. billNo='Q-1',
        // sumAmount=100.00; null values print as null.
        return "QuoteListResult{" + "id=" + id + ", billDate=" + billDate + ", billNo='" + billNo + '\''
                + ", projectBillNo='" + projectBillNo + '\'' + ", projectBidName='" + projectBidName + '\''
                + ", project_openstatus='" + project_openstatus + '\'' + ", billstatus='" + billstatus + '\''
                + ", sumAmount=" + sumAmount + ", currencyId=" + currencyId + ", supplier_name='" + supplier_name + '\''
                + ", supplier_number='" + supplier_number + '\'' + '}';
    }
}
