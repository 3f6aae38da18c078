/*
 * For each employee, narrows the requested job ids and job system ids to those whose org is one of
 * the employee's orgs in perm_emporg. Jobs must also have a version in force today, and the result
 * keeps the input's employee order.
 */
package kd.hrmp.hbjm.mservice;

import static kd.hrmp.hbjm.mservice.HBJMQueryHelper.*;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务单元权限服务实现.
 */
public class HBJMBuPermissionServiceImpl implements IHBJMBuPermissionService {

    @Override
    public Map<Long, Map<String, List<Long>>> hasBuPermission(Map<Long, Map<String, List<Long>>> buPermissionMap) {
        Map<Long, Map<String, List<Long>>> result = new LinkedHashMap<>();
        buPermissionMap.forEach((employee, ids) -> {
            // The employee's orgs are loaded once and reused as the org filter for both id lists.
            List<Long> orgs = values(load("perm_emporg", qf("employee", "=", employee)), "org");
            Map<String, List<Long>> kept = new LinkedHashMap<>();
            // Returns boids, not version ids, and values removes duplicates, so a job with several
            // matching versions is listed once.
            kept.put("jobIds", values(load(JOB, qf("boid", "in", ids.get("jobIds")), qf("org", "in", orgs), inForce(new Date())), "boid"));
            kept.put("jobScmIds", values(load("hbjm_jobscm", qf("id", "in", ids.get("jobScmIds")), qf("org", "in", orgs)), "id"));
            result.put(employee, kept);
        });
        return result;
    }
}
