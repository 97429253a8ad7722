// Stand-in for the mobile template framework: marks a page drawn from the OpenAPI and names its PC entity.
package kd.scmc.msmob.mvccore;

public interface IMobileApiPage {

    /** The PC entity of the page; also the default entity of its {@code @MobileLabel} captions. */
    default String getPcEntity() {
        return null;
    }
}
