/*
 * Carries one row of the supplier's tender invitation list between JSON and a mobile list page,
 * using only plain accessors. Its JSON keys match those of InvitationDetailVo, so the same source
 * data can fill either class. The @MobileElement keys differ, though, such as billno here against
 * projectbillno in the detail class. The reply status has the same @MobileLabel link to
 * ReplyStatusEnum and to the cfmstatus combo field of tnd_inviteletter. Unlike the detail class,
 * this class has no fields for content, reject reason, supplier or attachments.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import kd.scm.mobsp.plugin.form.scp.invitation.enumration.ReplyStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * 供应商 - 招标邀请函 - 列表实体
 *
 */
public class InvitationListVo extends ReservedFieldVo {

    /**
     * 招标邀请函标识
     */
    @JsonProperty("id")
    private Long id;

    /**
     * 招标项目ID
     */
    @JsonProperty("project_id")
    private Long projectId;

    /**
     * 单据编号
     */
    @MobileElement("billno")
    @JsonProperty("project_billno")
    private String projectNo;

    /**
     * 采购组织
     */
    @MobileElement("purorg")
    @JsonProperty("org_id")
    private Long purOrgId;

    /**
     * 回复状态
     */
    @MobileLabel(value = ReplyStatusEnum.class, pcEntity = "tnd_inviteletter", pcComboField = "cfmstatus")
    @MobileElement("replystatuslable")
    @JsonProperty("cfmstatus")
    private String replyStatus;

    /**
     *  招标项目名称
     */
    @MobileElement("projectname")
    @JsonProperty("project_bidname")
    private String projectName;

    /**
     * 发送时间
     */
    @MobileElement("sendtime")
    @JsonProperty("senddate")
    private Date sendTime;

    /**
     * 截标时间
     */
    @MobileElement("endtime")
    @JsonProperty("project_stopbiddate")
    private Date endTime;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    /**
     * Holds the numeric org_id value; in this class the field's element key is purorg, not
     * purorgid.
     */
    public Long getPurOrgId() {
        return purOrgId;
    }

    public void setPurOrgId(Long purOrgId) {
        this.purOrgId = purOrgId;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Set from project_stopbiddate, the key that InvitationDetailVo stores in quoteEndTime.
     */
    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // purOrgId is printed inside quotes even though it is a Long; the date fields use
        // Date.toString.
        return "InvitationListVo{" +
                "id=" + id +
                ", projectId=" + projectId +
                ", projectNo='" + projectNo + '\'' +
                ", purOrgId='" + purOrgId + '\'' +
                ", replyStatus='" + replyStatus + '\'' +
                ", projectName='" + projectName + '\'' +
                ", sendTime=" + sendTime +
                ", endTime=" + endTime +
                '}';
    }
}
