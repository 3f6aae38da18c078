/*
 * Stand-in for the platform's QFilter: a condition on one property, ANDed with others. It also
 * tests a row, for the compare operators =, !=, in (a collection), <= and >=.
 */
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Tests a row by comparing one property with a value, then requiring every ANDed filter to hold;
 * numbers compare as doubles, so 5 and 5L are equal, and null equals only null.
 */
public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    public boolean test(DynamicObject row) {
        return holds(row.get(property)) && ands.stream().allMatch(filter -> filter.test(row));
    }

    private boolean holds(Object field) {
        switch (cp) {
            case "=":
                return compare(field, value) == 0;
            case "!=":
                return compare(field, value) != 0;
            case "in":
                return ((Collection<?>) value).stream().anyMatch(item -> compare(field, item) == 0);
            case "<=":
                return field != null && compare(field, value) <= 0;
            case ">=":
                return field != null && compare(field, value) >= 0;
            default:
                throw new IllegalArgumentException(cp);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(property + " " + cp + " " + value);
        ands.forEach(filter -> text.append(" AND ").append(filter));
        return text.toString();
    }
}
