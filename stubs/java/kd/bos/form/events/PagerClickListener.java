// Stand-in for the host platform: listens to page turns of a paged entry.
package kd.bos.form.events;

public interface PagerClickListener {

    void pagerClick(PagerClickEvent e);
}
