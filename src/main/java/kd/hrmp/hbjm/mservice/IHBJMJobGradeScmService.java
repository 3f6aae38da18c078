package kd.hrmp.hbjm.mservice;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 岗级体系-服务接口.
 *
 */
public interface IHBJMJobGradeScmService {
    /**
     * 查询岗级id类型是否存在视角组织
     *
     * @param jobGradeScmIds 岗级id
     * @param filters        组织过滤
     * @return Map<String, Object> 组织权限信息
     */
    Map<String, Object> hasPermJobGradeScmIds(Set<Long> jobGradeScmIds, QFilter filters);

    /**
     * 根据岗级体系范围id查询分级参数
     *
     * @param distributionRanges 岗级体系参数
     * @param type               是否单业务
     * @return 分级参数
     */
    HrApiResponse queryJobGradeRangeByScmId(List<Map<String, Object>> distributionRanges, String type);

    /**
     * 通过编号获取岗级体系ID
     *
     * @param jobGradeScmNumbers 岗级体系编号
     * @return Map<String, Object>
     */
    HrApiResponse queryJobGradeScmIdByNumberToMap(List<String>jobGradeScmNumbers );

    /**
     * 获取歧化岗级体系id
     *
     * @param orgIdList 组织idLIst
     * @return List<Long> 岗级体系id
     */
    List<Long> queryJobGradeScmIdByOrgIdToList(List<Long> orgIdList);

}
