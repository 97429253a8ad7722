// Stand-in for the mobile template framework: draws OpenAPI VOs on mobile forms and keeps a page's VO in its page cache.
package kd.scmc.msmob.mvccore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonProperty;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.Html;
import kd.bos.form.control.Label;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.host.FieldProperty;
import kd.bos.host.Store;
import kd.bos.host.Values;
import kd.scmc.msmob.mvccore.label.ILabelInterface;
import kd.scmc.msmob.mvccore.label.MobileLabel;

/**
 * A VO field goes to the form key of its {@code @MobileElement}, else of its own name, when the form has a field, entry
 * or control of that key: a list rebuilds the entry, text goes into Html and Label controls, attachment maps into an
 * attachment panel, anything else into the model field. A {@code @MobileLabel} field shows the caption of its code in
 * the PC combo field (the data file's meta "combos") styled by the matching enum constant, and nothing without one.
 */
public class MobileApiRendererUtils {

    static final String CACHE_KEY = "API_PAGE_CACHE_KEY";
    static final String CLASS_KEY = "API_MAPPING_CLASS_NAME";
    static final String LIST_KEY = "API_LIST_CACHE_KEY";

    /** Fetches the rows and redraws the first entry with them; the row VOs stay cached for the row handler. */
    public static <P extends AbstractFormPlugin & IMobileApiSearch<T>, T> void renderListPage(P plugin) {
        List<T> rows = MobileApiUtils.getDataListFromOpenApi(plugin);
        plugin.getPageCache().putBigObject(LIST_KEY, JsonUtils.serialize(rows));
        IDataModel model = plugin.getModel();
        model.beginInit();
        try {
            writeRows(plugin, MobileViewModelUtils.getFirstEntryName(plugin), rows);
        } finally {
            model.endInit();
        }
        plugin.getView().updateView();
    }

    /** Fetches the VO, lets the handler complete it, caches it and draws it. */
    public static <P extends AbstractFormPlugin & IMobileApiSearch<T>, T> T renderSingDataPage(P plugin, IMobileApiResultHandler<T> handler) {
        T vo = MobileApiUtils.getSingleData(plugin, handler);
        if (vo != null) {
            cache(plugin.getView(), vo);
            renderData(plugin, vo, -1);
        }
        return vo;
    }

    /** Redraws the page from its cached VO, which holds the edits made on its entry pages, and returns it. */
    public static <P extends AbstractFormPlugin & IMobileApiSearch<T>, T> T refreshSingleDataPageOnClose(P plugin, ClosedCallBackEvent closedEvent) {
        T vo = getCachedObject(plugin.getView());
        if (vo != null) {
            renderData(plugin, vo, -1);
        }
        return vo;
    }

    /** Draws the current row of the parent VO's entry list on the entry page and returns the parent VO. */
    public static <P extends AbstractFormPlugin & IMobileApiEntryPage<D, ?, ?>, D> D renderEntryPage(P plugin) {
        D parent = getCachedObject(plugin.getCachedObjectStorageView());
        Object row = entryRow(plugin, parent);
        if (row != null) {
            renderData(plugin, row, -1);
        }
        return parent;
    }

    /** Writes a VO onto the page: rowIndex -1 fills the header and rebuilds the entries, another index fills that entry row. */
    public static void renderData(AbstractFormPlugin plugin, Object vo, int rowIndex) {
        IDataModel model = plugin.getModel();
        model.beginInit();
        try {
            write(plugin, vo, rowIndex);
        } finally {
            model.endInit();
        }
        plugin.getView().updateView();
    }

    /** The VO cached on the page, or null when nothing is cached there. */
    @SuppressWarnings("unchecked")
    public static <T> T getCachedObject(IFormView view) {
        String className = view == null ? null : view.getPageCache().get(CLASS_KEY);
        if (className == null) {
            return null;
        }
        try {
            return (T) JsonUtils.deserialize(view.getPageCache().getBigObject(CACHE_KEY), Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes each header change back into the cached VO (an entry page: into its row of the parent's VO), so the
     * save calls send the edits: base data as its id, attachments as maps of the file's values (as their ids into an
     * array of ids).
     */
    public static void addDataModelChangeListener(AbstractFormPlugin plugin) {
        plugin.getModel().addDataModelChangeListener(new IDataModelChangeListener() {
            @Override
            public void propertyChanged(PropertyChangedArgs e) {
                boolean entryPage = plugin instanceof IMobileApiEntryPage;
                IFormView storage = entryPage ? ((IMobileApiEntryPage<?, ?, ?>) plugin).getCachedObjectStorageView() : plugin.getView();
                Object vo = getCachedObject(storage);
                Object target = entryPage ? entryRow((IMobileApiEntryPage<?, ?, ?>) plugin, vo) : vo;
                Field field = target == null || e.getChangeSet()[0].getRowIndex() >= 0 ? null : field(target.getClass(), e.getProperty().getName());
                if (field != null) {
                    set(field, target, JsonUtils.convert(plain(e.getChangeSet()[0].getNewValue(), field.getType().isArray()), field.getGenericType()));
                    cache(storage, vo);
                }
            }
        });
    }

    static void cache(IFormView view, Object vo) {
        view.getPageCache().putBigObject(CACHE_KEY, JsonUtils.serialize(vo));
        view.getPageCache().put(CLASS_KEY, vo.getClass().getName());
    }

    /** The list a VO holds for an entry key, or null. */
    static List<?> rows(Object vo, String entryKey) {
        Field field = vo == null ? null : field(vo.getClass(), entryKey);
        Object value = field == null ? null : get(field, vo);
        return value instanceof List ? (List<?>) value : null;
    }

    private static Object entryRow(IMobileApiEntryPage<?, ?, ?> page, Object parent) {
        List<?> rows = rows(parent, String.valueOf(page.getView().getFormShowParameter().getCustomParam(MobileViewModelUtils.ENTRY_KEY)));
        int index = page.getCurrentEntryIndex();
        return rows != null && index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    private static void writeRows(AbstractFormPlugin plugin, String entryKey, List<?> rows) {
        plugin.getModel().deleteEntryData(entryKey);
        if (rows != null) {
            for (Object row : rows) {
                write(plugin, row, plugin.getModel().createNewEntryRow(entryKey));
            }
        }
    }

    private static void write(AbstractFormPlugin plugin, Object vo, int row) {
        IFormView view = plugin.getView();
        for (Field field : fields(vo.getClass())) {
            String key = key(field);
            Control control = view.getControl(key);
            if (control == null) {
                continue;
            }
            Object value = get(field, vo);
            MobileLabel label = field.getAnnotation(MobileLabel.class);
            if (label != null) {
                value = caption(plugin, field, label, value, row < 0 ? key : null);
            }
            if (control instanceof EntryGrid) {
                if (row < 0 && (value == null || value instanceof List)) {
                    writeRows(plugin, key, (List<?>) value);
                }
            } else if (control instanceof FieldEdit) {
                if ((((FieldProperty) plugin.getModel().getProperty(key)).getEntryKey() == null) == (row < 0)) {
                    plugin.getModel().setValue(key, value, row);
                }
            } else if (control instanceof Html) {
                ((Html) control).setConent(Values.toText(value));
            } else if (control instanceof AttachmentPanel) {
                ((AttachmentPanel) control).bindData(value);
            } else if (control instanceof Label) {
                ((Label) control).setText(value == null ? "" : Values.toText(value));
            }
        }
    }

    private static String caption(AbstractFormPlugin plugin, Field field, MobileLabel label, Object code, String styledKey) {
        for (ILabelInterface item : label.value().getEnumConstants()) {
            if (!item.getFieldValue().equals(code)) {
                continue;
            }
            if (styledKey != null && item.getCustomProperties() != null) {
                plugin.getView().updateControlMetadata(styledKey, item.getCustomProperties());
            }
            String entity = label.pcEntity().isEmpty() && plugin instanceof IMobileApiPage ? ((IMobileApiPage) plugin).getPcEntity() : label.pcEntity();
            JsonProperty json = field.getAnnotation(JsonProperty.class);
            String combo = !label.pcComboField().isEmpty() ? label.pcComboField()
                    : json != null && !json.value().isEmpty() ? json.value() : field.getName();
            Map<String, Object> meta = Store.get().metaOf(entity);
            Object items = meta != null && meta.get("combos") instanceof Map ? ((Map<?, ?>) meta.get("combos")).get(combo) : null;
            Object caption = items instanceof Map ? ((Map<?, ?>) items).get(code) : null;
            return caption == null ? item.getFieldValue() : caption.toString();
        }
        return null;
    }

    /** A model value as JSON would carry it; ids gives the files of an attachment value as their ids. */
    private static Object plain(Object value, boolean ids) {
        if (value instanceof DynamicObjectCollection) {
            List<Object> files = new ArrayList<>();
            for (DynamicObject row : (DynamicObjectCollection) value) {
                Object file = row.get("fbasedataid");
                DynamicObject values = file instanceof DynamicObject ? (DynamicObject) file : row;
                files.add(ids ? values.getPkValue() : values.getValues());
            }
            return files;
        }
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        return value instanceof OrmLocaleValue ? value.toString() : value;
    }

    private static String key(Field field) {
        MobileElement element = field.getAnnotation(MobileElement.class);
        return element != null ? element.value() : field.getName();
    }

    private static Field field(Class<?> cls, String key) {
        for (Field field : fields(cls)) {
            if (key(field).equals(key)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != ReservedFieldVo.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
