/*
 * Answers questions about job systems, job level systems and job grade systems, plus level and
 * grade spans and the range data on job versions. Permission checks report for each id whether it
 * passes the caller's filter. Number lookups map numbers to ids, and org lookups list ids. Range
 * questions reuse range and rangeInfo, reading references either from caller-supplied maps or from
 * job versions.
 */
package kd.hrmp.hbjm.mservice;

import static java.util.stream.Collectors.toList;
import static kd.hr.hbp.common.api.HrApiResponse.success;
import static kd.hrmp.hbjm.mservice.HBJMQueryHelper.*;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 岗位体系、岗位级别体系与岗级体系服务实现.
 */
public class HBJMScmServiceImpl implements IHBJMJobGradeScmService, IHBJMJobLevelScmService, IHBJMJobScmService,
        IHBJMScmInfoService, IHBJMJobLevelGradeService, IHBJMJobLevelGradeRangeService {

    @Override
    public Map<String, Object> hasPermJobGradeScmIds(Set<Long> scmIds, QFilter filters) {
        return hasPerm("hbjm_jobgradescm", scmIds, filters);
    }

    @Override
    public Map<String, Object> hasPermJobLevelScmIds(Set<Long> scmIds, QFilter filters) {
        return hasPerm("hbjm_joblevelscm", scmIds, filters);
    }

    private static Map<String, Object> hasPerm(String entity, Set<Long> scmIds, QFilter filters) {
        // The caller's filter is combined with the id filter, so an id passes only if it meets
        // both.
        List<Long> passed = values(load(entity, qf("id", "in", scmIds), filters), "id");
        Map<String, Object> result = new LinkedHashMap<>();
        // Every requested id appears in the result, true or false, keyed by its string form; id 40
        // under an org 200 filter gives {40=false}.
        scmIds.forEach(id -> result.put(String.valueOf(id), passed.contains(id)));
        return result;
    }

    @Override
    public HrApiResponse queryJobGradeRangeByScmId(List<Map<String, Object>> ranges, String type) {
        return rangeRows("grade", ranges);
    }

    @Override
    public HrApiResponse queryJobLevelRangeByScmId(List<Map<String, Object>> ranges, String type) {
        return rangeRows("level", ranges);
    }

    private static HrApiResponse rangeRows(String kind, List<Map<String, Object>> ranges) {
        // Each map supplies the scheme and the low and high ids under the keys range reads, such
        // as jobgradescm, lowjobgrade and highjobgrade. Spans are taken as of now and concatenated
        // in input order.
        return success(ranges.stream().flatMap(range -> range(kind, range::get, new Date()).stream()).collect(toList()));
    }

    @Override
    public HrApiResponse queryJobGradeScmIdByNumberToMap(List<String> numbers) {
        return idsByNumber("hbjm_jobgradescm", qf("number", "in", numbers));
    }

    @Override
    public HrApiResponse queryJobLevelScmIdByNumberMap(List<String> numbers) {
        return idsByNumber("hbjm_joblevelscm", qf("number", "in", numbers));
    }

    @Override
    public HrApiResponse queryJobScmInfoByNumberToMap(List<String> numbers, Long orgId) {
        return idsByNumber("hbjm_jobscm", qf("number", "in", numbers), qf("org", "=", orgId));
    }

    private static HrApiResponse idsByNumber(String entity, QFilter... filters) {
        // Numbers that are not found are absent from the map, so asking the grade table for GS and
        // LS gives only GS.
        return success(byField(load(entity, filters), "number", row -> row.get("id")));
    }

    @Override
    public List<Long> queryJobGradeScmIdByOrgIdToList(List<Long> orgIds) {
        return values(load("hbjm_jobgradescm", qf("org", "in", orgIds)), "id");
    }

    @Override
    public List<Long> queryJobLevelScmIdByOrgIdToList(List<Long> orgIds) {
        return values(load("hbjm_joblevelscm", qf("org", "in", orgIds)), "id");
    }

    @Override
    public Map<String, Object> getJobScmInfo(String number, Long orgId) {
        Map<String, Object> info = new LinkedHashMap<>();
        // When several rows match, later rows overwrite the fields, so the last one wins; no match
        // gives an empty map.
        for (DynamicObject scm : load("hbjm_jobscm", qf("number", "=", number), qf("org", "=", orgId))) {
            for (String field : new String[]{"id", "number", "name"}) {
                info.put(field, scm.get(field));
            }
        }
        return info;
    }

    @Override
    public Map<Long, List<Long>> getJobLevelScmIdById(List<Long> boIds) {
        return scmIds(boIds, "joblevelscm");
    }

    @Override
    public Map<Long, List<Long>> getJobGradeScmIdById(List<Long> boIds) {
        return scmIds(boIds, "jobgradescm");
    }

    private static Map<Long, List<Long>> scmIds(List<Long> boIds, String field) {
        Map<Long, List<Long>> result = new LinkedHashMap<>();
        // Collects the scheme ids over every version of the boid, without duplicates. A job with
        // no scheme gives an empty list.
        boIds.forEach(boId -> result.put(boId, values(load(JOB, qf("boid", "=", boId)), field)));
        return result;
    }

    @Override
    public Map<String, Object> getAllJobLevelGradeRangeInfoByJobVersionId(List<Long> versionIds) {
        // Each version's spans are read as of its own bsed, not today.
        return byField(load(JOB, qf("id", "in", versionIds)), "id", version -> rangeInfo(version, version.getDate("bsed")));
    }

    @Override
    public Map<Long, DynamicObject> getJobLevelGradeRangeInfo(List<Long> versionIds) {
        Map<Long, DynamicObject> result = new LinkedHashMap<>();
        // Keyed by version id, with the rows returned as loaded and no range computed.
        load(JOB, qf("id", "in", versionIds)).forEach(version -> result.put(version.getLong("id"), version));
        return result;
    }
}
