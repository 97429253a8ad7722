/*
 * Carries the bill ids an enrollment status query runs for.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * @goal 报名状态查询参数
 **/
public class EnrollStatusQueryParameter {

	/**
	 * The field initializer runs before this body, so the id lands in a fresh list of capacity
	 * one; a null id is added as a null element.
	 */
	public EnrollStatusQueryParameter(Long id) {
		this.billIdList.add(id);
	}

	public EnrollStatusQueryParameter(List<Long> billIdList) {
		this.billIdList = billIdList;
	}

	//根据单据id查询
	private List<Long> billIdList = new ArrayList<>(1);

	public List<Long> getBillIdList() {
		return billIdList;
	}

	public void setBillIdList(List<Long> billIdList) {
		this.billIdList = billIdList;
	}

	@Override
	public String toString() {
		return "EnrollStatusQueryParameter{" +
				"billIdList=" + billIdList +
				'}';
	}
}
