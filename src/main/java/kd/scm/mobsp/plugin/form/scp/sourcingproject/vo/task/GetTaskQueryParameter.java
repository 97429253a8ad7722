/*
 * Carries the parameters for pulling a task list: one bill id and the supIdList, with plain
 * getters and setters and a toString that prints both values.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.task;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装任务列表拉取参数
 */
public class GetTaskQueryParameter {

    private Long billId;
    /**
     * Starts as an empty mutable list, so getSupIdList is non-null unless setSupIdList is given
     * null.
     */
    private List<Long> supIdList  = new ArrayList<>();

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public List<Long> getSupIdList() {
        return supIdList;
    }

    public void setSupIdList(List<Long> supIdList) {
        this.supIdList = supIdList;
    }

    @Override
    public String toString() {
        return "GetTaskQueryParameter{" +
                "billId=" + billId +
                ", supIdList=" + supIdList +
                '}';
    }
}
