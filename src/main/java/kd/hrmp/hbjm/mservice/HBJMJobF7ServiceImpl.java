/*
 * Builds QFilter conditions for cascading pickers: sequences in the current job's system, families
 * of a sequence, classes of a family and jobs of a class, each limited to rows in force on a date.
 */
package kd.hrmp.hbjm.mservice;

import static java.util.Collections.singletonList;
import static kd.hrmp.hbjm.mservice.HBJMQueryHelper.*;

import java.util.Date;

import kd.bos.orm.query.QFilter;

/**
 * 岗位 F7 选择框过滤条件服务实现.
 */
public class HBJMJobF7ServiceImpl implements IHBJMJobF7Service {

    @Override
    public QFilter getJobSeqF7QFilter(Long jobId) {
        Date today = new Date();
        // Uses the job system of the job's version in force today. A job with no such version
        // gives an empty in-list.
        return qf("jobscm", "in", values(his(JOB, "boid", singletonList(jobId), today), "jobscm")).and(inForce(today));
    }

    @Override
    public QFilter getJobFamilyF7QFilter(Long sequenceId, Long jobViStamp) {
        return qf("jobseq", "=", sequenceId).and(inForce(date(jobViStamp)));
    }

    @Override
    public QFilter getJobClassF7QFilter(Long familyId, Long jobViStamp) {
        return qf("jobfamily", "=", familyId).and(inForce(date(jobViStamp)));
    }

    @Override
    public QFilter getJobJobF7QFilter(Long classId, Long changeEventId, Long changePlanId, Long jobId, boolean editMode) {
        QFilter filter = qf("jobclass", "=", classId).and(inForce(new Date()));
        // In edit mode the job's own boid is excluded from the choices.
        return editMode ? filter.and(qf("boid", "!=", jobId)) : filter;
    }

    private static Date date(Long jobViStamp) {
        // A null stamp means now; otherwise it is read as epoch milliseconds.
        return jobViStamp == null ? new Date() : new Date(jobViStamp);
    }
}
