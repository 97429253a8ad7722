// Stand-in for the mobile template framework: turns PC-side QFilters (with their and/or parts) into FilterConditions.
package kd.scmc.msmob.common.utils;

import java.util.ArrayList;
import java.util.List;

import kd.bos.orm.query.QFilter;
import kd.scmc.msmob.pojo.FilterCondition;

public class ConverterUtils {

    public static List<FilterCondition> getFilterConditionList(List<QFilter> qFilters) {
        List<FilterCondition> conditions = new ArrayList<>();
        if (qFilters != null) {
            qFilters.forEach(filter -> conditions.add(convert(filter)));
        }
        return conditions;
    }

    private static FilterCondition convert(QFilter filter) {
        FilterCondition condition = new FilterCondition(filter.getProperty(), filter.getCP(), filter.getValue());
        for (Object[] nest : filter.getNests()) {
            FilterCondition other = convert((QFilter) nest[1]);
            condition = "and".equals(nest[0]) ? condition.and(other) : condition.or(other);
        }
        return condition;
    }
}
