/*
 * Header object for a supplier-file view: row and parent IDs, two entity keys, the project under
 * the projectf7_ JSON keys and the list of SupFileEntryResult rows. It has the same shape as
 * PurFileResult but no origin field, and it holds data only.
 */
package kd.scm.mobsp.common.entity.componentvo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import kd.scmc.msmob.mvccore.ReservedFieldVo;

@SuppressWarnings("serial")
public class SupFileResult extends ReservedFieldVo {

	/**
	 * 点击分录行，entryentity内的分录行ID
	 */
	private Long id;

	private Long parentid;

	private String entitykey;

	private String pentitykey;

	/**
	 * Stored by reference through setEntryentity; each row repeats its own project_ keys, which
	 * are independent of the projectf7_ fields here.
	 */
	private List<SupFileEntryResult> entryentity;

	//project_id
	@JsonProperty("projectf7_id")
	private Long projectF7Id;

	//project_billno
	@JsonProperty("projectf7_billno")
	private String projectF7BillNo;

	//project_bidname
	@JsonProperty("projectf7_bidname")
	private String projectF7BidName;

	public Long getProjectF7Id() {
		return projectF7Id;
	}

	public void setProjectF7Id(Long projectF7Id) {
		this.projectF7Id = projectF7Id;
	}

	public String getProjectF7BillNo() {
		return projectF7BillNo;
	}

	public void setProjectF7BillNo(String projectF7BillNo) {
		this.projectF7BillNo = projectF7BillNo;
	}

	public String getProjectF7BidName() {
		return projectF7BidName;
	}

	public void setProjectF7BidName(String projectF7BidName) {
		this.projectF7BidName = projectF7BidName;
	}

	public List<SupFileEntryResult> getEntryentity() {
		return entryentity;
	}

	public void setEntryentity(List<SupFileEntryResult> entryEntity) {
		this.entryentity = entryEntity;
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
}
