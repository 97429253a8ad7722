// Stand-in for the mobile template framework: a page showing one entry row of the VO cached by the page that opened it.
package kd.scmc.msmob.mvccore;

import kd.bos.form.IFormView;

/**
 * D is the parent VO, E the row type in its list and R the row type drawn here. The page is opened with the custom
 * params {@link MobileViewModelUtils#ENTRY_KEY} and {@link MobileViewModelUtils#ENTRY_INDEX}.
 */
public interface IMobileApiEntryPage<D, E, R> {

    IFormView getView();

    /** The page keeping the parent VO: the one this page was opened from. */
    default IFormView getCachedObjectStorageView() {
        return getView().getParentView();
    }

    /** The row shown: the one previous/next moved to, else the row tapped on the parent. */
    default int getCurrentEntryIndex() {
        Object index = getView().getPageCache().get(MobileViewModelUtils.ENTRY_INDEX);
        if (index == null) {
            index = getView().getFormShowParameter().getCustomParam(MobileViewModelUtils.ENTRY_INDEX);
        }
        return index == null ? 0 : Integer.parseInt(index.toString());
    }
}
