/*
 * Answers job queries against hbjm_jobhr, where each boid has dated versions spanning bsed to
 * bsled. Most methods pick the versions in force on one date via his, then key them by boid or
 * number with byField or collect field values. range and rangeInfo turn a version's low and high
 * references into level and grade spans. versionsAt serves the per-boid date lists, and the
 * validation and filter methods compare a job's spans with given numbers or turn them into boid
 * filters.
 */
package kd.hrmp.hbjm.mservice;

import static java.util.Collections.singletonList;
import static kd.hr.hbp.common.api.HrApiResponse.fail;
import static kd.hr.hbp.common.api.HrApiResponse.success;
import static kd.hrmp.hbjm.mservice.HBJMQueryHelper.*;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 岗位服务实现.
 */
public class HBJMJobServiceImpl implements IHBJMJobService, IHBJMService {

    @Override
    public HrApiResponse queryJobHisInfoByBoIdToMap(Date startdate, Date enddate, List<Long> boIds) {
        // Overlap test: keeps every version whose span touches startdate to enddate, grouped per
        // boid in bsed order. For 2024-06-30 to 2025-06-30, job 1 yields versions 11 and 12.
        return success(listsByBoId(load(JOB, qf("boid", "in", boIds), qf("bsed", "<=", enddate), qf("bsled", ">=", startdate))));
    }

    @Override
    public HrApiResponse queryJobLevelGradeRangeByIds(List<Long> boIds) {
        return success(queryJobLevelGradeRangeByIdToMap(boIds));
    }

    @Override
    public Map<String, Object> queryJobLevelGradeRangeByIdToMap(List<Long> boIds) {
        Date today = new Date();
        // Measured today and keyed by boid. A job with neither scheme set maps to an empty map.
        return byField(his(JOB, "boid", boIds, today), "boid", job -> rangeInfo(job, today));
    }

    @Override
    public DynamicObject[] getJobInfoByOrgIds(List<Long> orgIds) {
        return his(JOB, "org", orgIds, new Date()).toArray(new DynamicObject[0]);
    }

    @Override
    public DynamicObject[] getAllJobInfo() {
        return load(JOB, inForce(new Date())).toArray(new DynamicObject[0]);
    }

    @Override
    public DynamicObject[] queryJobDynByIds(List<Long> jobIds) {
        // Matches version ids, not boids, and ignores dates, so expired versions are returned too.
        return load(JOB, qf("id", "in", jobIds)).toArray(new DynamicObject[0]);
    }

    @Override
    public HrApiResponse queryJobHisInfoByBoIdToMap(Map<Long, List<Date>> boIdDates) {
        return versionsAt(boIdDates, false);
    }

    @Override
    public HrApiResponse queryJobHisInfoByNumberToMap(List<String> numbers, Date viewDate) {
        // Keyed by number; if two rows share a number, the later row replaces the earlier one in
        // byField.
        return success(byField(his(JOB, "number", numbers, viewDate), "number", job -> job));
    }

    @Override
    public HrApiResponse queryJobLevelRangeByJobBoIds(List<Long> boIds, Date viewDate) {
        // Each list is sorted by sequence. A missing low or high end gives an empty list.
        return success(byField(his(JOB, "boid", boIds, viewDate), "boid", job -> range("level", job::get, viewDate)));
    }

    @Override
    public Map<Long, String> queryJobClassLongNameByJobAndBsedToMap(List<Long> boIds, Date viewDate) {
        Map<Long, String> names = new LinkedHashMap<>();
        // Family and class are read at the same date as the job. A job missing either one is left
        // out rather than given a partial name such as fa/cl.
        for (DynamicObject job : his(JOB, "boid", boIds, viewDate)) {
            DynamicObject family = at("hbjm_jobfamilyhr", job.get("jobfamily"), viewDate);
            DynamicObject jobClass = at("hbjm_jobclasshr", job.get("jobclass"), viewDate);
            if (family != null && jobClass != null) {
                names.put(job.getLong("boid"), family.getString("name") + "/" + jobClass.getString("name"));
            }
        }
        return names;
    }

    @Override
    public HrApiResponse queryJobHisInfoByBoIdToMap(List<Long> boIds, Date viewDate) {
        return hisByBoId(JOB, boIds, viewDate);
    }

    @Override
    public HrApiResponse queryJobGradeRangeByJobBoIds(List<Long> boIds, Date viewDate) {
        return success(byField(his(JOB, "boid", boIds, viewDate), "boid", job -> range("grade", job::get, viewDate)));
    }

    @Override
    public List<DynamicObject> queryJobHisByBoIds(List<Long> boIds, Date viewDate) {
        return his(JOB, "boid", boIds, viewDate);
    }

    @Override
    public List<Long> getJobIdsByUseorgIdList(List<Long> orgIds) {
        return values(his(JOB, "org", orgIds, new Date()), "boid");
    }

    @Override
    public HrApiResponse queryJobHisInfoByBoidAndDateToMap(Map<Long, Set<Date>> boIdDates, String validateType) {
        // Only the exact text strict turns on failing; null or any other value skips missing
        // dates.
        return versionsAt(boIdDates, "strict".equals(validateType));
    }

    /**
     * Looks up each boid at each date in the order given, so the result lists follow the input
     * date order. Keys are boids as strings.
     */
    private static HrApiResponse versionsAt(Map<Long, ? extends Collection<Date>> boIdDates, boolean strict) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<Long, ? extends Collection<Date>> entry : boIdDates.entrySet()) {
            List<DynamicObject> versions = new ArrayList<>();
            for (Date date : entry.getValue()) {
                // The same version is added more than once when several dates fall in its span.
                DynamicObject version = at(JOB, entry.getKey(), date);
                if (version != null) {
                    versions.add(version);
                } else if (strict) {
                    // Returns at the first missing date, which drops the results already gathered
                    // for earlier boids.
                    return fail("岗位在该日期无生效版本: " + entry.getKey());
                }
            }
            result.put(String.valueOf(entry.getKey()), versions);
        }
        return success(result);
    }

    @Override
    public Map<String, String> validateJobPropIfWhitinJobAndJobScm(String jobNumber, Map<String, String> props) {
        Map<String, String> result = new LinkedHashMap<>();
        Date today = new Date();
        // Matches by number against versions in force today and uses the first row if several
        // match.
        List<DynamicObject> jobs = his(JOB, "number", singletonList(jobNumber), today);
        if (jobs.isEmpty()) {
            result.put("jobnumber", "岗位不存在");
            return result;
        }
        DynamicObject job = jobs.get(0);
        props.forEach((key, number) -> {
            // jobfamily is checked against the families of the job's system. Any other key loses
            // its first three letters, so joblevel becomes level, and is checked against the job's
            // own span. For J1 today, level span L2 to L3 accepts L3, while grade span G2 to G3
            // rejects G1.
            List<DynamicObject> within = "jobfamily".equals(key)
                    ? his("hbjm_jobfamilyhr", "jobscm", singletonList(job.get("jobscm")), today) : range(key.substring(3), job::get, today);
            if (!values(within, "number").contains(number)) {
                result.put(key, "不在岗位范围内");
            }
        });
        return result;
    }

    @Override
    public QFilter getJobPropRangeQFilter(String dataType, String jobnumber, String orgSign) {
        Date today = new Date();
        List<Object> boIds = new ArrayList<>();
        // orgSign must parse as a long, or Long.valueOf throws NumberFormatException. dataType is
        // cut the same way, so joblevel reads the level span, and the boids from every matching
        // version are merged.
        load(JOB, qf("number", "=", jobnumber), qf("org", "=", Long.valueOf(orgSign)), inForce(today))
                .forEach(job -> boIds.addAll(values(range(dataType.substring(3), job::get, today), "boid")));
        return qf("boid", "in", boIds);
    }

    @Override
    public DynamicObject[] getJobScmByIds(List<Long> jobScmIds) {
        return load("hbjm_jobscm", qf("id", "in", jobScmIds)).toArray(new DynamicObject[0]);
    }

    @Override
    public DynamicObject[] getJobFamilyScmDyobjsByJobScmIdsAndJobFamilyIds(List<Long> jobScmIds, List<Long> familyIds) {
        return load("hbjm_jobfamilyhr", qf("jobscm", "in", jobScmIds), qf("boid", "in", familyIds)).toArray(new DynamicObject[0]);
    }

    @Override
    public DynamicObject[] getJobByIds(List<Long> jobIds) {
        return queryJobDynByIds(jobIds);
    }

    @Override
    public DynamicObject[] getJobByBoIds(List<Long> boIds) {
        return queryJobHisByBoIds(boIds, new Date()).toArray(new DynamicObject[0]);
    }

    @Override
    public Map<String, Object> getJobAndEvevtInfoByBoIds(List<Long> boIds) {
        // Every version of each job regardless of date, grouped and ordered as listsByBoId does.
        return listsByBoId(load(JOB, qf("boid", "in", boIds)));
    }
}
