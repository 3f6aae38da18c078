package kd.hrmp.hbjm.mservice;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>岗位历史查询服务，包括岗位主数据历史版本，以及关联的岗位信息的历史版本，使用服务通过岗位基础实体标识和关联数据的分界点去
 * 检索岗位相关的历史信息查询，支持跨实体的分维度进行历史版本的查询</p>
 * <p>如岗位和岗位等级信息是独立维护的，因此在查询岗位等级的时候可以通过岗位的历史生留表和岗位等级的历史生留表去检索那个符合分界点的
 * 历史版本进行检索填充岗位的等级名称，</p>
 *
 */
public interface IHBJMHisVerService {

    /**
     * 查询岗位历史版本信息
     *
     * @param jobIdList 岗位id列表
     * @param viewDate  查看日期
     * @return 岗位历史版本信息
     * @deprecated 该方法已经停用，谨慎使用
     */
    @Deprecated
    Map<String, Object> selectJobHisinfo(List<Long> jobIdList, Date viewDate);

    /**
     * 只查询基础查询
     *
     * @param jobnumberList jobnumberList
     * @param selectJobDate vs
     * @return 岗位历史版本信息
     * @deprecated 该方法已经停用，谨慎使用。
     */
    @Deprecated
    Map<String, Object> queryJobHisSimpleInfo(List<String> jobnumberList, Date selectJobDate);

    /**
     * 查询岗位历史和岗位关联历史
     *
     * @param jobIdList jobIdList
     * @return 返回信息
     * @deprecated 该方法已经停用，谨慎使用
     */
    @Deprecated
    Map<String, Object> queryJobHisAndRefHis(List<Long> jobIdList);

    /**
     * 通过岗位序列 id列表列表查询岗位序列历史.
     *
     * @param seqIdList seqIdList
     * @param viewDate  vs
     * @return 岗位历史版本信息
     */
    Map<String, Object> selectSeqHisinfo(List<Long> seqIdList, Date viewDate);

    /**
     * 查询岗位族历史信息
     *
     * @param familyIdList familyList岗位族id
     * @param viewDate     vs
     * @return 岗位历史版本信息
     */
    Map<String, Object> selectFamHisinfo(List<Long> familyIdList, Date viewDate);

    /**
     * 查询岗位分类id历史信息
     *
     * @param classIdList classList
     * @param viewDate    vs
     * @return 岗位分类历史版本信息
     */
    Map<String, Object> selectClassHisinfo(List<Long> classIdList, Date viewDate);

    /**
     * 查询岗位等级历史
     *
     * @param gradeIdList gradeList
     * @param viewDate    vs
     * @return 岗位等级历史信息
     * @deprecated 该方法已经停用，谨慎使用
     */
    @Deprecated
    Map<String, Object> selectGradeHisinfo(List<Long> gradeIdList, Date viewDate);

    /**
     * 岗位级别历史
     *
     * @param levelIdList levelIdList
     * @param viewDate    vs
     * @return 岗位级别历史信息
     * @deprecated 该方法已经停用，谨慎使用
     */
    @Deprecated
    Map<String, Object> selectLevelHisinfo(List<Long> levelIdList, Date viewDate);

    /**
     * 查询岗位历史版本
     *
     * @param jobIdMap jobIdMap
     * @return 岗位历史版本信息
     * @deprecated 该方法已经停用
     */
    @Deprecated
    Map<String, Object> selectJobHisVersionInfo(Map<Long, List<Date>> jobIdMap);
}
