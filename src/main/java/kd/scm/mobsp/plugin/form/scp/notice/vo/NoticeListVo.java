/*
 * Holds one row of the mobile notice list as returned by the notice API. It maps the same JSON
 * keys as NoticeDetailVo for id, project number, reply status, project name, letter type, org and
 * send date. It binds them to list-control keys instead, such as billno, purorg and sendtime.
 * Reply status and letter type stay raw combo values, annotated with MobileLabel and the enum
 * class plus the tnd_winnotice combo field. The list row has no attachment, body text or supplier
 * id.
 */
package kd.scm.mobsp.plugin.form.scp.notice.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import kd.scm.mobsp.plugin.form.scp.notice.enumeration.LetterTypeEnum;
import kd.scm.mobsp.plugin.form.scp.notice.enumeration.ReplyStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * 通知函表单VO
 */
public class NoticeListVo extends ReservedFieldVo {
    /**
     * 主键
     */
    @JsonProperty("id")
    private Long id;

    /**
     * 项目编码
     */
    @MobileElement("billno")
    @JsonProperty("project_billno")
    private String projectNo;

    /**
     * 回复状态
     */
    @MobileLabel(value = ReplyStatusEnum.class, pcEntity = "tnd_winnotice", pcComboField = "cfmstatus")
    @MobileElement("replystatuslable")
    @JsonProperty("cfmstatus")
    private String replyStatus;

    /**
     * 项目名称
     */
    @MobileElement("projectbidname")
    @JsonProperty("project_bidname")
    private String projectName;

    /**
     * 通知类型
     */
    @MobileLabel(value = LetterTypeEnum.class, pcEntity = "tnd_winnotice", pcComboField = "supletterstype")
    @MobileElement("lettertypelabel")
    @JsonProperty("supletterstype")
    private String letterType;

    /**
     * 采购组织
     */
    @MobileElement("purorg")
    @JsonProperty("org_id")
    private Long purOrgId;

    /**
     * 发送时间
     */
    @MobileElement("sendtime")
    @JsonProperty("senddate")
    private Date sendTime;

    /**
     * The id has no MobileElement, so it identifies the row without being shown.
     */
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

    public String getLetterType() {
        return letterType;
    }

    public void setLetterType(String letterType) {
        this.letterType = letterType;
    }

    /**
     * Bound from the org_id JSON key to the purorg list control.
     */
    public Long getPurOrgId() {
        return purOrgId;
    }

    public void setPurOrgId(Long purOrgId) {
        this.purOrgId = purOrgId;
    }

    /**
     * Bound from the senddate JSON key to the sendtime list control.
     */
    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Prints every field this class declares, in declaration order.
     */
    @Override
    public String toString() {
        return "NoticeListVo{" +
                "id=" + id +
                ", projectNo='" + projectNo + '\'' +
                ", replyStatus='" + replyStatus + '\'' +
                ", projectName='" + projectName + '\'' +
                ", letterType='" + letterType + '\'' +
                ", purOrgId=" + purOrgId +
                ", sendTime=" + sendTime +
                '}';
    }
}
