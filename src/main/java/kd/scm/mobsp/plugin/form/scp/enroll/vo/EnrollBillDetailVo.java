/*
 * Holds one enrollment bill's detail for the mobile view: header dates and status codes, totals,
 * supplier and business-partner ids and names, project data, a template entry list and a
 * standard-list entry list. Every method is a plain getter or setter, except setPurListResult,
 * which copies three values from a SrcPurListStandResult in one call, and toString. Jackson
 * annotations rename several fields on the JSON side. @MobileElement gives a mobile key, and
 * @MobileLabel on the status fields adds an enum class, a form entity and a combo field. No field
 * is checked or defaulted, so any of them may be null until set.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.scm.mobsp.common.entity.componentvo.BillTemplateEntry;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandResult;
import kd.scm.mobsp.plugin.form.scp.enroll.enumeration.EnrollBizStatusEnum;
import kd.scm.mobsp.plugin.form.scp.enroll.enumeration.EnrollStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * @goal 报名单详情实体
 **/
public class EnrollBillDetailVo extends ReservedFieldVo{

	/**
	 * Boxed Long, so a bill whose id was never set reads as null rather than 0; callers that unbox
	 * it must check first.
	 */
	private Long id;//报名单id

	/**
	 * The JSON key stays billno, while the mobile key given is projectbillno; both annotations
	 * name this one value, the enrollment bill's own number.
	 */
	@MobileElement(value = "projectbillno")
	@JsonProperty(value = "billno")
	private String billno;//单据编号

	@MobileElement(value = "bizstatuslabel")
	@MobileLabel(value = EnrollBizStatusEnum.class, pcEntity = "tnd_apply", pcComboField = "bizstatus")
	@JsonProperty(value = "bizstatus")
	private String bizstatus;//业务状态

	/**
	 * Each Date getter here hands back the stored Date itself, so a caller that calls setTime on
	 * the result changes this object too.
	 */
	private Date auditdate;//审核日期

	private Date modifytime;//修改日期

	private Date createtime;//创建时间

	/**
	 * parentid is a Long here but a String in EnrollListResult, so a value moved between the two
	 * classes needs converting.
	 */
	private Long parentid;

	private Date lastupdatetime;//最后修改时间

	@MobileElement(value = "billdate")
	@JsonProperty(value = "billdate")
	private Date billdate;//单据日期

	/**
	 * Boxed Integer; null means the round was never set, and unboxing it then throws
	 * NullPointerException.
	 */
	private Integer turns;//轮次

	/**
	 * Jackson reads and writes this under the key deadline, matching the field name, while the
	 * mobile key given is quoteenddate.
	 */
	@MobileElement(value = "quoteenddate")
	@JsonProperty(value = "deadline")
	private Date deadline;//报名截止时间

	/**
	 * The Java name differs from both outer names: Jackson uses stopbiddate and the mobile key is
	 * tenderenddate. Because the annotation sits on the field, Jackson also binds getTenderEndDate
	 * and setTenderEndDate to stopbiddate, so no tenderEndDate key appears in JSON.
	 */
	@MobileElement(value = "tenderenddate")
	@JsonProperty(value = "stopbiddate")
	private Date tenderEndDate;//投标时间

	private String opentype;//报名开标方式

	/**
	 * isadd, isfinish, isnotice, ispuragent and ismultipackage are Boolean objects with three
	 * states. Null stands for not set, and code such as if (vo.getIsadd()) throws
	 * NullPointerException on it.
	 */
	private Boolean isadd;//是否补录

	private String replenishtype;//补录方式

	private String negotiatetype;//谈判方式

	/**
	 * Unlike the other is-prefixed fields, iscompete is a String, so it must be compared as text
	 * rather than tested as a flag.
	 */
	private String iscompete;//是否竞争性

	//报名单明细
	private BigDecimal sumamount;//总金额（无税）

	@MobileElement(value = "sumtaxamount")
	@JsonProperty(value = "sumtaxamount")
	private BigDecimal sumtaxamount;//总金额（含税）

	private Boolean isfinish;

	private BigDecimal vietaxamount;

	private String suppliertype;

	private String supplierip;

	private String remark;

	private String vieturns;

	private Boolean isnotice;//是否公示

	private Boolean ispuragent;

	/**
	 * The list is stored and returned by reference, so adding to the list returned by getTplentry
	 * changes this object and anything else holding that list.
	 */
	private List<BillTemplateEntry> tplentry; //模板明细单据

	private String supplier_name;//供应商名称

	private Long supplier_id;//供应商id

	private String bizpartner_name;//商务伙伴名称

	private String bizpartner_number;//商务伙伴编码

	private Long bizpartner_id;//商务伙伴id

	private Long creator_id;//创建人

	private Long modifier_id;//修改人

	private Long auditor_id;//审核人

	private Long org_id;//组织id

	private Long template_id;//采购模板id

	/**
	 * Jackson maps the key org_name into pur_org and writes it back out under org_name;
	 * EnrollListResult maps the same key into its orgName field.
	 */
	@MobileElement(value = "purorg")
	@JsonProperty(value = "org_name")
	private String pur_org;//采购组织

	/**
	 * Unlike bizstatus, this status pairs with EnrollStatusEnum and the openstatus combo of
	 * src_projectf7 rather than of tnd_apply.
	 */
	@MobileElement(value = "openstatuslabel")
	@MobileLabel(value = EnrollStatusEnum.class, pcEntity = "src_projectf7", pcComboField = "openstatus")
	@JsonProperty(value = "project_openstatus")
	private String project_openstatus;//开标状态

	/**
	 * The JSON key project_billno fills this field, which is kept apart from billno, the
	 * enrollment bill's own number.
	 */
	@MobileElement(value = "projectno")
	@JsonProperty(value = "project_billno")
	private String projectBillNo;//项目编号

	/**
	 * The project name arrives under the key bidname, the same key EnrollListResult uses for its
	 * bidname field.
	 */
	@MobileElement(value = "projectname")
	@JsonProperty(value = "bidname")
	private String projectName;//项目名称

	/**
	 * Only the currency id is kept, under the JSON key currency_id; no currency name field exists
	 * here.
	 */
	@MobileElement(value = "currencyfield")
	@JsonProperty(value = "currency_id")
	private Long currencyId;//币种id

	/**
	 * entryentity, taxtype and ismultipackage are the three values setPurListResult replaces
	 * together; setting one of them alone leaves the other two as they were.
	 */
	private List<SrcPurListStandEntryResult> entryentity;//标准清单

	private String taxtype;//标准清单表头部分

	private Boolean ismultipackage;//多分组

	private String project_sourcetype_number;//项目寻源方式编号

	/**
	 * The id comes from the JSON key sourcetype_id, while the number and name of the sourcing
	 * method keep their underscored field names as keys.
	 */
	@MobileElement(value = "sourmethod")
	@JsonProperty(value = "sourcetype_id")
	private Long sourceTypeId;//项目寻源方式id

	private String project_sourcetype_name;//项目寻源方式名称

	@MobileElement(value = "billstatuslabel")
	@MobileLabel(value = EnrollStatusEnum.class, pcEntity = "tnd_apply", pcComboField = "enrollstatus")
	private String enrollStatus;

	public Date getTenderEndDate() {
		return tenderEndDate;
	}

	public void setTenderEndDate(Date tenderEndDate) {
		this.tenderEndDate = tenderEndDate;
	}

	public Long getSourceTypeId() {
		return sourceTypeId;
	}

	public void setSourceTypeId(Long sourceTypeId) {
		this.sourceTypeId = sourceTypeId;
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

	public BigDecimal getSumtaxamount() {
		return sumtaxamount;
	}

	public void setSumtaxamount(BigDecimal sumtaxamount) {
		this.sumtaxamount = sumtaxamount;
	}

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

	public List<SrcPurListStandEntryResult> getEntryentity() {
		return entryentity;
	}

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
	 * Overwrites the entry list, multi-package flag and tax type with the values of the given
	 * result, taking the list as getEntryentity returns it. A null argument throws
	 * NullPointerException on the first read, before any field changes. As a public one-argument
	 * set method, Jackson also sees it as the write side of a property named purListResult.
	 */
	public void setPurListResult(SrcPurListStandResult value) {
		this.entryentity= value.getEntryentity();
		this.ismultipackage=value.getIsmultipackage();
		this.taxtype=value.getTaxtype();
	}

	public String getEnrollStatus() {
		return enrollStatus;
	}

	public void setEnrollStatus(String enrollStatus) {
		this.enrollStatus = enrollStatus;
	}

	/**
	 * Builds one line by string concatenation. Null values print as null, strings are wrapped in
	 * single quotes, and the lists print through their own toString, so a long entryentity makes a
	 * long text.
	 */
	@Override
	public String toString() {
		return "EnrollBillDetailVo{" +
				"id=" + id +
				", billno='" + billno + '\'' +
				", bizstatus='" + bizstatus + '\'' +
				", auditdate=" + auditdate +
				", modifytime=" + modifytime +
				", createtime=" + createtime +
				", parentid=" + parentid +
				", lastupdatetime=" + lastupdatetime +
				", billdate=" + billdate +
				", turns=" + turns +
				", deadline=" + deadline +
				", opentype='" + opentype + '\'' +
				", isadd=" + isadd +
				", replenishtype='" + replenishtype + '\'' +
				", negotiatetype='" + negotiatetype + '\'' +
				", iscompete='" + iscompete + '\'' +
				", sumamount=" + sumamount +
				", sumtaxamount=" + sumtaxamount +
				", isfinish=" + isfinish +
				", vietaxamount=" + vietaxamount +
				", suppliertype='" + suppliertype + '\'' +
				", supplierip='" + supplierip + '\'' +
				", remark='" + remark + '\'' +
				", vieturns='" + vieturns + '\'' +
				", isnotice=" + isnotice +
				", ispuragent=" + ispuragent +
				", tplentry=" + tplentry +
				", supplier_name='" + supplier_name + '\'' +
				", supplier_id=" + supplier_id +
				", bizpartner_name='" + bizpartner_name + '\'' +
				", bizpartner_number='" + bizpartner_number + '\'' +
				", bizpartner_id=" + bizpartner_id +
				", creator_id=" + creator_id +
				", modifier_id=" + modifier_id +
				", auditor_id=" + auditor_id +
				", org_id=" + org_id +
				", template_id=" + template_id +
				", pur_org='" + pur_org + '\'' +
				", project_openstatus='" + project_openstatus + '\'' +
				", projectBillNo='" + projectBillNo + '\'' +
				", projectName='" + projectName + '\'' +
				", currencyId=" + currencyId +
				", entryentity=" + entryentity +
				", taxtype='" + taxtype + '\'' +
				", ismultipackage=" + ismultipackage +
				", project_sourcetype_number='" + project_sourcetype_number + '\'' +
				", sourceTypeId=" + sourceTypeId +
				", project_sourcetype_name='" + project_sourcetype_name + '\'' +
				", enrollStatus='" + enrollStatus + '\'' +
				'}';
	}
}
