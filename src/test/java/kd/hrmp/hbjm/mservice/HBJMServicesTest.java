package kd.hrmp.hbjm.mservice;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static java.util.stream.Collectors.toList;
import static kd.hrmp.hbjm.mservice.Example.date;
import static kd.hrmp.hbjm.mservice.HBJMQueryHelper.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.api.HrApiResponse;

public class HBJMServicesTest {
    private static final List<Long> JOB1 = singletonList(1L);
    private static final Date JUNE24 = date("2024-06-30");
    private final IHBJMJobService jobs = ServiceFactory.getService("IHBJMJobService");
    private final IHBJMService oldJobs = ServiceFactory.getService("IHBJMService");

    @BeforeClass
    public static void seed() {
        Example.seed();
    }

    static List<Object> field(Object rows, String field) {
        List<?> list = rows instanceof Object[] ? asList((Object[]) rows) : (List<?>) rows;
        return list.stream().map(row -> ((DynamicObject) row).get(field)).collect(toList());
    }

    @Test
    public void jobVersionsAtDateByBoIdAndNumber() {
        Map<String, Object> byBoId = data(jobs.queryJobHisInfoByBoIdToMap(asList(1L, 2L), JUNE24));
        assertEquals(asList(21L, 11L), field(asList(byBoId.get("2"), byBoId.get("1")), "id"));
        assertEquals(12L, ((DynamicObject) data(jobs.queryJobHisInfoByNumberToMap(singletonList("J1"), new Date())).get("J1")).get("id"));
        assertEquals(asList(21L, 11L), field(jobs.queryJobHisByBoIds(asList(1L, 2L), JUNE24), "id"));
        assertEquals(singletonList(12L), field(oldJobs.getJobByBoIds(JOB1), "id"));
    }

    @Test
    public void jobVersionsOverPeriodAndAll() {
        assertEquals(asList(11L, 12L), field(data(jobs.queryJobHisInfoByBoIdToMap(JUNE24, date("2025-06-30"), JOB1)).get("1"), "id"));
        assertEquals(singletonList(12L), field(data(jobs.queryJobHisInfoByBoIdToMap(date("2025-01-01"), date("2025-06-30"), JOB1)).get("1"), "id"));
        assertEquals(asList(11L, 12L), field(oldJobs.getJobAndEvevtInfoByBoIds(JOB1).get("1"), "id"));
    }

    @Test
    public void jobVersionsAtGivenDates() {
        Map<Long, List<Date>> dates = Collections.singletonMap(1L, asList(date("2025-06-30"), date("2019-01-01"), JUNE24));
        assertEquals(asList(12L, 11L), field(data(jobs.queryJobHisInfoByBoIdToMap(dates)).get("1"), "id"));
    }

    @Test
    public void strictDatesFailOnJobWithoutVersion() {
        Map<Long, java.util.Set<Date>> dates = Collections.singletonMap(1L, Collections.singleton(date("2019-01-01")));
        HrApiResponse strict = jobs.queryJobHisInfoByBoidAndDateToMap(dates, "strict");
        assertFalse(strict.isSuccess());
        assertTrue(strict.getErrorMessage().contains("1"));
        assertEquals(Collections.emptyList(), data(jobs.queryJobHisInfoByBoidAndDateToMap(dates, null)).get("1"));
    }

    @Test
    public void currentJobs() {
        assertEquals(asList(21L, 12L), field(jobs.getAllJobInfo(), "id"));
        assertEquals(singletonList(12L), field(oldJobs.getJobInfoByOrgIds(singletonList(100L)), "id"));
        assertEquals(singletonList(2L), jobs.getJobIdsByUseorgIdList(singletonList(200L)));
        assertEquals(singletonList(11L), field(oldJobs.getJobByIds(singletonList(11L)), "id"));
    }

    @Test
    public void levelAndGradeRanges() {
        assertEquals(asList("L1", "L2"), field(data(jobs.queryJobLevelRangeByJobBoIds(JOB1, JUNE24)).get("1"), "number"));
        assertEquals(asList("G2", "G3"), field(data(jobs.queryJobGradeRangeByJobBoIds(JOB1, new Date())).get("1"), "number"));
        Map<String, Object> info = (Map<String, Object>) data(jobs.queryJobLevelGradeRangeByIds(asList(1L, 2L))).get("1");
        assertEquals("{io_scmid=40, io_graderangename=[g2, g3], io_levelrangename=[l2, l3]}", info.toString());
        assertEquals(Collections.emptyMap(), jobs.queryJobLevelGradeRangeByIdToMap(asList(1L, 2L)).get("2"));
    }

    @Test
    public void classLongName() {
        assertEquals(Collections.singletonMap(1L, "fa/cl"), jobs.queryJobClassLongNameByJobAndBsedToMap(asList(1L, 2L), JUNE24));
    }

    @Test
    public void validateJobProps() {
        Map<String, String> props = new HashMap<>();
        props.put("jobfamily", "FA");
        props.put("joblevel", "L3");
        props.put("jobgrade", "G1");
        assertEquals(singletonList("jobgrade"), asList(oldJobs.validateJobPropIfWhitinJobAndJobScm("J1", props).keySet().toArray()));
    }

    @Test
    public void validateUnknownJob() {
        assertEquals(singletonList("jobnumber"), asList(oldJobs.validateJobPropIfWhitinJobAndJobScm("J9", new HashMap<>()).keySet().toArray()));
    }

    @Test
    public void jobPropRangeFilter() {
        assertEquals(asList("L2", "L3"), field(HBJMQueryHelper.load("hbjm_joblevelhr", oldJobs.getJobPropRangeQFilter("joblevel", "J1", "100")), "number"));
    }

    @Test
    public void jobSystemsAndFamilies() {
        assertEquals(singletonList("JS2"), field(oldJobs.getJobScmByIds(singletonList(20L)), "number"));
        assertEquals(singletonList(600L), field(oldJobs.getJobFamilyScmDyobjsByJobScmIdsAndJobFamilyIds(asList(10L, 20L), singletonList(60L)), "id"));
        assertEquals(0, oldJobs.getJobFamilyScmDyobjsByJobScmIdsAndJobFamilyIds(singletonList(20L), singletonList(60L)).length);
    }
}
