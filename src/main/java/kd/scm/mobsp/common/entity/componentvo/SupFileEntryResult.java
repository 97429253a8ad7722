/*
 * Describes one supplier-file requirement row for the mobile side: file type and name, upload
 * flag, note, attachments, package, supplier and project, plus hidden fields such as entry status,
 * source bill and file requirement. It mirrors PurFileEntryResult and shares most JSON keys with
 * it (packfiletype, packfilename, isneedbiddoc, bidattach). It adds supplier_number and filereq,
 * and it uses combofield1 and supFileTypeName where that class uses combofield2 and
 * purFileTypeName. Rows are held in SupFileResult.entryentity, and setFileType is the only method
 * with logic.
 */
package kd.scm.mobsp.common.entity.componentvo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;

import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;

@SuppressWarnings("serial")
public class SupFileEntryResult extends ReservedFieldVo {

	/**
	 * 点击分录行，entryentity内的分录行ID
	 */
	private Long id;

	//供应商上传文件要求类型
	@MobileElement("supfiletypename")
	private String supFileTypeName;

	@JsonProperty("seq")
	private Integer seq;

	//投标文件要求类型
	@MobileElement("filetype")
	@JsonProperty("packfiletype")
	private String fileType;

	//投标文件名称
	@MobileElement("filename")
	@JsonProperty("packfilename")
	private String fileName;

	//是否需上传
	@MobileElement("checkboxfield")
	@JsonProperty("isneedbiddoc")
	private Boolean isSupMustUpload;

	//备注
	@MobileElement("packnote")
	@JsonProperty("packnote")
	private String note;

	// 隐藏字段，供移动端判断是否发送消息
	@JsonProperty("entrystatus")
	private String entryStatus;

	/**
	 * Kept as a String under srcbillid, although the other IDs in this row are Long.
	 */
	@JsonProperty("srcbillid")
	private String srcBillId;

	@JsonProperty("billtype")
	private String billType;

	@JsonProperty("compkey")
	private String compKey;

	/**
	 * A String, whereas the parentid of the SupFileResult header is a Long.
	 */
	@JsonProperty("entryparentid")
	private String entryParentId;

	//供应商类型：平台供应商/自由寻源
	@JsonProperty("suppliertype")
	private String supplierType;

	//是否资质文件
	@JsonProperty("isaptitude")
	private String isAptitude;

	//资质文件说明
	@JsonProperty("aptitudenote")
	private String aptitudeNote;

	//寻源要求
	@JsonProperty("srcentryid")
	private Long srcEntryId;

	//文件要求
	@JsonProperty("filereq")
	private String fileReq;

	/**
	 * Each attachment is a raw HashMap whose inner keys are not defined here; the list is stored
	 * and returned by reference.
	 */
	@MobileElement("attachmentfield")
	@JsonProperty("bidattach")
	private List<HashMap> attachment;

	//包件ID
	@MobileElement("package")
	@JsonProperty("package_id")
	private Long packageId;

	//包件
	@JsonProperty("package_packagename")
	private String packageName;

	//供应商
	@JsonProperty("supplier_id")
	private Long supplierId;

	/**
	 * PurFileEntryResult has no such field; here the supplier travels as both supplier_id and
	 * supplier_number.
	 */
	@JsonProperty("supplier_number")
	private String supplierNumber;

	//采购项目
	@JsonProperty("project_id")
	private Long projectId;

	@JsonProperty("project_billno")
	private String projectBillNo;

	@JsonProperty("project_bidname")
	private String projectBidName;

	//文件要求
	@MobileElement("combofield1")
	private String supFileMustInputLabel;

	public String getSupFileMustInputLabel() {
		return supFileMustInputLabel;
	}

	public void setSupFileMustInputLabel(String supFileMustInputLabel) {
		this.supFileMustInputLabel = supFileMustInputLabel;
	}

	public String getSupFileTypeName() {
		return supFileTypeName;
	}

	public void setSupFileTypeName(String supFileTypeName) {
		this.supFileTypeName = supFileTypeName;
	}

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	/**
	 * Reads and writes the same field as getIsSupMustUpload/setIsSupMustUpload; null means the
	 * flag is unset.
	 */
	public Boolean getSupMustUpload() {
		return isSupMustUpload;
	}

	public void setSupMustUpload(Boolean supMustUpload) {
		isSupMustUpload = supMustUpload;
	}

	public String getEntryStatus() {
		return entryStatus;
	}

	public void setEntryStatus(String entryStatus) {
		this.entryStatus = entryStatus;
	}

	public String getSrcBillId() {
		return srcBillId;
	}

	public void setSrcBillId(String srcBillId) {
		this.srcBillId = srcBillId;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getCompKey() {
		return compKey;
	}

	public void setCompKey(String compKey) {
		this.compKey = compKey;
	}

	public String getEntryParentId() {
		return entryParentId;
	}

	public void setEntryParentId(String entryParentId) {
		this.entryParentId = entryParentId;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}

	public String getIsAptitude() {
		return isAptitude;
	}

	public void setIsAptitude(String isAptitude) {
		this.isAptitude = isAptitude;
	}

	/**
	 * JSON key aptitudenote, which matches PurFileEntryResult even though that class spells its
	 * field aptitudeNode.
	 */
	public String getAptitudeNote() {
		return aptitudeNote;
	}

	public void setAptitudeNote(String aptitudeNote) {
		this.aptitudeNote = aptitudeNote;
	}

	public Long getSrcEntryId() {
		return srcEntryId;
	}

	public void setSrcEntryId(Long srcEntryId) {
		this.srcEntryId = srcEntryId;
	}

	/**
	 * Serialized as filereq and kept apart from supFileMustInputLabel; nothing here keeps the two
	 * in sync.
	 */
	public String getFileReq() {
		return fileReq;
	}

	public void setFileReq(String fileReq) {
		this.fileReq = fileReq;
	}

	public Long getPackageId() {
		return packageId;
	}

	public void setPackageId(Long packageId) {
		this.packageId = packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierNumber() {
		return supplierNumber;
	}

	public void setSupplierNumber(String supplierNumber) {
		this.supplierNumber = supplierNumber;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFileType() {
		return fileType;
	}

	/**
	 * Copies the value into supFileTypeName too: setFileType("cert") leaves both fields "cert",
	 * and setFileType(null) clears both. Jackson reads packfiletype through this setter, so
	 * deserialized rows get supFileTypeName filled.
	 */
	public void setFileType(String fileType) {
		this.fileType = fileType;
		this.supFileTypeName = fileType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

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

	public List<HashMap> getAttachment() {
		return attachment;
	}

	public void setAttachment(List<HashMap> attachment) {
		this.attachment = attachment;
	}
}
