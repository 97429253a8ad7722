/*
 * Holds one row of the enrollment bill list for the mobile view, with bill dates, status codes,
 * project name, bid stop date and purchasing organization. All methods are plain getters and
 * setters plus toString; nothing is validated or derived, and boxed fields stay null until set.
 * @JsonProperty sets the keys for enrollstatus, orgName and orgId, and five fields carry
 * @MobileElement keys.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import kd.scm.mobsp.plugin.form.scp.enroll.enumeration.EnrollBizStatusEnum;
import kd.scm.mobsp.plugin.form.scp.enroll.enumeration.EnrollStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * @goal 报名单列表实体类
 **/
public class EnrollListResult extends ReservedFieldVo {
	private Long id;//报名单id
	private String billno;//单据编号

	private String billstatus;//状态

	private Date auditdate;//审核日期

	private Date modifytime;//修改日期

	private Date createtime;//创建时间

	/**
	 * A String here, while EnrollBillDetailVo keeps parentid as a Long.
	 */
	private String parentid;

	private Date lastupdatetime;//最后修改时间

	private Date billdate;//单据日期

	@MobileElement(value = "billstatuslable")
	@MobileLabel(EnrollBizStatusEnum.class)
	private String bizstatus;//模块业务状态(页面状态)

	private String suppliertype;

	/**
	 * The mobile key projectbillno sits on the project name here, while EnrollBillDetailVo puts
	 * the same key on its bill number.
	 */
	@MobileElement(value = "projectbillno")
	private String bidname;//项目名称

	private Date replydate;

	private String tendertype;

	/**
	 * Boolean object, so null means not set, and unboxing it in a condition throws
	 * NullPointerException.
	 */
	private Boolean purdecision;

	/**
	 * The JSON key equals the field name, and the code pairs with EnrollStatusEnum, the same enum
	 * the detail class uses for its enrollStatus field.
	 */
	@MobileElement(value = "enrollstatuslable")
	@JsonProperty(value = "enrollstatus")
	@MobileLabel(EnrollStatusEnum.class)
	private String enrollstatus;//报名状态（页面状态）

	//投标时间
	@MobileElement(value = "tenderenddate")
	private Date stopbiddate;

	private Boolean ismultipackage;

	private String tieredtype;

	private Date applytime;

	/**
	 * Jackson fills orgName from the key org_name, the same key EnrollBillDetailVo reads into
	 * pur_org.
	 */
	@MobileElement(value = "purorg")
	@JsonProperty(value = "org_name")
	private String orgName;//采购组织名称

	/**
	 * The key org_id fills orgId, a boxed Long that stays null when the key is absent.
	 */
	@JsonProperty(value = "org_id")
	private Long orgId;//组织id

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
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

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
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

	public String getBizstatus() {
		return bizstatus;
	}

	public void setBizstatus(String bizstatus) {
		this.bizstatus = bizstatus;
	}

	public String getSuppliertype() {
		return suppliertype;
	}

	public void setSuppliertype(String suppliertype) {
		this.suppliertype = suppliertype;
	}

	public String getBidname() {
		return bidname;
	}

	public void setBidname(String bidname) {
		this.bidname = bidname;
	}

	public Date getReplydate() {
		return replydate;
	}

	public void setReplydate(Date replydate) {
		this.replydate = replydate;
	}

	public String getTendertype() {
		return tendertype;
	}

	public void setTendertype(String tendertype) {
		this.tendertype = tendertype;
	}

	public Boolean getPurdecision() {
		return purdecision;
	}

	public void setPurdecision(Boolean purdecision) {
		this.purdecision = purdecision;
	}

	public String getEnrollstatus() {
		return enrollstatus;
	}

	public void setEnrollstatus(String enrollstatus) {
		this.enrollstatus = enrollstatus;
	}

	public Date getStopbiddate() {
		return stopbiddate;
	}

	public void setStopbiddate(Date stopbiddate) {
		this.stopbiddate = stopbiddate;
	}

	public Boolean getIsmultipackage() {
		return ismultipackage;
	}

	public void setIsmultipackage(Boolean ismultipackage) {
		this.ismultipackage = ismultipackage;
	}

	public String getTieredtype() {
		return tieredtype;
	}

	public void setTieredtype(String tieredtype) {
		this.tieredtype = tieredtype;
	}

	public Date getApplytime() {
		return applytime;
	}

	public void setApplytime(Date applytime) {
		this.applytime = applytime;
	}

	/**
	 * Joins the listed fields into one line; null values print as null and strings are wrapped in
	 * single quotes.
	 */
	@Override
	public String toString() {
		return "EnrollListResult{" +
				"id=" + id +
				", billno='" + billno + '\'' +
				", billstatus='" + billstatus + '\'' +
				", auditdate=" + auditdate +
				", modifytime=" + modifytime +
				", createtime=" + createtime +
				", parentid='" + parentid + '\'' +
				", lastupdatetime=" + lastupdatetime +
				", billdate=" + billdate +
				", bizstatus='" + bizstatus + '\'' +
				", suppliertype='" + suppliertype + '\'' +
				", bidname='" + bidname + '\'' +
				", replydate=" + replydate +
				", tendertype='" + tendertype + '\'' +
				", purdecision=" + purdecision +
				", enrollstatus='" + enrollstatus + '\'' +
				", stopbiddate=" + stopbiddate +
				", ismultipackage=" + ismultipackage +
				", tieredtype='" + tieredtype + '\'' +
				", applytime=" + applytime +
				", orgName='" + orgName + '\'' +
				'}';
	}
}
