package kd.hrmp.hbjm.mservice;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 岗位级别体系
 *
 */
public interface IHBJMJobLevelScmService {
    /**
     * 查询职级id类型是否存在视角组织
     *
     * @param jobLevelScmIds 岗位级别体系id
     * @param filters        组织过滤
     * @return Map<String, Object> 组织权限信息
     */
    Map<String, Object> hasPermJobLevelScmIds(Set<Long> jobLevelScmIds, QFilter filters);

    /**
     * 根据岗级体系范围id查询分级参数
     *
     * @param distributionRanges 岗位级别ScmId
     * @param type               是否单业务
     * @return 岗级范围信息主数据对象实体List<DynamicObject>
     */
    HrApiResponse queryJobLevelRangeByScmId(List<Map<String, Object>> distributionRanges, String type);

    /**
     * 根据体系编号，查询编码和Id映射Map
     *
     * @param jobLevelScmNumbers 岗位级别体系编码
     * @return Map<String, Object> key为: 岗级体系编号  value为: 岗级体系id
     */
    HrApiResponse queryJobLevelScmIdByNumberMap(List<String> jobLevelScmNumbers);

    /**
     * 获取歧化岗级体系id
     *
     * @param orgIdList 组织Id列表
     * @return List<Long> 组织对应岗级体系列表
     */

    List<Long> queryJobLevelScmIdByOrgIdToList(List<Long> orgIdList);
}
