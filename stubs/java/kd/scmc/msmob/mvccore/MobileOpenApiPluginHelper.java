// Stand-in for the mobile template framework: wiring of OpenAPI list and detail pages (row taps, the search box, the id parameter).
package kd.scmc.msmob.mvccore;

import java.util.List;
import java.util.function.BiFunction;

import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.events.MobileSearchTextChangeEvent;
import kd.bos.form.control.events.MobileSearchTextChangeListener;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.MobileSearch;

public class MobileOpenApiPluginHelper {

    private static final String SEARCH_BOX = "mobilesearchap";
    private static final String SEARCH_TEXT = "search_text";

    /** Lets the list's first entry report row taps to the handler of {@link #addRowClickListener}. */
    public static <P extends AbstractFormPlugin & IMobileApiSearch<T>, T> void addEntryPageListener(P plugin) {
        opener(plugin);
    }

    /** A row tap hands the row's VO and a fresh parameter to fn, then opens what it returns (null: nothing). */
    public static <P extends AbstractFormPlugin & IMobileApiSearch<T>, T> void addRowClickListener(P plugin,
            BiFunction<T, MobileFormShowParameter, MobileFormShowParameter> fn) {
        opener(plugin).handler = fn;
    }

    /** Typed search text is kept in the page cache ("search_text") and the list redrawn. */
    public static <P extends AbstractFormPlugin & IMobileApiSearch<T>, T> void addMobileSearchTextListener(P plugin) {
        MobileSearch search = plugin.getControl(SEARCH_BOX);
        if (search != null) {
            search.addMobileSearchTextChangeListener(new MobileSearchTextChangeListener() {
                @Override
                public void click(MobileSearchTextChangeEvent evt) {
                    plugin.getPageCache().put(SEARCH_TEXT, evt.getText());
                    MobileApiRendererUtils.renderListPage(plugin);
                }
            });
        }
    }

    /** Sends the form's custom param "id"; a numeric text (as the lock prompts pass it) goes as a number. */
    public static void addIdParameter(AbstractFormPlugin plugin, MobileSearchParameter parameter) {
        Object id = plugin.getView().getFormShowParameter().getCustomParam("id");
        parameter.put("id", id instanceof String && ((String) id).matches("-?\\d+") ? Long.valueOf((String) id) : id);
    }

    @SuppressWarnings("unchecked")
    private static <P extends AbstractFormPlugin & IMobileApiSearch<T>, T> RowOpener<T> opener(P plugin) {
        EntryGrid grid = plugin.getControl(MobileViewModelUtils.getFirstEntryName(plugin));
        for (RowClickEventListener listener : grid.getRowClickListeners()) {
            if (listener instanceof RowOpener) {
                return (RowOpener<T>) listener;
            }
        }
        RowOpener<T> opener = new RowOpener<>(plugin, plugin);
        grid.addRowClickListener(opener);
        return opener;
    }

    /** Opens the tapped row from the row VOs the list cached when it was drawn. */
    private static final class RowOpener<T> implements RowClickEventListener {

        private final AbstractFormPlugin plugin;
        private final IMobileApiSearch<T> search;
        private BiFunction<T, MobileFormShowParameter, MobileFormShowParameter> handler;

        RowOpener(AbstractFormPlugin plugin, IMobileApiSearch<T> search) {
            this.plugin = plugin;
            this.search = search;
        }

        @Override
        public void entryRowClick(RowClickEvent evt) {
            List<T> rows = JsonUtils.deserializeList(plugin.getPageCache().getBigObject(MobileApiRendererUtils.LIST_KEY),
                    search.getDatasourceConfig().getResultClass());
            if (handler != null && rows != null && evt.getRow() < rows.size()) {
                MobileViewModelUtils.open(plugin.getView(), rows.get(evt.getRow()), new MobileFormShowParameter(), handler);
            }
        }
    }
}
