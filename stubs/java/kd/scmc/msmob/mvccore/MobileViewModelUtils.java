// Stand-in for the mobile template framework: wires the controls of OpenAPI pages (clicks, entry rows to entry pages, previous/next).
package kd.scmc.msmob.mvccore;

import java.util.EventObject;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import kd.bos.form.CloseCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.events.ClickListener;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.plugin.AbstractFormPlugin;

public class MobileViewModelUtils {

    /** Custom params of an entry page: the entry it shows a row of, and that row. */
    static final String ENTRY_KEY = "entry_key";
    static final String ENTRY_INDEX = "entry_index";

    /** The first entry of the form's main entity. */
    public static String getFirstEntryName(AbstractFormPlugin plugin) {
        for (Map.Entry<String, String> field : plugin.getModel().getDataEntity().getDataEntityType().getFieldTypes().entrySet()) {
            if ("entry".equals(field.getValue())) {
                return field.getKey();
            }
        }
        return null;
    }

    public static void addClickListener(IFormView view, String controlKey, ClickListener listener) {
        Control control = view.getControl(controlKey);
        if (control != null) {
            control.addClickListener(listener);
        }
    }

    /**
     * A row tap on each listed entry opens its form with the custom param entry_display_mode. The platform registers the
     * listeners again on every request, so the mode sent is the one the page has cached under that name by the tap.
     */
    public static void addEntryClickListenerForMultiComponent(AbstractFormPlugin plugin, Map<String, String> entryKeyToFormId, String entryDisplayMode) {
        entryKeyToFormId.forEach((entryKey, formId) -> addEntryToPageListener(plugin, entryKey, (row, parameter) -> {
            parameter.setFormId(formId);
            String cached = plugin.getPageCache().get("entry_display_mode");
            parameter.setCustomParam("entry_display_mode", cached != null ? cached : entryDisplayMode);
            return parameter;
        }));
    }

    /**
     * A row tap opens what fn makes of the row's VO (from the page's cached VO) and a parameter carrying the entry key
     * and row; the page hears the close under the entry key. fn returning null opens nothing.
     */
    public static void addEntryToPageListener(AbstractFormPlugin plugin, String entryKey, BiFunction<Object, MobileFormShowParameter, MobileFormShowParameter> fn) {
        EntryGrid grid = plugin.getView().getControl(entryKey);
        if (grid == null) {
            return;
        }
        grid.addRowClickListener(new RowClickEventListener() {
            @Override
            public void entryRowClick(RowClickEvent evt) {
                List<?> rows = MobileApiRendererUtils.rows(MobileApiRendererUtils.getCachedObject(plugin.getView()), entryKey);
                MobileFormShowParameter parameter = new MobileFormShowParameter();
                parameter.setCustomParam(ENTRY_KEY, entryKey);
                parameter.setCustomParam(ENTRY_INDEX, evt.getRow());
                parameter.setCloseCallBack(new CloseCallBack(plugin, entryKey));
                open(plugin.getView(), rows == null || evt.getRow() >= rows.size() ? null : rows.get(evt.getRow()), parameter, fn);
            }
        });
    }

    /** The buttons step the entry page through the parent's rows and redraw it; at either end they do nothing. */
    public static <P extends AbstractFormPlugin & IMobileApiEntryPage<D, ?, ?>, D> void addPreviousAndNextListener(P plugin, String previousBtnKey, String nextBtnKey) {
        addClickListener(plugin.getView(), previousBtnKey, step(plugin, -1));
        addClickListener(plugin.getView(), nextBtnKey, step(plugin, 1));
    }

    private static <P extends AbstractFormPlugin & IMobileApiEntryPage<D, ?, ?>, D> ClickListener step(P plugin, int by) {
        return new ClickListener() {
            @Override
            public void click(EventObject evt) {
                Object entryKey = plugin.getView().getFormShowParameter().getCustomParam(ENTRY_KEY);
                List<?> rows = MobileApiRendererUtils.rows(MobileApiRendererUtils.getCachedObject(plugin.getCachedObjectStorageView()), String.valueOf(entryKey));
                int index = plugin.getCurrentEntryIndex() + by;
                if (rows != null && index >= 0 && index < rows.size()) {
                    plugin.getPageCache().put(ENTRY_INDEX, String.valueOf(index));
                    MobileApiRendererUtils.renderEntryPage(plugin);
                }
            }
        };
    }

    /** Opens, as a floating form, what fn makes of the row and the parameter; null opens nothing. */
    static <T> void open(IFormView view, T row, MobileFormShowParameter parameter, BiFunction<T, MobileFormShowParameter, MobileFormShowParameter> fn) {
        parameter.getOpenStyle().setShowType(ShowType.Floating);
        MobileFormShowParameter shown = fn.apply(row, parameter);
        if (shown != null) {
            view.showForm(shown);
        }
    }
}
