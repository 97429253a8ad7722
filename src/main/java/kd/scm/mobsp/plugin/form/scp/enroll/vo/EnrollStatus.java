/*
 * Pairs a bill id with its enrollment status code; billId is a primitive long, so it reads 0 until
 * set, while enrollstatus reads null.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.vo;

import kd.scmc.msmob.mvccore.ReservedFieldVo;

public class EnrollStatus extends ReservedFieldVo {
	private long billId;

	private String enrollstatus;

	public long getBillId() {
		return billId;
	}

	public void setBillId(long billId) {
		this.billId = billId;
	}

	public String getEnrollstatus() {
		return enrollstatus;
	}

	public void setEnrollstatus(String enrollstatus) {
		this.enrollstatus = enrollstatus;
	}

	@Override
	public String toString() {
		return "EnrollStatus{" +
				"billId=" + billId +
				", enrollstatus='" + enrollstatus + '\'' +
				'}';
	}
}
