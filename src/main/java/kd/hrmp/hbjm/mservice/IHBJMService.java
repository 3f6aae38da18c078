/*
 * Declares a deprecated job service. It validates a job's family, level and duty against its
 * range, builds a QFilter for one range module, fetches job, job system and family-system entities
 * by id or business object id, and lists jobs or job ids by organization. Validation returns a map
 * from check item to problem description, and the fetches return DynamicObject arrays.
 */
package kd.hrmp.hbjm.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

@Deprecated
public interface IHBJMService {

    /**
     * 校验岗位在范围内,
     * 岗位族:当前岗位所在岗位族是否在范围内
     * 岗位级别:当前岗位所在岗位岗位级别是否在范围内
     * 岗位职务:当前岗位所在岗位岗位职务是否在范围内
     *
     * @param jobNumber job编号
     * @param jobProps  待校验的岗位属性
     * @return Map<String, String> key标识具体的校验项,
     * value标识对应的问题描述
     * @deprecated 该方法已经停用。
     */
    @Deprecated
    Map<String, String> validateJobPropIfWhitinJobAndJobScm(String jobNumber, Map<String, String> jobProps);

    /**
     * 获取岗位范围数据过滤条件
     *
     * @param dataType  区分要查级别的哪个模块（岗级、岗位等级、岗位级别、岗位通职）
     * @param jobnumber 查看岗位编码
     * @param orgSign   查看组织标识
     * @return 过滤条件
     * @deprecated 该方法已经停用。
     */
    @Deprecated
    QFilter getJobPropRangeQFilter(String dataType, String jobnumber, String orgSign);

    /**
     * 获取岗位模型实体对象根据id列表
     *
     * @param jobScmIds 岗位模型id列表
     * @return 岗位模型实体对象数组
     * @deprecated 该方法已经停用。
     */
    @Deprecated
    DynamicObject[] getJobScmByIds(List<Long> jobScmIds);

    /**
     * 获取历史岗位族实体数组根据岗位模型和岗位族
     *
     * @param jobScmId   岗位模型id
     * @param jobFamilys 岗位族id
     * @return 返回历史岗位族对象实体
     * @deprecated 该方法已经停用
     */
    @Deprecated
    DynamicObject[] getJobFamilyScmDyobjsByJobScmIdsAndJobFamilyIds(List<Long> jobScmId, List<Long> jobFamilys);

    /**
     * 获取岗位实体,直接根据id
     *
     * @param jobIds 岗位id列表
     * @return 岗位实体
     * @deprecated 该方法已经停用
     */
    @Deprecated
    DynamicObject[] getJobByIds(List<Long> jobIds);

    /**
     * 获取岗位实体,根据岗位boId
     *
     * @param jobIds 岗位boId列表
     * @return 岗位实体
     * @deprecated 该方法已经停用
     */
    @Deprecated
    DynamicObject[] getJobByBoIds(List<Long> jobIds);

    /**
     * 获取岗位和版本相关信息
     *
     * @param boIdsList boIds
     * @return Map<String, Object>
     * @deprecated 该方法已经停用
     */
    @Deprecated
    Map<String, Object> getJobAndEvevtInfoByBoIds(List<Long> boIdsList);

    /**
     * 获取所有岗位信息
     *
     * @return 岗位信息列表
     * @deprecated 该方法已经停用
     */
    @Deprecated
    DynamicObject[] getAllJobInfo();

    /**
     * 根据业务组织获取岗位信息
     *
     * @param jobOrgList 业务组织标识
     * @return 岗位信息列表
     * @deprecated 该方法已经停用
     */
    @Deprecated
    DynamicObject[] getJobInfoByOrgIds(List<Long> jobOrgList);
    /**
     * 根据归属业务组织id获取其下的所有岗位的id
     * @param organizationIdList 业务组织标识
     * @return jobid列表
     * @deprecated 该方法已经停用,请使用{@link kd.hrmp.hbjm.mservice.IHBJMJobService#getJobIdsByUseorgIdList(List)}
     */
    @Deprecated
    List<Long> getJobIdsByUseorgIdList(List<Long> organizationIdList);

}
