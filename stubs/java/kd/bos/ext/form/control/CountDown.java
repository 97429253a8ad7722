// Stand-in for the host platform: a countdown shown on the client.
package kd.bos.ext.form.control;

import kd.bos.form.control.Control;

public class CountDown extends Control {

    private int duration;
    private boolean running;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void start() {
        running = true;
    }

    @Override
    public String describe() {
        return running ? "counting down " + duration + " s" : null;
    }
}
