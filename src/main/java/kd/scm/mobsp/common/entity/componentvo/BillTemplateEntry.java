/*
 * Mutable value object for one row of a bill template entry list, holding a row ID, a sequence and
 * two string fields; it adds no logic to ReservedFieldVo beyond accessors and toString.
 */
package kd.scm.mobsp.common.entity.componentvo;

import kd.scmc.msmob.mvccore.ReservedFieldVo;

@SuppressWarnings("serial")
public class BillTemplateEntry extends ReservedFieldVo {

	/**
	 * 点击分录行，entryentity内的分录行ID
	 */
	private Long id;

	private Long seq;

	private String tmp_bizobject;

	private String srctplid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSeq() {
		return seq;
	}

	public void setSeq(Long seq) {
		this.seq = seq;
	}

	public String getTmp_bizobject() {
		return tmp_bizobject;
	}

	public void setTmp_bizobject(String tmp_bizobject) {
		this.tmp_bizobject = tmp_bizobject;
	}

	public String getSrctplid() {
		return srctplid;
	}

	public void setSrctplid(String srctplid) {
		this.srctplid = srctplid;
	}

	@Override
	public String toString() {
		// Builds the text from all four fields, wrapping the two string fields in single quotes;
		// null values print as null.
		return "QuoteBillTemplateEntry{" + "id=" + id + ", seq=" + seq + ", tmp_bizobject='" + tmp_bizobject + '\''
				+ ", srctplid='" + srctplid + '\'' + '}';
	}
}
