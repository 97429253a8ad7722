// Stand-in for the mobile template framework: completes a fetched VO before it is drawn and cached.
package kd.scmc.msmob.mvccore;

public interface IMobileApiResultHandler<T> {

    void handle(T value);
}
