/*
 * Serves history lookups for jobs and for the sequence, family, class, grade and level entities
 * they reference. The query methods read the version of each boid in force on a date through
 * hisByBoId. The select methods unwrap those same responses into plain maps with data, and job
 * lookups go through a private HBJMJobServiceImpl. Two methods walk versions directly: one stamps
 * positions with the job, family and grade-range versions in force on each position's bsed, and
 * one pairs each job version raised by a change event with the version just before it.
 */
package kd.hrmp.hbjm.mservice;

import static kd.hrmp.hbjm.mservice.HBJMQueryHelper.*;

import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 岗位及其关联数据的历史版本服务实现.
 */
public class HBJMHisVerServiceImpl implements IHBJMHisVerService, IHBJMJobSeqService, IHBJMJobFamilyService,
        IHBJMJobClassService, IHBJMJobGradeService, IHBJMJobLevelService, IHBJMForPosHisService, IHBJMVersionInfoService {
    /**
     * HBJMJobServiceImpl has no fields, so one private instance serves every call.
     */
    private final HBJMJobServiceImpl jobService = new HBJMJobServiceImpl();

    @Override
    public HrApiResponse queryJobSeqHisinfo(List<Long> boIds, Date date) {
        return hisByBoId("hbjm_jobseqhr", boIds, date);
    }

    @Override
    public HrApiResponse queryJobFamilyHisinfo(List<Long> boIds, Date date) {
        return hisByBoId("hbjm_jobfamilyhr", boIds, date);
    }

    @Override
    public HrApiResponse queryJobCLassHisinfo(List<Long> boIds, Date date) {
        return hisByBoId("hbjm_jobclasshr", boIds, date);
    }

    @Override
    public HrApiResponse queryJobGradeHisinfo(List<Long> boIds, Date date) {
        return hisByBoId("hbjm_jobgradehr", boIds, date);
    }

    @Override
    public HrApiResponse queryJobLevelHisinfo(List<Long> boIds, Date date) {
        return hisByBoId("hbjm_joblevelhr", boIds, date);
    }

    @Override
    public Map<String, Object> selectJobHisinfo(List<Long> boIds, Date date) {
        return data(jobService.queryJobHisInfoByBoIdToMap(boIds, date));
    }

    @Override
    public Map<String, Object> queryJobHisSimpleInfo(List<String> numbers, Date date) {
        return data(jobService.queryJobHisInfoByNumberToMap(numbers, date));
    }

    @Override
    public Map<String, Object> queryJobHisAndRefHis(List<Long> boIds) {
        Map<String, Object> result = new LinkedHashMap<>();
        // Loads every version of each job regardless of date, so the reference lists below are
        // built from the references of all versions.
        List<DynamicObject> jobs = load(JOB, qf("boid", "in", boIds));
        result.put(JOB, jobs);
        for (String ref : new String[]{"jobseq", "jobfamily", "jobclass"}) {
            // Each key is the entity name built from the reference field, for example jobseq gives
            // hbjm_jobseqhr. Its rows are all versions of the referenced boids.
            result.put("hbjm_" + ref + "hr", load("hbjm_" + ref + "hr", qf("boid", "in", values(jobs, ref))));
        }
        return result;
    }

    @Override
    public Map<String, Object> selectSeqHisinfo(List<Long> boIds, Date date) {
        return data(queryJobSeqHisinfo(boIds, date));
    }

    @Override
    public Map<String, Object> selectFamHisinfo(List<Long> boIds, Date date) {
        return data(queryJobFamilyHisinfo(boIds, date));
    }

    @Override
    public Map<String, Object> selectClassHisinfo(List<Long> boIds, Date date) {
        return data(queryJobCLassHisinfo(boIds, date));
    }

    @Override
    public Map<String, Object> selectGradeHisinfo(List<Long> boIds, Date date) {
        return data(queryJobGradeHisinfo(boIds, date));
    }

    @Override
    public Map<String, Object> selectLevelHisinfo(List<Long> boIds, Date date) {
        return data(queryJobLevelHisinfo(boIds, date));
    }

    @Override
    public Map<String, Object> selectJobHisVersionInfo(Map<Long, List<Date>> boIdDates) {
        return data(jobService.queryJobHisInfoByBoIdToMap(boIdDates));
    }

    @Override
    public List<DynamicObject> setPositionJobHisInfo(List<DynamicObject> positions) {
        for (DynamicObject position : positions) {
            // Each position is read at its own bsed, so two positions on one job can get different
            // job versions, as 11 and 12 do in the test.
            Date date = position.getDate("bsed");
            DynamicObject job = at(JOB, position.get("job"), date);
            position.set("jobhis", job);
            // With no job version in force, family and grade history are not set, so any values
            // already on the position stay.
            if (job != null) {
                position.set("jobfamilyhis", at("hbjm_jobfamilyhr", job.get("jobfamily"), date));
                position.set("jobgradehis", range("grade", job::get, date));
            }
        }
        return positions;
    }

    @Override
    public Map<String, Object> getJobVersionChangeInfoByEventId(Date previousdate, Date currentdate, List<Long> eventIds) {
        Map<String, Object> result = new LinkedHashMap<>();
        // Picks the job versions tied to the given events whose bsed lies in the closed range
        // previousdate to currentdate.
        for (DynamicObject version : load(JOB, qf("changeevent", "in", eventIds), qf("bsed", ">=", previousdate), qf("bsed", "<=", currentdate))) {
            Date bsed = version.getDate("bsed");
            // For each version, loads all versions of the same boid and keeps the latest one with
            // bsed strictly earlier, or null for a first version. The key is the version id as a
            // string: version 12 from 2025-01-01 maps to version 11.
            result.put(version.getString("id"), load(JOB, qf("boid", "=", version.get("boid"))).stream()
                    .filter(other -> other.getDate("bsed").before(bsed)).max(Comparator.comparing(other -> other.getDate("bsed"))).orElse(null));
        }
        return result;
    }
}
