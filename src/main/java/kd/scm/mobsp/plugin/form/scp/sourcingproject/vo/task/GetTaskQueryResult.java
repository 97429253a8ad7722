/*
 * One row of a project's task list: the task bill's id and entity key, a node name bound to the
 * nodename control, and a status bound to taskstatuslabel. For the status, MobileLabel names
 * TaskStatusEnum together with the status combo field of tnd_project_task.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.task;

import kd.scm.mobsp.plugin.form.scp.sourcingproject.enumeration.TaskStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * 项目任务列表实体
 */
public class GetTaskQueryResult extends ReservedFieldVo {

    /**
     * 任务单据ID
     */
    private long billId;

    /**
     * 任务单据标识
     */
    private String entityName;

    /**
     * 任务名称
     */
    @MobileElement("nodename")
    private String nodeName;

    /**
     * 任务状态
     */
    @MobileElement("taskstatuslabel")
    @MobileLabel(value = TaskStatusEnum.class, pcEntity = "tnd_project_task", pcComboField = "status")
    private String status;

    /**
     * billId is a primitive long, so an unset id reads as 0 rather than null, and a missing id
     * cannot be told apart from zero.
     */
    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Quotes the three String fields but not billId, so a new object prints
     * GetTaskQueryResult{billId=0, entityName='null', nodeName='null', status='null'}.
     */
    @Override
    public String toString() {
        return "GetTaskQueryResult{" +
                "billId=" + billId +
                ", entityName='" + entityName + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
