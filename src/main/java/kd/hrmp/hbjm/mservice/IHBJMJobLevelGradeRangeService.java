/*
 * Declares one deprecated lookup that maps each given history id to its level-grade range entity
 * object.
 */
package kd.hrmp.hbjm.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Deprecated at both the type and the method level.
 */
@Deprecated
public interface IHBJMJobLevelGradeRangeService {

    /**
     * 查询岗位等级岗级表对象实体数据
     *
     * @param idJobHisList List<Long> idJobHisList
     * @return Map<Long, DynamicObject>
     * @deprecated 该方法已经停用
     */
    @Deprecated
    Map<Long, DynamicObject> getJobLevelGradeRangeInfo(List<Long> idJobHisList);

}
