// Stand-in for the host platform: a countdown shown on the client.
package kd.bos.ext.form.control;

import kd.bos.form.control.Control;

public class CountDown extends Control {

    private int duration;
    private boolean running;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void start() {
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public String describe() {
        return running ? "counting down " + duration + " s" : null;
    }
}
