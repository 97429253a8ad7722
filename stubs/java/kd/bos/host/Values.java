// Stand-in for the host platform: value conversion and comparison shared by the store, QFilter and the data model.
package kd.bos.host;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.OrmLocaleValue;

public final class Values {

    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?");

    private Values() {
    }

    public static boolean isDateText(String text) {
        return text != null && DATE.matcher(text).matches();
    }

    public static Date toDate(Object value) {
        if (value == null || value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        if (text.matches("-?\\d{9,}")) {
            return new Date(Long.parseLong(text));
        }
        String pattern = text.length() <= 10 ? "yyyy-MM-dd" : text.length() <= 16 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss";
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** The items of a collection or an array, or the value alone (none for null). */
    public static List<Object> items(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        } else if (value != null) {
            list.add(value);
        }
        return list;
    }

    /** The primary key of base data, the value itself otherwise. */
    public static Object unwrap(Object value) {
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        if (value instanceof OrmLocaleValue) {
            return value.toString();
        }
        return value;
    }

    public static Long toLong(Object value) {
        value = unwrap(value);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        String text = value.toString().trim();
        return text.isEmpty() ? null : new BigDecimal(text).longValue();
    }

    public static BigDecimal toDecimal(Object value) {
        value = unwrap(value);
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        String text = value.toString().trim();
        return text.isEmpty() ? null : new BigDecimal(text);
    }

    public static boolean toBoolean(Object value) {
        value = unwrap(value);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    public static String toText(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return format((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).stripTrailingZeros().toPlainString();
        }
        if (value instanceof DynamicObject) {
            DynamicObject obj = (DynamicObject) value;
            Object name = obj.get("name");
            return name != null ? obj.getPkValue() + " " + name : String.valueOf(obj.getPkValue());
        }
        return value.toString();
    }

    /** Compares two values as the database would: numbers by value, dates by time, text as text. */
    public static int compare(Object left, Object right) {
        left = unwrap(left);
        right = unwrap(right);
        if (left == null || right == null) {
            return left == right ? 0 : left == null ? -1 : 1;
        }
        if (left instanceof Date || right instanceof Date) {
            return toDate(left).compareTo(toDate(right));
        }
        if (left instanceof Boolean || right instanceof Boolean) {
            return Boolean.compare(toBoolean(left), toBoolean(right));
        }
        BigDecimal l = numeric(left);
        BigDecimal r = numeric(right);
        if (l != null && r != null) {
            return l.compareTo(r);
        }
        return left.toString().compareTo(right.toString());
    }

    public static boolean equal(Object left, Object right) {
        Object l = unwrap(left);
        Object r = unwrap(right);
        if (l == null || r == null) {
            return l == r || (l == null && "".equals(r)) || (r == null && "".equals(l));
        }
        return compare(l, r) == 0;
    }

    private static BigDecimal numeric(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        String text = value.toString().trim();
        return text.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(text) : null;
    }
}
