/*
 * Declares one lookup of job system information by a list of numbers within one organization id,
 * returned as HrApiResponse.
 */
package kd.hrmp.hbjm.mservice;

import java.util.List;

import kd.hr.hbp.common.api.HrApiResponse;

public interface IHBJMJobScmService {

    /**
     * 查询岗位体系id
     *
     * @param numberList numberList 岗位体系编号
     * @param orgId      orgId
     * @return Map<String, Object>
     */
    HrApiResponse queryJobScmInfoByNumberToMap(List<String> numberList, Long orgId);

}
