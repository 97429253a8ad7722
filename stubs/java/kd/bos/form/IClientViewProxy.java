// Stand-in for the host platform: sends client actions (style changes and the like) to the page.
package kd.bos.form;

public interface IClientViewProxy {

    void addAction(String action, Object args);
}
