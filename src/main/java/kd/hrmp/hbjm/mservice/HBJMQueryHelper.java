/*
 * Provides the shared query pieces for the services: filters, loads through
 * BusinessDataServiceHelper, in-force version lookup, and reshaping rows into maps and lists. A
 * versioned row is in force on a date when bsed <= date <= bsled, and his, at and hisByBoId build
 * on that test. range turns a row's low and high references into the sorted span of level or grade
 * rows between their sequence values, and rangeInfo packs those spans into a name map.
 */
package kd.hrmp.hbjm.mservice;

import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.toList;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 岗位主数据服务共用的查询.
 */
final class HBJMQueryHelper {
    static final String JOB = "hbjm_jobhr";

    private HBJMQueryHelper() {
    }

    static QFilter qf(String property, String cp, Object value) {
        return new QFilter(property, cp, value);
    }

    static List<DynamicObject> load(String entity, QFilter... filters) {
        // Wraps the array in a fixed-size list from Arrays.asList, so callers cannot add or remove
        // items.
        return Arrays.asList(BusinessDataServiceHelper.load(entity, "id", filters));
    }

    static QFilter inForce(Date date) {
        // Both ends are inclusive: a version from 2020-01-01 to 2024-12-31 is in force on either
        // of those dates.
        return qf("bsed", "<=", date).and(qf("bsled", ">=", date));
    }

    /**
     * 在 date 生效且 field 属于 values 的版本.
     */
    static List<DynamicObject> his(String entity, String field, Collection<?> values, Date date) {
        return load(entity, qf(field, "in", values), inForce(date));
    }

    static DynamicObject at(String entity, Object boId, Date date) {
        // If several rows match, the first returned is used; null means no version is in force.
        List<DynamicObject> rows = his(entity, "boid", singletonList(boId), date);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static HrApiResponse hisByBoId(String entity, List<Long> boIds, Date date) {
        return HrApiResponse.success(byField(his(entity, "boid", boIds, date), "boid", row -> row));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> data(HrApiResponse response) {
        // Unchecked cast: callers rely on the response data being a map.
        return (Map<String, Object>) response.getData();
    }

    static <V> Map<String, V> byField(List<DynamicObject> rows, String field, Function<DynamicObject, V> value) {
        Map<String, V> map = new LinkedHashMap<>();
        // A later row with the same key replaces the value, while the key keeps its first-inserted
        // position.
        rows.forEach(row -> map.put(String.valueOf(row.get(field)), value.apply(row)));
        return map;
    }

    /**
     * 各岗位的版本列表, 按 bsed 排序.
     */
    static Map<String, Object> listsByBoId(List<DynamicObject> rows) {
        // Sorting happens before grouping, so each list is in bsed order and the groups follow
        // each boid's earliest version.
        return new LinkedHashMap<>(rows.stream().sorted(Comparator.comparing(row -> row.getDate("bsed")))
                .collect(groupingBy(row -> row.getString("boid"), LinkedHashMap::new, toList())));
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> values(List<DynamicObject> rows, String field) {
        // Nulls are dropped and duplicates kept once, in first-seen order.
        return rows.stream().map(row -> (T) row.get(field)).filter(Objects::nonNull).distinct().collect(toList());
    }

    /**
     * 级别或岗级范围: kind 为 level 或 grade, ref 给出体系与低、高两端的 boid.
     */
    static List<DynamicObject> range(String kind, Function<String, Object> ref, Date date) {
        String entity = "hbjm_job" + kind + "hr";
        String scm = "job" + kind + "scm";
        // Both ends are resolved at the given date. For low 42 and high 43 in scheme 40, sequences
        // 2 and 3 select G2 and G3.
        DynamicObject low = at(entity, ref.apply("lowjob" + kind), date);
        DynamicObject high = at(entity, ref.apply("highjob" + kind), date);
        // If either end is missing, even when the other exists, there is no span.
        if (low == null || high == null) {
            return emptyList();
        }
        return load(entity, qf(scm, "=", ref.apply(scm)), inForce(date), qf("sequence", ">=", low.get("sequence")),
                qf("sequence", "<=", high.get("sequence"))).stream().sorted(Comparator.comparingLong(row -> row.getLong("sequence"))).collect(toList());
    }

    static Map<String, Object> rangeInfo(DynamicObject job, Date date) {
        Map<String, Object> info = new LinkedHashMap<>();
        // io_scmid and the grade names are filled only when a grade scheme is set, and the level
        // names only when a level scheme is set.
        if (job.get("jobgradescm") != null) {
            info.put("io_scmid", job.get("jobgradescm"));
            info.put("io_graderangename", values(range("grade", job::get, date), "name"));
        }
        if (job.get("joblevelscm") != null) {
            info.put("io_levelrangename", values(range("level", job::get, date), "name"));
        }
        return info;
    }
}
