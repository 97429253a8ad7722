/*
 * Header object for a purchase-file view: row and parent IDs, two entity keys, an origin string,
 * the project under the projectf7_ JSON keys and the list of PurFileEntryResult rows. It only
 * holds data; the row list is kept by reference and may be null.
 */
package kd.scm.mobsp.common.entity.componentvo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import kd.scmc.msmob.mvccore.ReservedFieldVo;

@SuppressWarnings("serial")
public class PurFileResult extends ReservedFieldVo {

	/**
	 * 点击分录行，entryentity内的分录行ID
	 */
	private Long id;

	private Long parentid;

	private String entitykey;

	private String pentitykey;

	//来源
	@JsonProperty("origin")
	private String origin;

	/**
	 * Each row carries its own project_ keys, separate from the projectf7_ keys on this header,
	 * and nothing here keeps them in sync.
	 */
	private List<PurFileEntryResult> entryentity;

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

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public List<PurFileEntryResult> getEntryentity() {
		return entryentity;
	}

	public void setEntryentity(List<PurFileEntryResult> entryentity) {
		this.entryentity = entryentity;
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
