/*
 * Pairs a letter id with a supplier id as one request parameter; both are Long wrappers that may
 * be null, so for id 12 and no supplier toString prints GetHtmlContentQueryParameter{id=12,
 * supId=null}.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.vo;

/**
 * 封装函件正文拉取参数
 */
public class GetHtmlContentQueryParameter {

    private Long id;

    private Long supId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSupId() {
        return supId;
    }

    public void setSupId(Long supId) {
        this.supId = supId;
    }

    @Override
    public String toString() {
        return "GetHtmlContentQueryParameter{" +
                "id=" + id +
                ", supId=" + supId +
                '}';
    }
}
