// Stand-in for the host platform: a query condition, evaluated for real over the store's rows.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Values;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;
    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp.trim().toLowerCase();
        this.value = value;
    }

    public static QFilter like(String property, String text) {
        return new QFilter(property, QCP.like, text.contains("%") ? text : "%" + text + "%");
    }

    /** Joins another condition to this one and returns this one, which now holds both. */
    public QFilter and(QFilter filter) {
        nests.add(new Object[]{"and", filter});
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        nests.add(new Object[]{"or", filter});
        return this;
    }

    public String getProperty() {
        return property;
    }

    public String getCP() {
        return cp;
    }

    public Object getValue() {
        return value;
    }

    /** The joined conditions, each as {"and"|"or", QFilter}. */
    public List<Object[]> getNests() {
        return nests;
    }

    /** Whether a row satisfies this condition and its joined ones, taken left to right. */
    public boolean test(DynamicObject row) {
        boolean result = testSelf(row);
        for (Object[] nest : nests) {
            boolean other = ((QFilter) nest[1]).test(row);
            result = "and".equals(nest[0]) ? result && other : result || other;
        }
        return result;
    }

    public static boolean testAll(QFilter[] filters, DynamicObject row) {
        if (filters != null) {
            for (QFilter filter : filters) {
                if (filter != null && !filter.test(row)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean testSelf(DynamicObject row) {
        List<Object> found;
        if (property.matches("-?\\d+")) {
            found = Collections.singletonList(Long.parseLong(property));
        } else {
            found = new ArrayList<>();
            collect(row, property.split("\\."), 0, found);
        }
        if (found.isEmpty()) {
            found.add(null);
        }
        for (Object candidate : found) {
            if (matches(candidate)) {
                return true;
            }
        }
        return false;
    }

    /** Walks a dotted path; an entry on the way gives one value per row. */
    private static void collect(Object current, String[] path, int index, List<Object> found) {
        if (current instanceof Collection) {
            for (Object item : (Collection<?>) current) {
                collect(item, path, index, found);
            }
            return;
        }
        if (index == path.length) {
            found.add(current);
            return;
        }
        if (current instanceof DynamicObject) {
            DynamicObject obj = (DynamicObject) current;
            Object next = obj.get(path[index]);
            if (next == null && index == path.length - 1 && "id".equalsIgnoreCase(path[index])) {
                next = obj.getPkValue();
            }
            collect(next, path, index + 1, found);
        } else if (current != null && index == path.length - 1 && "id".equalsIgnoreCase(path[index])) {
            found.add(current);
        } else {
            found.add(null);
        }
    }

    private boolean matches(Object actual) {
        switch (cp) {
            case "=":
                return Values.equal(actual, value);
            case "!=":
                return !Values.equal(actual, value);
            case ">=":
                return actual != null && Values.compare(actual, value) >= 0;
            case "<":
                return actual != null && Values.compare(actual, value) < 0;
            case "<=":
                return actual != null && Values.compare(actual, value) <= 0;
            case "in":
                return contains(actual);
            case "like":
                return actual != null && likePattern().matcher(Values.toText(Values.unwrap(actual))).matches();
            // Operators that are not listed here, such as > or not in, throw in this stub, while
            // the platform's QFilter accepts them.
            default:
                throw new IllegalArgumentException("unsupported compare type: " + cp);
        }
    }

    private boolean contains(Object actual) {
        for (Object item : Values.items(value)) {
            if (Values.equal(actual, item)) {
                return true;
            }
        }
        return false;
    }

    private Pattern likePattern() {
        List<String> parts = new ArrayList<>();
        for (String part : String.valueOf(value).split("%", -1)) {
            parts.add(Pattern.quote(part));
        }
        return Pattern.compile(String.join(".*", parts), Pattern.DOTALL);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(property).append(' ').append(cp).append(' ');
        Object shown = value != null && value.getClass().isArray() ? Values.items(value) : value;
        text.append(shown instanceof String ? "'" + shown + "'" : shown);
        for (Object[] nest : nests) {
            text.append(' ').append(nest[0]).append(" (").append(nest[1]).append(')');
        }
        return text.toString();
    }
}
