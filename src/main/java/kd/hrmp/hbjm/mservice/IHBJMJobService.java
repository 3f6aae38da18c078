/*
 * Declares the active job query contract. It covers history lookups keyed by business object id,
 * by number or by an id-to-dates map, level and grade range lookups, and plain entity fetches by
 * organization or by id. Most history and range queries return HrApiResponse, while entity fetches
 * return DynamicObject arrays or lists, and two helpers return plain maps. The declarations imply
 * no call order or shared state; each method stands alone.
 */
package kd.hrmp.hbjm.mservice;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.api.HrApiResponse;

public interface IHBJMJobService {


    /**
     * 查询岗位，按主数据id和日期区间划分
     *
     * @param startdate    开始日期
     * @param enddate      结束日期
     * @param jobBoIds     岗位标识
     * @return 分类后的岗位
     */
    HrApiResponse queryJobHisInfoByBoIdToMap(Date startdate, Date enddate, List<Long> jobBoIds);

    /**
     * 岗级范围
     *
     * @param jobBoIds jobBoIds
     * @return Map<String, Object>
     */
    HrApiResponse queryJobLevelGradeRangeByIds(List<Long> jobBoIds);

    /**
     * 岗级范围
     *
     * @param jobBoIds jobBoIds
     * @return Map<String, Object>
     */
    Map<String, Object> queryJobLevelGradeRangeByIdToMap(List<Long> jobBoIds);

    /**
     * 从缓存中获取岗位主数据
     *
     * @param jobOrgIds 组织id列表
     * @return 缓存中的岗位
     */
    DynamicObject[] getJobInfoByOrgIds(List<Long> jobOrgIds);


    /**
     * 获取全部岗位实体
     *
     * @return 缓存中的岗位
     */
    DynamicObject[] getAllJobInfo();


    /**
     * 获取脏对象数组
     *
     * @param jobIds 岗位id数组
     * @return 新的job对象数组
     */
    DynamicObject[] queryJobDynByIds(List<Long> jobIds);







    /**
     * 岗位历史
     *
     * @param boIdDatesMap 岗位map集合
     * @return 岗位信息list
     * @see #queryJobHisInfoByBoIdToMap(List, Date)
     */
    HrApiResponse queryJobHisInfoByBoIdToMap(Map<Long, List<Date>> boIdDatesMap);

    /**
     * 岗位历史
     *
     * @param jobNumberList 岗位number集合
     * @param viewDate      查询日期
     * @return 岗位信息list
     */
    HrApiResponse queryJobHisInfoByNumberToMap(List<String> jobNumberList, Date viewDate);

    /**
     * 根据岗位id列表查询岗位级别信息
     *
     * @param jobBoIds 岗位主数据idList
     * @param viewDate 查看日期
     * @return 岗级ScmIds,模型详情请看岗级信息列表(rgeid)与岗位等级信息列表(rgeid.rgeid)
     */
    HrApiResponse queryJobLevelRangeByJobBoIds(List<Long> jobBoIds, Date viewDate);

    /**
     * 根据岗位序号和业务日期返回岗位分类name数据
     * <p>
     * 岗位族实体属性为(Number,Name)
     * 岗位分类属性为(Name)
     *
     * @param jobIdsList 岗位序号列表
     * @param viewDate   业务日期
     * @return Map<Long(岗位序号),String(岗位分类名称)>
     */
    Map<Long, String> queryJobClassLongNameByJobAndBsedToMap(List<Long> jobIdsList, Date viewDate);

    /**
     * 根据岗位boId和指定日期查询岗位历史信息
     *
     * @param jobBoIds 岗位主数据boIdList
     * @param viewDate 查看日期
     * @return info 岗位历史信息
     */
    HrApiResponse queryJobHisInfoByBoIdToMap(List<Long> jobBoIds, Date viewDate);

    /**
     * 根据岗位boIdList和日期查询岗级ScmId
     *
     * @param jobBoIds 岗位主数据boId
     * @param viewDate 生效日期
     * @return 岗级ScmId返回list，模型详情请看岗级信息列表(rgeid)
     */
    HrApiResponse queryJobGradeRangeByJobBoIds(List<Long> jobBoIds, Date viewDate);

    /**
     * 查询岗位boId列表对应岗位bo信息
     *
     * @param jobBoIds 岗位boIds
     * @param viewDate date
     * @return List<DynamicObject> 岗位信息
     */
    List<DynamicObject> queryJobHisByBoIds(List<Long> jobBoIds, Date viewDate);

    /**
     * 根据业务组织id查询岗位id
     *
     * @param orgId jobOrgIds
     * @return jobBoIds
     */
    List<Long> getJobIdsByUseorgIdList(List<Long> orgId);

    /**
     * 根据岗位boId和日期集合查询岗位历史信息
     *
     * @param boIdDatesMap 岗位boId与日期集合
     * @param validateType 校验类型
     * @return 岗位历史信息
     */
    HrApiResponse queryJobHisInfoByBoidAndDateToMap(Map<Long, Set<Date>> boIdDatesMap, String validateType);
}
