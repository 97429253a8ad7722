// Stand-in for the host platform: a business event; its source is the JSON text the event carries.
package kd.bos.bec.model;

public class KDBizEvent {

    private final String source;

    public KDBizEvent(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
