/*
 * Describes one row of the sourcing project list on mobile, pairing each JSON property with the
 * form element it fills. Unlike the detail VO, it keeps the purchasing organisation and the
 * sourcing method as ids, bound to an org field and a basedata field. It labels the status through
 * BidStatusEnum against the src_projectf7 openstatus combo.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import kd.scm.mobsp.plugin.form.scp.quote.enumeration.BidStatusEnum;
import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * <p>类描述: 寻源项目列表vo</p>
 *
 */
public class SourcingListVo extends ReservedFieldVo {

    /**
     * 寻源项目id
     */
    private Long id;

    /**
     * 寻源项目状态
     */
    @MobileElement(value = "bidstatuslable")
    @MobileLabel(value = BidStatusEnum.class, pcEntity = "src_projectf7", pcComboField = "openstatus")
    @JsonProperty(value = "openstatus")
    private String openStatus;

    /**
     * 寻源项目编号
     */
    @MobileElement(value = "billno")
    @JsonProperty(value = "billno")
    private String projectNo;

    /**
     * 寻源项目名
     */
    @MobileElement(value = "projectname")
    @JsonProperty(value = "bidname")
    private String projectName;

    /**
     * 寻源日期
     */
    @MobileElement(value = "datetimefield")
    @JsonProperty(value = "billdate")
    private Date sourcingDate;

    /**
     * 采购组织
     */
    @MobileElement(value = "orgfield")
    @JsonProperty(value = "org_id")
    private Long purOrgId;

    /**
     * 寻源方式
     */
    @MobileElement(value = "basedatafield")
    @JsonProperty(value = "sourcetype_id")
    private Long sourcingMode;

    /**
     * The id has no JSON or element annotation, so it is not bound to any element of the row.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Raw status code read from openstatus and rendered into the bidstatuslable element through
     * the label mapping.
     */
    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    /**
     * Project number read from billno and shown in the billno element; the detail VO binds the
     * same JSON value to sourcbillno.
     */
    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Date getSourcingDate() {
        return sourcingDate;
    }

    public void setSourcingDate(Date sourcingDate) {
        this.sourcingDate = sourcingDate;
    }

    /**
     * Organisation id read from org_id, whereas the detail VO reads the organisation name instead.
     */
    public Long getPurOrgId() {
        return purOrgId;
    }

    public void setPurOrgId(Long purOrgId) {
        this.purOrgId = purOrgId;
    }

    /**
     * Sourcing method id read from sourcetype_id and bound to a basedata field.
     */
    public Long getSourcingMode() {
        return sourcingMode;
    }

    public void setSourcingMode(Long sourcingMode) {
        this.sourcingMode = sourcingMode;
    }

    /**
     * Prints every field of the row.
     */
    @Override
    public String toString() {
        return "SourcingListVo{" +
                "id=" + id +
                ", openStatus='" + openStatus + '\'' +
                ", projectNo='" + projectNo + '\'' +
                ", projectName='" + projectName + '\'' +
                ", sourcingDate=" + sourcingDate +
                ", purOrgId=" + purOrgId +
                ", sourcingMode=" + sourcingMode +
                '}';
    }
}
