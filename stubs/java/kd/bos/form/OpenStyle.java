// Stand-in for the host platform: how a form is opened.
package kd.bos.form;

public class OpenStyle {

    private ShowType showType = ShowType.Floating;

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }
}
