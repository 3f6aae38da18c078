/*
 * Declares deprecated builders of QFilter conditions for cascading selector fields. A sequence
 * filter is built from a job id, a family filter from a sequence id, a class filter from a family
 * id, and a job filter from a class id plus change event, change plan, job id and an edit flag.
 */
package kd.hrmp.hbjm.mservice;

import kd.bos.orm.query.QFilter;

/**
 * Both the type and each method are deprecated. The version date jobViStamp is passed as a Long,
 * not a Date.
 */
@Deprecated
public interface IHBJMJobF7Service {


    /**
     * 获取岗位归属序列过滤条件，用于岗位主数据岗位F7选择框的构建
     *
     * @param jobId 岗位标识
     * @return 岗位序列过滤条件
     * @deprecated 该方法已经停用。
     */
    @Deprecated
    QFilter getJobSeqF7QFilter(Long jobId);

    /**
     * 获取岗位所在岗位族F7过滤条件，
     *
     * @param sequenceId 岗位序列标识
     * @param jobViStamp 岗位版本日期
     * @return 岗位族过滤条件
     * @deprecated 该方法已经停用。
     */
    @Deprecated
    QFilter getJobFamilyF7QFilter(Long sequenceId, Long jobViStamp);

    /**
     * 获取岗位所在岗位分类F7过滤条件
     *
     * @param familyId   岗位族标识.
     * @param jobViStamp 岗位版本日期
     * @return 岗位分类过滤条件
     * @deprecated 该方法已经停用。
     */
    @Deprecated
    QFilter getJobClassF7QFilter(Long familyId, Long jobViStamp);

    /**
     * 获取岗位F7过滤条件
     *
     * @param classId       岗位分类id
     * @param changeEventId 异动事件id
     * @param changePlanId  异动方案id
     * @param jobId         岗位标识
     * @param editMode      是否编辑模式
     * @return 岗位过滤条件
     * @deprecated 该方法已经停用
     */
    @Deprecated
    QFilter getJobJobF7QFilter(Long classId, Long changeEventId, Long changePlanId, Long jobId, boolean editMode);

}
