/*
 * Holds the inputs for initializing permissions on one form: a form key, the matching mobile form
 * key and the list of operation-to-permission pairs for it. Nothing is validated or defaulted.
 */
package kd.scm.mobsp.common.entity;

import java.util.List;

/**
 * 用于权限初始化传参
 */
public class BizEntityPermItemInfo {
    private String formKey;//表单的ID
    private String mobFormKey;//移动端表单的ID
    private List<OpPermItemInfo> opPermItemList;//权限列表
    public String getFormKey() {
        return formKey;
    }
    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }
    public String getMobFormKey() {
        return mobFormKey;
    }
    public void setMobFormKey(String mobFormKey) {
        this.mobFormKey = mobFormKey;
    }
    public List<OpPermItemInfo> getOpPermItemList() {
        return opPermItemList;
    }
    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * here.
     */
    public void setOpPermItemList(List<OpPermItemInfo> opPermItemList) {
        this.opPermItemList = opPermItemList;
    }
    
}
