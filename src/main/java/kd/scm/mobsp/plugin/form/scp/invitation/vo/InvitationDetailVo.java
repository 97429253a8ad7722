/*
 * Carries one tender invitation's detail between a JSON source and a mobile detail page, with no
 * logic beyond plain accessors. Jackson reads and writes each field under its @JsonProperty key,
 * for example project_billno into projectNo and org_id into purOrg. Each @MobileElement value
 * gives the page element key the field is paired with. The reply status also carries @MobileLabel,
 * which links it to ReplyStatusEnum and to the cfmstatus combo field of the tnd_inviteletter
 * entity.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.invitation.enumration.ReplyStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * 供应商 - 招标邀请函 - 详情实体
 *
 */
public class InvitationDetailVo extends ReservedFieldVo {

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
     * 招标项目编码
     */
    @MobileElement("projectbillno")
    @JsonProperty("project_billno")
    private String projectNo;

    /**
     * 回复状态
     */
    @MobileLabel(value = ReplyStatusEnum.class, pcEntity = "tnd_inviteletter", pcComboField = "cfmstatus")
    @MobileElement("replystatuslabel")
    @JsonProperty("cfmstatus")
    private String replyStatus;

    /**
     * 招标项目名称
     */
    @MobileElement("projectbidname")
    @JsonProperty("project_bidname")
    private String projectName;

    /**
     * 发布时间
     */
    @MobileElement("senddate")
    @JsonProperty("senddate")
    private Date sendTime;

    /**
     * 报价截止时间
     */
    @MobileElement("quoteenddate")
    @JsonProperty("project_stopbiddate")
    private Date quoteEndTime;

    /**
     * 采购组织ID
     */
    @MobileElement("purorgid")
    @JsonProperty("org_id")
    private Long purOrg;

    /**
     * 拒绝原因
     */
    @MobileElement("rejectreason")
    @JsonProperty("refusenote")
    private String rejectReason;

    /**
     * 邀请函内容
     */
    @MobileElement("contenthtml")
    @JsonProperty("")
    private String html;

    @JsonProperty("supplier_id")
    private Long supplierId;


    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Each attachment is an untyped HashMap, so the keys inside each map are set entirely by the
     * JSON that fills this list.
     */
    @MobileElement("attachment")
    @JsonProperty("attachment")
    private List<HashMap> attachment;


    /**
     * Returns the stored list itself, so changes the caller makes to it also change this object.
     */
    public List<HashMap> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<HashMap> attachment) {
        this.attachment = attachment;
    }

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
     * Filled from the project_stopbiddate key, which is the same key that InvitationListVo binds
     * to its endTime.
     */
    public Date getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(Date quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    /**
     * Holds the purchasing organisation as a numeric id taken from org_id, not as a name.
     */
    public Long getPurOrg() {
        return purOrg;
    }

    public void setPurOrg(Long purOrg) {
        this.purOrg = purOrg;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    @Override
    public String toString() {
        // Leaves out supplierId and attachment, prints the whole html content, and wraps the
        // numeric purOrg in quotes like the string fields.
        return "InvitationDetailVo{" +
                "id=" + id +
                ", projectId=" + projectId +
                ", projectNo='" + projectNo + '\'' +
                ", replyStatus='" + replyStatus + '\'' +
                ", projectName='" + projectName + '\'' +
                ", sendTime=" + sendTime +
                ", quoteEndTime=" + quoteEndTime +
                ", purOrg='" + purOrg + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                ", html=" + html +
                '}';
    }
}
