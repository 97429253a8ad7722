/*
 * Holds one notice's detail as returned by the notice API, for display on the mobile detail form.
 * Each field's JsonProperty gives the API JSON key it binds to, and its MobileElement gives the
 * mobile control key it is shown in. The reply status and letter type are kept as the raw combo
 * values. They carry MobileLabel annotations naming an enum class together with the PC entity
 * tnd_winnotice and its combo field, cfmstatus or supletterstype. The id and supplier id have no
 * MobileElement, so they only travel with the data. Inherited ReservedFieldVo members are not
 * shown here.
 */
package kd.scm.mobsp.plugin.form.scp.notice.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.notice.enumeration.LetterTypeEnum;
import kd.scm.mobsp.plugin.form.scp.notice.enumeration.ReplyStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * 通知函表单详情VO
 */
public class NoticeDetailVo extends ReservedFieldVo {


    /**
     * 主键
     */
    @JsonProperty("id")
    private Long id;

    /**
     * 项目编码
     */
    @MobileElement("projectbillno")
    @JsonProperty("project_billno")
    private String projectNo;

    /**
     * 回复状态
     */
    @MobileLabel(value = ReplyStatusEnum.class,pcEntity = "tnd_winnotice",pcComboField = "cfmstatus")
    @MobileElement("replystatuslabel")
    @JsonProperty("cfmstatus")
    private String replyStatus;

    /**
     * 项目名称
     */
    @MobileElement("projectbidname")
    @JsonProperty("project_bidname")
    private String projectName;

    /**
     * 发送时间
     */
    @MobileElement("senddate")
    @JsonProperty("senddate")
    private Date sendTime;

    /**
     * 通知类型
     */
    @MobileLabel(value = LetterTypeEnum.class,pcEntity = "tnd_winnotice",pcComboField = "supletterstype")
    @MobileElement("lettertypelabel")
    @JsonProperty("supletterstype")
    private String letterType;

    /**
     * 采购组织
     */
    @MobileElement("purorgid")
    @JsonProperty("org_id")
    private Long purOrg;

    /**
     * 附件
     */
    @MobileElement("attachment")
    @JsonProperty("attachment")
    private List<HashMap> attachment;

    /**
     * 通知函正文
     */
    @MobileElement("contenthtml")
    @JsonProperty("")
    private String html;

    /**
     * 供应商
     */
    @JsonProperty("supplier_id")
    private Long supplierId;

    /**
     * The supplier id is bound only to the supplier_id JSON key and is never given a mobile
     * control.
     */
    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Each attachment is an untyped map straight from the JSON, so readers must know the keys the
     * API sends.
     */
    public List<HashMap> getAttachment(){
        return this.attachment;
    }

    public void setAttachment(List<HashMap> attachment){
        this.attachment = attachment;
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

    public String getLetterType() {
        return letterType;
    }

    public void setLetterType(String letterType) {
        this.letterType = letterType;
    }

    public Long getPurOrg() {
        return purOrg;
    }

    public void setPurOrg(Long purOrg) {
        this.purOrg = purOrg;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html){
        this.html = html;
    }

    /**
     * Lists id through html in declaration order but leaves out the attachment list and the
     * supplier id.
     */
    @Override
    public String toString() {
        return "NoticeDetailVo{" +
                "id=" + id +
                ", projectNo='" + projectNo + '\'' +
                ", replyStatus='" + replyStatus + '\'' +
                ", projectName='" + projectName + '\'' +
                ", sendTime=" + sendTime +
                ", letterType='" + letterType + '\'' +
                ", purOrg=" + purOrg +
                ", html=" + html +
                '}';
    }
}
