/*
 * Holds one sourcing project's detail for the mobile form. Each annotated field is read from the
 * JSON property named in @JsonProperty and shown in the form element named in @MobileElement, and
 * the two names often differ: org_name, for instance, is shown in purorg. The status code is
 * labelled through BidStatusEnum against the tnd_project openstatus combo. The task list has no
 * JSON name and is filled separately by GetTaskHandler.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.quote.enumeration.BidStatusEnum;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.task.GetTaskQueryResult;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * <p>类描述: 寻源项目详情Vo</p>
 *
 */
public class SourcingDetailVo extends ReservedFieldVo {

    /**
     * Carries no annotations, so it is not bound to a form element; GetTaskHandler sends it as the
     * project id in the task query.
     */
    private Long id;

    /**
     * 项目编号
     */
    @MobileElement(value = "sourcbillno")
    @JsonProperty(value = "billno")
    private String billno;

    /**
     * 项目状态
     */
    @MobileElement(value = "openstatuslabel")
    @MobileLabel(value = BidStatusEnum.class, pcEntity = "tnd_project", pcComboField = "openstatus")
    @JsonProperty(value = "openstatus")
    private String openStatus;

    /**
     * 所属采购组织
     */
    @MobileElement(value = "purorg")
    @JsonProperty(value = "org_name")
    private String orgName;

    /**
     * 项目名称
     */
    @MobileElement(value = "projectname")
    @JsonProperty(value = "bidname")
    private String bidName;

    /**
     * 寻源日期
     */
    @MobileElement(value = "sourdatetime")
    @JsonProperty(value = "billdate")
    private Date sourDateTime;

    /**
     * 寻源方式ID
     */
    @MobileElement(value = "sourmethod")
    @JsonProperty(value = "sourcetype_id")
    private Long sourMethodId;

    /**
     * 供应商ID
     */
    @JsonProperty(value = "supplier_id")
    private Long supplierId;

    /**
     * 项目任务分录
     */
    @MobileElement(value = "entryentity")
    private List<GetTaskQueryResult> taskList;

    /**
     * These are the task rows bound to the entryentity element. The click listener picks a task by
     * the tapped row index, so the list order decides which bill each row opens.
     */
    public List<GetTaskQueryResult> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<GetTaskQueryResult> taskList) {
        this.taskList = taskList;
    }

    /**
     * Read from supplier_id, but not bound to any form element.
     */
    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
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

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getBidName() {
        return bidName;
    }

    public void setBidName(String bidName) {
        this.bidName = bidName;
    }

    public Date getSourDateTime() {
        return sourDateTime;
    }

    public void setSourDateTime(Date sourDateTime) {
        this.sourDateTime = sourDateTime;
    }

    /**
     * The sourcing method is kept as an id read from sourcetype_id, not as a name.
     */
    public Long getSourMethodId() {
        return sourMethodId;
    }

    public void setSourMethodId(Long sourMethodId) {
        this.sourMethodId = sourMethodId;
    }

    /**
     * Prints every field, including the whole task list.
     */
    @Override
    public String toString() {
        return "SourcingDetailVo{" +
                "id=" + id +
                ", billno='" + billno + '\'' +
                ", openStatus='" + openStatus + '\'' +
                ", orgName='" + orgName + '\'' +
                ", bidName='" + bidName + '\'' +
                ", sourDateTime=" + sourDateTime +
                ", sourMethodId=" + sourMethodId +
                ", supplierId=" + supplierId +
                ", taskList=" + taskList +
                '}';
    }
}
