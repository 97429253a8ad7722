/*
 * Carries a supplier's enrollment registration: deadline, management type, selectable package ids,
 * supplier, contact details and an enrollment remark. Fields whose screen key or JSON key differs
 * from the Java name carry MobileElement and JsonProperty; for example, replyDate is replydate in
 * JSON but enrollenddate on the screen, and supplierId is supplier_id in JSON but supplierfield on
 * the screen. The contact fields carry no such override.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;

/**
 * @goal 报名回执信息实体
 **/
public class EnrollRegVo extends ReservedFieldVo {

	@MobileElement(value = "enrollenddate")
	@JsonProperty(value = "replydate")
	private Date replyDate;//报名截止时间

	/**
	 * manageType is a String, so the package case has to be compared against "2" as text.
	 */
	@JsonProperty(value = "project_managetype")
	private String manageType;//项目管理方式，2：分包管理

	private Long[] ids;//可报名的分包id

	@MobileElement(value = "supplierfield")
	@JsonProperty(value = "supplier_id")
	private Long supplierId;//供应商id

	private String linkman;//联系人

	private String duty;//职务

	private String phone;//联系电话

	private String email;//邮箱

	private String address;//联系地址

	@MobileElement(value = "enrolldescfield")
	@JsonProperty(value = "enrolldesc")
	private String enrollDesc;//报名说明

	public Date getReplyDate() {
		return replyDate;
	}

	public void setReplyDate(Date replyDate) {
		this.replyDate = replyDate;
	}

	public String getManageType() {
		return manageType;
	}

	public void setManageType(String manageType) {
		this.manageType = manageType;
	}

	/**
	 * getIds returns the stored array itself and setIds keeps the caller's array, so edits on
	 * either side show in this bean.
	 */
	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	/**
	 * A Long wrapper: null means no supplier is set, and unboxing it to long would throw.
	 */
	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEnrollDesc() {
		return enrollDesc;
	}

	public void setEnrollDesc(String enrollDesc) {
		this.enrollDesc = enrollDesc;
	}
}
