/*
 * Pairs a record id with the text shown for it. There are no checks and no equals or hashCode, so
 * two items with the same id are still distinct in sets and maps.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

/**
 * 匿名F7选择页面中的一个可选项：记录ID及其显示的名称
 */
public class AnonymousInfoDisplayItem {

    private Long id;

    private String displayText;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
