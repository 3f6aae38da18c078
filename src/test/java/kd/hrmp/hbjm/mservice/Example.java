/*
 * Seeds a small data set and calls the job service through ServiceFactory. Job 1 has two versions,
 * 11 until 2024-12-31 and 12 from 2025-01-01, whose level and grade ends shift up by one. Job 2
 * has one open version in org 200 under system 20. Three levels and three grades with sequences 1
 * to 3 provide the spans, and one perm_emporg row links employee 7 to org 100.
 */
package kd.hrmp.hbjm.mservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 示例: 宿主保存一组岗位主数据, 再经服务工厂调用服务.
 */
public class Example {
    static final String FROM = "2020-01-01";
    static final String TO = "2999-12-31";

    public static void seed() {
        List<DynamicObject> rows = new ArrayList<>(Arrays.asList(
                row("hbjm_jobscm", "id", 10L, "number", "JS1", "name", "js1", "org", 100L),
                row("hbjm_jobscm", "id", 20L, "number", "JS2", "name", "js2", "org", 200L),
                row("hbjm_joblevelscm", "id", 30L, "number", "LS", "name", "ls", "org", 100L),
                row("hbjm_jobgradescm", "id", 40L, "number", "GS", "name", "gs", "org", 100L),
                version("hbjm_jobseqhr", 500L, 50L, "SQ", FROM, TO, "jobscm", 10L),
                version("hbjm_jobfamilyhr", 600L, 60L, "FA", FROM, TO, "jobscm", 10L, "jobseq", 50L),
                version("hbjm_jobclasshr", 700L, 70L, "CL", FROM, TO, "jobfamily", 60L),
                version("hbjm_jobhr", 21L, 2L, "J2", FROM, TO, "org", 200L, "jobscm", 20L, "jobclass", 70L),
                row("perm_emporg", "id", 1L, "employee", 7L, "org", 100L)));
        for (long i = 1; i <= 3; i++) {
            // Ids 301 to 303 with boids 31 to 33 and ids 401 to 403 with boids 41 to 43; the
            // sequence equals i.
            rows.add(version("hbjm_joblevelhr", 300 + i, 30 + i, "L" + i, FROM, TO, "joblevelscm", 30L, "sequence", i));
            rows.add(version("hbjm_jobgradehr", 400 + i, 40 + i, "G" + i, FROM, TO, "jobgradescm", 40L, "sequence", i));
        }
        for (long v = 1; v <= 2; v++) {
            // For v=1 the level ends are 31 and 32 and the grade ends 41 and 42; for v=2 they are
            // 32 and 33, and 42 and 43. Only the second version carries changeevent 900.
            rows.add(version("hbjm_jobhr", 10 + v, 1L, "J1", v == 1 ? FROM : "2025-01-01", v == 1 ? "2024-12-31" : TO,
                    "org", 100L, "jobscm", 10L, "jobseq", 50L, "jobfamily", 60L, "jobclass", 70L,
                    "joblevelscm", 30L, "lowjoblevel", 30 + v, "highjoblevel", 31 + v,
                    "jobgradescm", 40L, "lowjobgrade", 40 + v, "highjobgrade", 41 + v, "changeevent", v == 1 ? null : 900L));
        }
        SaveServiceHelper.save(rows.toArray(new DynamicObject[0]));
    }

    static Date date(String text) {
        // Parses yyyy-MM-dd into a java.sql.Date, which is a Date subclass.
        return java.sql.Date.valueOf(text);
    }

    private static DynamicObject version(String entity, long id, long boId, String number, String bsed, String bsled, Object... fields) {
        // name is the lower-case number, for example J1 gives j1.
        return set(row(entity, fields), "id", id, "boid", boId, "number", number, "name", number.toLowerCase(), "bsed", date(bsed), "bsled", date(bsled));
    }

    private static DynamicObject row(String entity, Object... fields) {
        return set(BusinessDataServiceHelper.newDynamicObject(entity), fields);
    }

    private static DynamicObject set(DynamicObject row, Object... fields) {
        // fields alternate name and value; an odd count fails at fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            row.set((String) fields[i], fields[i + 1]);
        }
        return row;
    }

    public static void main(String[] args) {
        seed();
        IHBJMJobService jobService = ServiceFactory.getService("IHBJMJobService");
        List<Long> jobs = Arrays.asList(1L, 2L);
        // At 2024-06-30, job 1 resolves to version 11 and job 2 to version 21.
        System.out.println(jobService.queryJobHisInfoByBoIdToMap(jobs, date("2024-06-30")).getData());
        // Measured today: job 1 gets grades g2 and g3 and levels l2 and l3, and job 2 gets an
        // empty map.
        System.out.println(jobService.queryJobLevelGradeRangeByIdToMap(jobs));
        System.out.println(jobService.queryJobClassLongNameByJobAndBsedToMap(jobs, new Date()));
    }
}
