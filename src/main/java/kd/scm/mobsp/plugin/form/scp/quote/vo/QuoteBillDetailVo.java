/*
 * Holds the detail of one quote bill for the mobile quote form: header data, supplier and project
 * fields, currency, attachment rows and the list of quote lines. Jackson @JsonProperty gives some
 * fields a JSON key that differs from the Java name, and the other fields keep the key Jackson
 * derives from their getter. @MobileElement and @MobileLabel attach further string keys and enum
 * classes to the fields shown on the mobile page. setPurListResult fills the line list and four
 * related settings from an SrcPurListStandResult. QuoteSaveVo later reads only the id and that
 * line list to build the save request.
 */
package kd.scm.mobsp.plugin.form.scp.quote.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.scm.mobsp.common.entity.componentvo.BillTemplateEntry;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandResult;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * No field has a default value, so every wrapper field is null until a setter or JSON binding
 * fills it; callers must check Boolean, Integer and Long values for null before unboxing them.
 */
public class QuoteBillDetailVo extends ReservedFieldVo {

    /**
     * Bill id; the QuoteSaveVo constructor copies it into the save model's id even when there are
     * no lines.
     */
    private Long id;

    /**
     * 单据编号
     */
    @MobileElement("quotebillno")
    @JsonProperty("billno")
    private String billno;

    /**
     * 单据状态
     */
    @MobileElement("billstatuslabel")
    @MobileLabel( value = kd.scm.mobsp.plugin.form.scp.quote.enumeration.BillStatusEnum
            .class,pcEntity = "tnd_quotebill" , pcComboField = "billstatus" )
    @JsonProperty("billstatus")
    private String billstatus;

    /**
     * 审核日期
     */
    private Date auditdate;

    /**
     * 修改时间
     */
    private Date modifytime;

    /**
     * 创建时间
     */
    private Date createtime;

    /**
     * 父id
     */
    private Long parentid;

    /**
     * Stored next to modifytime and createtime; nothing in this class sets or compares these
     * timestamps.
     */
    private Date lastupdatetime;

    /**
     * 单据日期
     */
    @MobileElement("quotedate")
    @JsonProperty("billdate")
    private Date billdate;

    /**
     * Integer rather than int, so a missing value stays null instead of turning into 0.
     */
    private Integer turns;

    private String bizstatus;

    /**
     * 截止时间
     */
    @MobileElement("quoteenddate")
    @JsonProperty("deadline")
    private Date deadline;

    private String opentype;

    /**
     * Boolean wrapper, like isfinish, isnotice, ispuragent and ismultipackage: null, true and
     * false are three separate states, and unboxing a null throws NullPointerException.
     */
    private Boolean isadd;

    private String replenishtype;

    private String negotiatetype;

    private String iscompete;

    /**
     * 报价合计
     */
    private BigDecimal sumamount;

    /**
     * 含税合计
     */
    @MobileElement("sumtaxamount")
    @JsonProperty("sumtaxamount")
    private BigDecimal sumtaxamount;

    /**
     * Only stored here; no method in this class reads it to decide anything.
     */
    private Boolean isfinish;

    /**
     * 轮次最优报价合计
     */
    private BigDecimal vietaxamount;

    private String suppliertype;

    private String supplierip;

    private String remark;

    /**
     * Kept as a String although turns is an Integer, so comparing the two needs a conversion
     * first.
     */
    private String vieturns;

    private Boolean isnotice;

    private Boolean ispuragent;

    /**
     * 附件
     */
    private List<BillTemplateEntry> tplentry;

    private String supplier_name;

    private Long supplier_id;

    private String bizpartner_name;

    private String bizpartner_number;

    private Long bizpartner_id;

    /**
     * Only the ids of creator, modifier and auditor are held here, with no names beside them.
     */
    private Long creator_id;

    private Long modifier_id;

    private Long auditor_id;

    /**
     * Purchase org id under the key org_id, while the org's display text travels separately in
     * pur_org under the key org_name.
     */
    private Long org_id;

    private Long template_id;

    /**
     * 采购组织
     */
    @MobileElement("purorg")
    @JsonProperty("org_name")
    private String pur_org;

    @MobileElement("openstatuslabel")
    @MobileLabel( value = kd.scm.mobsp.plugin.form.scp.quote.enumeration.BidStatusEnum
            .class,pcEntity = "src_projectf7" , pcComboField = "openstatus" )
    @JsonProperty("project_openstatus")
    private String project_openstatus;

    /**
     * 项目名称单号
     */
    @MobileElement("projectno")
    @JsonProperty("project_billno")
    private String projectBillNo;

    /**
     * The Java name is projectName but the JSON key is project_bidname; QuoteListResult reads the
     * same key into projectBidName.
     */
    @MobileElement("projectname")
    @JsonProperty("project_bidname")
    private String projectName;

    /**
     * Same JSON key currency_id and mobile element currencyfield as currencyId in QuoteListResult.
     */
    @MobileElement("currencyfield")
    @JsonProperty("currency_id")
    private Long currencyId;

    /**
     * 报价明细
     */
    private List<SrcPurListStandEntryResult> entryentity;

    /**
     * 报价方式
     */
    private String taxtype;

    /**
     * 是否分包组
     */
    private Boolean ismultipackage;

    /**
     * Filled from getManageType in setPurListResult; the source getter is spelled with a capital T
     * while this field is all lower case.
     */
    private String managetype;

    /**
     * Number and name of the project source type are two separate strings; setPurListResult sets
     * neither.
     */
    private String project_sourcetype_number;

    private String project_sourcetype_name;

    /**
     * Set by setPurListResult along with taxtype, managetype, ismultipackage and entryentity.
     */
    private String decisiontype;

    public String getDecisiontype() {
        return decisiontype;
    }

    public void setDecisiontype(String decisiontype) {
        this.decisiontype = decisiontype;
    }

    public String getManagetype() {
        return managetype;
    }

    public void setManagetype(String managetype) {
        this.managetype = managetype;
    }

    public String getProject_sourcetype_number() {
        return project_sourcetype_number;
    }

    public void setProject_sourcetype_number(String project_sourcetype_number) {
        this.project_sourcetype_number = project_sourcetype_number;
    }

    public String getProject_sourcetype_name() {
        return project_sourcetype_name;
    }

    public void setProject_sourcetype_name(String project_sourcetype_name) {
        this.project_sourcetype_name = project_sourcetype_name;
    }

    /**
     * Jackson matches this getter to the annotated pur_org field by its implicit name, so the
     * value is written under org_name, not pur_org.
     */
    public String getPur_org() {
        return pur_org;
    }

    public void setPur_org(String pur_org) {
        this.pur_org = pur_org;
    }

    public String getProject_openstatus() {
        return project_openstatus;
    }

    public void setProject_openstatus(String project_openstatus) {
        this.project_openstatus = project_openstatus;
    }

    /**
     * Through the annotated field, the value is written under project_billno rather than
     * projectBillNo.
     */
    public String getProjectBillNo() {
        return projectBillNo;
    }

    public void setProjectBillNo(String projectBillNo) {
        this.projectBillNo = projectBillNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(String billstatus) {
        this.billstatus = billstatus;
    }

    public Date getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(Date auditdate) {
        this.auditdate = auditdate;
    }

    public Date getModifytime() {
        return modifytime;
    }

    public void setModifytime(Date modifytime) {
        this.modifytime = modifytime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Long getParentid() {
        return parentid;
    }

    public void setParentid(Long parentid) {
        this.parentid = parentid;
    }

    public Date getLastupdatetime() {
        return lastupdatetime;
    }

    public void setLastupdatetime(Date lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public Date getBilldate() {
        return billdate;
    }

    public void setBilldate(Date billdate) {
        this.billdate = billdate;
    }

    public Integer getTurns() {
        return turns;
    }

    public void setTurns(Integer turns) {
        this.turns = turns;
    }

    public String getBizstatus() {
        return bizstatus;
    }

    public void setBizstatus(String bizstatus) {
        this.bizstatus = bizstatus;
    }

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public Boolean getIsadd() {
        return isadd;
    }

    public void setIsadd(Boolean isadd) {
        this.isadd = isadd;
    }

    public String getReplenishtype() {
        return replenishtype;
    }

    public void setReplenishtype(String replenishtype) {
        this.replenishtype = replenishtype;
    }

    public String getNegotiatetype() {
        return negotiatetype;
    }

    public void setNegotiatetype(String negotiatetype) {
        this.negotiatetype = negotiatetype;
    }

    public String getIscompete() {
        return iscompete;
    }

    public void setIscompete(String iscompete) {
        this.iscompete = iscompete;
    }

    public BigDecimal getSumamount() {
        return sumamount;
    }

    public void setSumamount(BigDecimal sumamount) {
        this.sumamount = sumamount;
    }

    /**
     * Holds whatever total was bound under sumtaxamount; no method here adds up the line amounts.
     */
    public BigDecimal getSumtaxamount() {
        return sumtaxamount;
    }

    public void setSumtaxamount(BigDecimal sumtaxamount) {
        this.sumtaxamount = sumtaxamount;
    }

    /**
     * Stored next to sumtaxamount; neither total is computed in this class.
     */
    public BigDecimal getVietaxamount() {
        return vietaxamount;
    }

    public void setVietaxamount(BigDecimal vietaxamount) {
        this.vietaxamount = vietaxamount;
    }

    public String getSuppliertype() {
        return suppliertype;
    }

    public void setSuppliertype(String suppliertype) {
        this.suppliertype = suppliertype;
    }

    public String getSupplierip() {
        return supplierip;
    }

    public void setSupplierip(String supplierip) {
        this.supplierip = supplierip;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVieturns() {
        return vieturns;
    }

    public void setVieturns(String vieturns) {
        this.vieturns = vieturns;
    }

    public Boolean getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(Boolean isfinish) {
        this.isfinish = isfinish;
    }

    public Boolean getIsnotice() {
        return isnotice;
    }

    public void setIsnotice(Boolean isnotice) {
        this.isnotice = isnotice;
    }

    public Boolean getIspuragent() {
        return ispuragent;
    }

    public void setIspuragent(Boolean ispuragent) {
        this.ispuragent = ispuragent;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<BillTemplateEntry> getTplentry() {
        return tplentry;
    }

    public void setTplentry(List<BillTemplateEntry> tplentry) {
        this.tplentry = tplentry;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public Long getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(Long supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getBizpartner_name() {
        return bizpartner_name;
    }

    public void setBizpartner_name(String bizpartner_name) {
        this.bizpartner_name = bizpartner_name;
    }

    public String getBizpartner_number() {
        return bizpartner_number;
    }

    public void setBizpartner_number(String bizpartner_number) {
        this.bizpartner_number = bizpartner_number;
    }

    public Long getBizpartner_id() {
        return bizpartner_id;
    }

    public void setBizpartner_id(Long bizpartner_id) {
        this.bizpartner_id = bizpartner_id;
    }

    public Long getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(Long creator_id) {
        this.creator_id = creator_id;
    }

    public Long getModifier_id() {
        return modifier_id;
    }

    public void setModifier_id(Long modifier_id) {
        this.modifier_id = modifier_id;
    }

    public Long getAuditor_id() {
        return auditor_id;
    }

    public void setAuditor_id(Long auditor_id) {
        this.auditor_id = auditor_id;
    }

    public Long getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Long org_id) {
        this.org_id = org_id;
    }

    public Long getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(Long template_id) {
        this.template_id = template_id;
    }

    /**
     * The QuoteSaveVo constructor converts this list line by line; if it is null, the save model
     * gets no entry list at all.
     */
    public List<SrcPurListStandEntryResult> getEntryentity() {
        return entryentity;
    }

    /**
     * Replaces the list reference; setPurListResult overwrites it again if called afterwards.
     */
    public void setEntryentity(List<SrcPurListStandEntryResult> entryentity) {
        this.entryentity = entryentity;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public String getTaxtype() {
        return taxtype;
    }

    public void setTaxtype(String taxtype) {
        this.taxtype = taxtype;
    }

    public Boolean getIsmultipackage() {
        return ismultipackage;
    }

    public void setIsmultipackage(Boolean ismultipackage) {
        this.ismultipackage = ismultipackage;
    }

    /**
     * Overwrites entryentity, ismultipackage, taxtype, managetype and decisiontype from value and
     * leaves every other field as it was. value must not be null, because its getters are called
     * directly. Whatever list value.getEntryentity() returns is stored as is, so a QuoteSaveVo
     * built from this object afterwards converts exactly those lines.
     */
    public void setPurListResult(SrcPurListStandResult value) {
        this.entryentity = value.getEntryentity();
        this.ismultipackage = value.getIsmultipackage();
        this.taxtype = value.getTaxtype();
        this.managetype = value.getManageType();
        this.decisiontype = value.getDecisiontype();
    }

    @Override
    public String toString() {
        // Follows the field declaration order and wraps string values in single quotes, e.g. id=5,
        // billno='Q-1'; null fields print as null, and the two lists print through their elements'
        // own toString.
        return "QuoteBillDetailVo{" + "id=" + id + ", billno='" + billno + '\'' + ", billstatus='" + billstatus + '\''
                + ", auditdate=" + auditdate + ", modifytime=" + modifytime + ", createtime=" + createtime
                + ", parentid=" + parentid + ", lastupdatetime=" + lastupdatetime + ", billdate=" + billdate
                + ", turns=" + turns + ", bizstatus='" + bizstatus + '\'' + ", deadline=" + deadline + ", opentype='"
                + opentype + '\'' + ", isadd=" + isadd + ", replenishtype='" + replenishtype + '\''
                + ", negotiatetype='" + negotiatetype + '\'' + ", iscompete='" + iscompete + '\'' + ", sumamount="
                + sumamount + ", sumtaxamount=" + sumtaxamount + ", isfinish=" + isfinish + ", vietaxamount="
                + vietaxamount + ", suppliertype='" + suppliertype + '\'' + ", supplierip='" + supplierip + '\''
                + ", remark='" + remark + '\'' + ", vieturns='" + vieturns + '\'' + ", isnotice=" + isnotice
                + ", ispuragent=" + ispuragent + ", tplentry=" + tplentry + ", supplier_name='" + supplier_name + '\''
                + ", supplier_id=" + supplier_id + ", bizpartner_name='" + bizpartner_name + '\''
                + ", bizpartner_number='" + bizpartner_number + '\'' + ", bizpartner_id=" + bizpartner_id
                + ", creator_id=" + creator_id + ", modifier_id=" + modifier_id + ", auditor_id=" + auditor_id
                + ", org_id=" + org_id + ", template_id=" + template_id + ", pur_org='" + pur_org + '\''
                + ", project_openstatus='" + project_openstatus + '\'' + ", projectBillNo='" + projectBillNo + '\''
                + ", projectName='" + projectName + '\'' + ", currencyId=" + currencyId + ", entryentity=" + entryentity
                + ", taxtype='" + taxtype + '\'' + ", ismultipackage=" + ismultipackage + ", managetype='" + managetype
                + '\'' + ", project_sourcetype_number='" + project_sourcetype_number + '\''
                + ", project_sourcetype_name='" + project_sourcetype_name + '\'' + '}';
    }
}
