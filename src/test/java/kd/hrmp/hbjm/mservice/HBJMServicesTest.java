/*
 * Runs every service through ServiceFactory against the rows from Example.seed, which are loaded
 * once before all tests. The assertions check which version a date selects, the order of rows and
 * map keys, how low and high references become level and grade spans, and how the permission,
 * number and selector lookups filter. The field helper reads one property from a list or array of
 * rows, so expected ids and numbers compare as lists.
 */
package kd.hrmp.hbjm.mservice;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyMap;
import static java.util.Collections.singleton;
import static java.util.Collections.singletonMap;
import static java.util.stream.Collectors.toList;
import static kd.hrmp.hbjm.mservice.Example.date;
import static kd.hrmp.hbjm.mservice.HBJMQueryHelper.JOB;
import static kd.hrmp.hbjm.mservice.HBJMQueryHelper.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.api.HrApiResponse;

public class HBJMServicesTest {
    private static final List<Long> JOB1 = asList(1L);
    /**
     * This date falls in version 11 of job 1, before version 12 starts.
     */
    private static final Date JUNE24 = date("2024-06-30");
    private final IHBJMJobService jobs = ServiceFactory.getService("IHBJMJobService");
    /**
     * Resolves to the same HBJMJobServiceImpl object as jobs, since that class declares both
     * interfaces.
     */
    private final IHBJMService oldJobs = ServiceFactory.getService("IHBJMService");
    private final IHBJMHisVerService hisVer = ServiceFactory.getService("IHBJMHisVerService");

    @BeforeClass
    public static void seed() {
        Example.seed();
    }

    static List<Object> field(Object rows, String field) {
        // Accepts either an array or a list of rows; any other value fails the cast.
        List<?> list = rows instanceof Object[] ? asList((Object[]) rows) : (List<?>) rows;
        return list.stream().map(row -> ((DynamicObject) row).get(field)).collect(toList());
    }

    @Test
    public void jobVersionsAtDateByBoIdAndNumber() {
        Map<String, Object> byBoId = data(jobs.queryJobHisInfoByBoIdToMap(asList(1L, 2L), JUNE24));
        assertEquals(asList(21L, 11L), field(asList(byBoId.get("2"), byBoId.get("1")), "id"));
        assertEquals(12L, ((DynamicObject) data(jobs.queryJobHisInfoByNumberToMap(asList("J1"), new Date())).get("J1")).get("id"));
        assertEquals(asList(21L, 11L), field(jobs.queryJobHisByBoIds(asList(1L, 2L), JUNE24), "id"));
        // The current date selects version 12.
        assertEquals(asList(12L), field(oldJobs.getJobByBoIds(JOB1), "id"));
    }

    @Test
    public void jobVersionsOverPeriodAndAll() {
        // The period overlaps both versions, which are listed in bsed order.
        assertEquals(asList(11L, 12L), field(data(jobs.queryJobHisInfoByBoIdToMap(JUNE24, date("2025-06-30"), JOB1)).get("1"), "id"));
        // Starting on 2025-01-01 leaves only version 12, because 11 ends the day before.
        assertEquals(asList(12L), field(data(jobs.queryJobHisInfoByBoIdToMap(date("2025-01-01"), date("2025-06-30"), JOB1)).get("1"), "id"));
        assertEquals(asList(11L, 12L), field(oldJobs.getJobAndEvevtInfoByBoIds(JOB1).get("1"), "id"));
    }

    @Test
    public void jobVersionsAtGivenDates() {
        Map<Long, List<Date>> dates = singletonMap(1L, asList(date("2025-06-30"), date("2019-01-01"), JUNE24));
        // Results follow the given date order, and 2019-01-01, which is before any version, is
        // skipped.
        assertEquals(asList(12L, 11L), field(data(jobs.queryJobHisInfoByBoIdToMap(dates)).get("1"), "id"));
    }

    @Test
    public void strictDatesFailOnJobWithoutVersion() {
        Map<Long, Set<Date>> dates = singletonMap(1L, singleton(date("2019-01-01")));
        HrApiResponse strict = jobs.queryJobHisInfoByBoidAndDateToMap(dates, "strict");
        assertFalse(strict.isSuccess());
        assertTrue(strict.getErrorMessage().contains("1"));
        // Without strict, the missing date yields an empty list under key 1.
        assertEquals(asList(), data(jobs.queryJobHisInfoByBoidAndDateToMap(dates, null)).get("1"));
    }

    @Test
    public void currentJobs() {
        assertEquals(asList(21L, 12L), field(jobs.getAllJobInfo(), "id"));
        assertEquals(asList(12L), field(oldJobs.getJobInfoByOrgIds(asList(100L)), "id"));
        assertEquals(asList(2L), jobs.getJobIdsByUseorgIdList(asList(200L)));
        // A lookup by version id returns the expired version 11 too.
        assertEquals(asList(11L), field(oldJobs.getJobByIds(asList(11L)), "id"));
    }

    @Test
    public void levelAndGradeRanges() {
        // Version 11 has level ends 31 and 32, which give L1 and L2.
        assertEquals(asList("L1", "L2"), field(data(jobs.queryJobLevelRangeByJobBoIds(JOB1, JUNE24)).get("1"), "number"));
        // Today version 12 has grade ends 42 and 43, which give G2 and G3.
        assertEquals(asList("G2", "G3"), field(data(jobs.queryJobGradeRangeByJobBoIds(JOB1, new Date())).get("1"), "number"));
        Map<String, Object> info = (Map<String, Object>) data(jobs.queryJobLevelGradeRangeByIds(asList(1L, 2L))).get("1");
        assertEquals("{io_scmid=40, io_graderangename=[g2, g3], io_levelrangename=[l2, l3]}", info.toString());
        // Job 2 has no level or grade scheme, so its entry is an empty map.
        assertEquals(emptyMap(), jobs.queryJobLevelGradeRangeByIdToMap(asList(1L, 2L)).get("2"));
    }

    @Test
    public void classLongName() {
        // Job 2 has a class but no family, so only job 1 appears.
        assertEquals(singletonMap(1L, "fa/cl"), jobs.queryJobClassLongNameByJobAndBsedToMap(asList(1L, 2L), JUNE24));
    }

    @Test
    public void validateJobProps() {
        Map<String, String> props = new HashMap<>();
        props.put("jobfamily", "FA");
        props.put("joblevel", "L3");
        props.put("jobgrade", "G1");
        // Family FA and level L3 lie within job 1's current spans, but G1 is below grade span G2
        // to G3, so only jobgrade is reported.
        assertEquals(asList("jobgrade"), asList(oldJobs.validateJobPropIfWhitinJobAndJobScm("J1", props).keySet().toArray()));
    }

    @Test
    public void validateUnknownJob() {
        assertEquals(asList("jobnumber"), asList(oldJobs.validateJobPropIfWhitinJobAndJobScm("J9", new HashMap<>()).keySet().toArray()));
    }

    @Test
    public void jobPropRangeFilter() {
        // The filter for J1 in org 100 holds level boids 32 and 33, which load back as L2 and L3.
        assertEquals(asList("L2", "L3"), field(HBJMQueryHelper.load("hbjm_joblevelhr", oldJobs.getJobPropRangeQFilter("joblevel", "J1", "100")), "number"));
    }

    @Test
    public void jobSystemsAndFamilies() {
        assertEquals(asList("JS2"), field(oldJobs.getJobScmByIds(asList(20L)), "number"));
        // Family 60 belongs to system 10, so it is found when 10 is in the list and missing with
        // 20 alone.
        assertEquals(asList(600L), field(oldJobs.getJobFamilyScmDyobjsByJobScmIdsAndJobFamilyIds(asList(10L, 20L), asList(60L)), "id"));
        assertEquals(0, oldJobs.getJobFamilyScmDyobjsByJobScmIdsAndJobFamilyIds(asList(20L), asList(60L)).length);
    }

    private static Object id(HrApiResponse response, String boId) {
        return ((DynamicObject) data(response).get(boId)).get("id");
    }

    private static List<Object> numbers(String entity, QFilter filter) {
        return field(HBJMQueryHelper.load(entity, filter), "number");
    }

    @Test
    public void referenceVersionsAtDate() {
        List<Long> ids = asList(50L, 60L, 70L, 42L, 33L);
        // All five boids are passed to each entity query, and each query returns only the boid
        // that exists in its own entity.
        assertEquals(500L, id(ServiceFactory.<IHBJMJobSeqService>getService("IHBJMJobSeqService").queryJobSeqHisinfo(ids, JUNE24), "50"));
        assertEquals(600L, id(ServiceFactory.<IHBJMJobFamilyService>getService("IHBJMJobFamilyService").queryJobFamilyHisinfo(ids, JUNE24), "60"));
        assertEquals(700L, id(ServiceFactory.<IHBJMJobClassService>getService("IHBJMJobClassService").queryJobCLassHisinfo(ids, JUNE24), "70"));
        assertEquals(402L, id(ServiceFactory.<IHBJMJobGradeService>getService("IHBJMJobGradeService").queryJobGradeHisinfo(ids, JUNE24), "42"));
        assertEquals(303L, id(ServiceFactory.<IHBJMJobLevelService>getService("IHBJMJobLevelService").queryJobLevelHisinfo(ids, JUNE24), "33"));
        // Only boid 33 is a level row, so the unwrapped map has one key.
        assertEquals(asList("33"), asList(hisVer.selectLevelHisinfo(ids, JUNE24).keySet().toArray()));
    }

    @Test
    public void jobVersionsWithReferencedVersions() {
        Map<String, Object> his = hisVer.queryJobHisAndRefHis(JOB1);
        assertEquals(asList(11L, 12L), field(his.get("hbjm_jobhr"), "id"));
        assertEquals(asList(500L, 600L, 700L), asList(field(his.get("hbjm_jobseqhr"), "id").get(0), field(his.get("hbjm_jobfamilyhr"), "id").get(0), field(his.get("hbjm_jobclasshr"), "id").get(0)));
    }

    @Test
    public void positionsGetHistoryAtTheirDates() {
        List<DynamicObject> positions = asList(new DynamicObject("hrpi_position"), new DynamicObject("hrpi_position"));
        positions.get(0).set("bsed", JUNE24);
        positions.get(1).set("bsed", date("2025-06-30"));
        positions.forEach(position -> position.set("job", 1L));
        ServiceFactory.<IHBJMForPosHisService>getService("IHBJMForPosHisService").setPositionJobHisInfo(positions);
        assertEquals(asList(11L, 12L), field(field(positions, "jobhis"), "id"));
        assertEquals(asList(600L, 600L), field(field(positions, "jobfamilyhis"), "id"));
        // The 2025 position uses version 12, whose grade ends 42 and 43 give G2 and G3.
        assertEquals(asList("G2", "G3"), field(positions.get(1).get("jobgradehis"), "number"));
    }

    @Test
    public void versionChangeByEvent() {
        Map<String, Object> change = ServiceFactory.<IHBJMVersionInfoService>getService("IHBJMVersionInfoService")
                .getJobVersionChangeInfoByEventId(date("2025-01-01"), date("2025-12-31"), asList(900L));
        // Only version 12 carries event 900 with a bsed in 2025, and the version before it is 11.
        assertEquals("[12]", change.keySet().toString());
        assertEquals(11L, ((DynamicObject) change.get("12")).get("id"));
    }

    @Test
    public void gradeAndLevelSystems() {
        IHBJMJobGradeScmService grades = ServiceFactory.getService("IHBJMJobGradeScmService");
        IHBJMJobLevelScmService levels = ServiceFactory.getService("IHBJMJobLevelScmService");
        // Each lookup stays in its own table, so GS is found only in the grade results and LS only
        // in the level results.
        assertEquals("{GS=40}", data(grades.queryJobGradeScmIdByNumberToMap(asList("GS", "LS"))).toString());
        assertEquals("{LS=30}", data(levels.queryJobLevelScmIdByNumberMap(asList("GS", "LS"))).toString());
        assertEquals(asList(40L), grades.queryJobGradeScmIdByOrgIdToList(asList(100L)));
        assertEquals(asList(), levels.queryJobLevelScmIdByOrgIdToList(asList(200L)));
        // Scheme 40 belongs to org 100, so the org 200 filter denies it.
        assertEquals("{40=false}", grades.hasPermJobGradeScmIds(singleton(40L), new QFilter("org", "=", 200L)).toString());
        assertEquals("{30=true}", levels.hasPermJobLevelScmIds(singleton(30L), new QFilter("org", "=", 100L)).toString());
        Map<String, Object> range = new HashMap<>();
        range.put("jobgradescm", 40L);
        range.put("lowjobgrade", 41L);
        range.put("highjobgrade", 42L);
        // Grade ends 41 and 42, with sequences 1 and 2, give G1 and G2.
        assertEquals(asList("G1", "G2"), field(grades.queryJobGradeRangeByScmId(asList(range), null).getData(), "number"));
    }

    @Test
    public void jobSystems() {
        // JS2 belongs to org 200, so asking under org 100 returns only JS1.
        assertEquals("{JS1=10}", data(ServiceFactory.<IHBJMJobScmService>getService("IHBJMJobScmService").queryJobScmInfoByNumberToMap(asList("JS1", "JS2"), 100L)).toString());
        IHBJMScmInfoService info = ServiceFactory.getService("IHBJMScmInfoService");
        assertEquals("{id=20, number=JS2, name=js2}", info.getJobScmInfo("JS2", 200L).toString());
        assertEquals(emptyMap(), info.getJobScmInfo("JS9", 200L));
    }

    @Test
    public void jobLevelAndGradeOfVersions() {
        IHBJMJobLevelGradeService levelGrade = ServiceFactory.getService("IHBJMJobLevelGradeService");
        // Job 2 has no level scheme, so it maps to an empty list.
        assertEquals("{1=[30], 2=[]}", levelGrade.getJobLevelScmIdById(asList(1L, 2L)).toString());
        assertEquals("{1=[40]}", levelGrade.getJobGradeScmIdById(JOB1).toString());
        // Version 11, read at its 2020 bsed, uses level ends 31 and 32 and grade ends 41 and 42.
        assertEquals("{11={io_scmid=40, io_graderangename=[g1, g2], io_levelrangename=[l1, l2]}}",
                levelGrade.getAllJobLevelGradeRangeInfoByJobVersionId(asList(11L)).toString());
        Map<Long, DynamicObject> rows = ServiceFactory.<IHBJMJobLevelGradeRangeService>getService("IHBJMJobLevelGradeRangeService")
                .getJobLevelGradeRangeInfo(asList(12L));
        assertEquals(12L, rows.get(12L).get("id"));
    }

    @Test
    public void cascadingSelectorFilters() {
        IHBJMJobF7Service f7 = ServiceFactory.getService("IHBJMJobF7Service");
        // Job 1's current version is in system 10, where SQ belongs; job 2 is in system 20, which
        // has no sequence.
        assertEquals(asList("SQ"), numbers("hbjm_jobseqhr", f7.getJobSeqF7QFilter(1L)));
        assertEquals(asList(), numbers("hbjm_jobseqhr", f7.getJobSeqF7QFilter(2L)));
        assertEquals(asList("FA"), numbers("hbjm_jobfamilyhr", f7.getJobFamilyF7QFilter(50L, null)));
        // 2019-01-01 is before FA's first version, so nothing is in force.
        assertEquals(asList(), numbers("hbjm_jobfamilyhr", f7.getJobFamilyF7QFilter(50L, date("2019-01-01").getTime())));
        assertEquals(asList("CL"), numbers("hbjm_jobclasshr", f7.getJobClassF7QFilter(60L, JUNE24.getTime())));
        // Both jobs are in class 70 today, and outside edit mode job 1 stays in.
        assertEquals(asList("J2", "J1"), numbers(JOB, f7.getJobJobF7QFilter(70L, null, null, 1L, false)));
        assertEquals(asList("J2"), numbers(JOB, f7.getJobJobF7QFilter(70L, null, null, 1L, true)));
    }

    @Test
    public void buPermissionKeepsOnlyEmployeeOrg() {
        Map<String, List<Long>> ids = new HashMap<>();
        ids.put("jobIds", asList(1L, 2L));
        ids.put("jobScmIds", asList(10L, 20L));
        Map<Long, Map<String, List<Long>>> kept = ServiceFactory.<IHBJMBuPermissionService>getService("IHBJMBuPermissionService")
                .hasBuPermission(singletonMap(7L, ids));
        // Employee 7 has only org 100, so job 2 and system 20, both in org 200, are removed.
        assertEquals("{jobIds=[1], jobScmIds=[10]}", kept.get(7L).toString());
    }
}
