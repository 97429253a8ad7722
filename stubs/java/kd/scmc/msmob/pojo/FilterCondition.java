// Stand-in for the mobile template framework: a mobile-side filter (property, compare type, value, joined and/or parts);
// the templates turn it into a QFilter.
package kd.scmc.msmob.pojo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.orm.query.QFilter;
import kd.scmc.msmob.common.consts.DateRange;

public class FilterCondition {

    private final String property;
    private final String compareType;
    private final Object value;
    private final List<Object[]> nests = new ArrayList<>();

    /** A DateRange value means "within the range"; an array or collection "in"; anything else "=". */
    public FilterCondition(String property, Object value) {
        this(property, value instanceof DateRange ? "between"
                : value != null && (value.getClass().isArray() || value instanceof Collection) ? "in" : "=", value);
    }

    public FilterCondition(String property, String compareType, Object value) {
        this.property = property;
        this.compareType = compareType;
        this.value = value;
    }

    public FilterCondition and(FilterCondition filter) {
        nests.add(new Object[]{"and", filter});
        return this;
    }

    public FilterCondition or(FilterCondition filter) {
        nests.add(new Object[]{"or", filter});
        return this;
    }

    public QFilter toQFilter() {
        return toQFilter(Collections.emptyMap());
    }

    /** The QFilter on the PC bill: a property that is a mobile field key of the page's mapping becomes its PC path. */
    public QFilter toQFilter(Map<String, PropertyNode> fieldMapping) {
        String property = fieldMapping.containsKey(this.property) ? fieldMapping.get(this.property).getFieldKey() : this.property;
        QFilter filter;
        if (value instanceof DateRange) {
            DateRange range = (DateRange) value;
            filter = new QFilter(property, ">=", range.getStartDate()).and(property, "<=", range.getEndDate());
        } else {
            filter = new QFilter(property, compareType, value);
        }
        for (Object[] nest : nests) {
            QFilter other = ((FilterCondition) nest[1]).toQFilter(fieldMapping);
            filter = "and".equals(nest[0]) ? filter.and(other) : filter.or(other);
        }
        return filter;
    }

    @Override
    public String toString() {
        return toQFilter().toString();
    }
}
