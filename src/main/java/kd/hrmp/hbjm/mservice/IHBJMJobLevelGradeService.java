package kd.hrmp.hbjm.mservice;

import java.util.List;
import java.util.Map;

/**
 * <p>用于岗级和等级的查询服务</p>
 *
 */
public interface IHBJMJobLevelGradeService {

    /**
     * <p>查询岗位级别主数据对应的岗级对象</p>
     *
     * @param idList 岗位主数据,标识列表
     * @return 岗位主数据标识对应的岗级历史映象, 历史映象中io_scmid字段为岗级标识
     */
    Map<Long, List<Long>> getJobLevelScmIdById(List<Long> idList);

    /**
     * <p>查询岗位等级主数据对应的岗级对象</p>
     *
     * @param idList 岗位等级标识Id列表
     * @return 岗位等级主数据对应的岗级对象
     */
    Map<Long, List<Long>> getJobGradeScmIdById(List<Long> idList);

    /**
     * <p>查询,岗位主数据的 岗位级别范围和岗位等级范围,(在表头无相关关联肩带数据,需要服务获取的需要调用这个接口去获取,如果岗位中有级别和岗级字段或岗级字段,会赋值到返回的map中,没有就不会赋值)</p>
     *
     * @param idList 岗位动态对象表标识
     * @return map 根据入参动态对象标识,返回的key_value映射map, 动态对象表头部分的主键字段为这里的key,
     * 如果有岗级和岗位等级字段, 在岗位主数据里面对应名字为(io_scmid)
     * 岗位主数据有级别范围字段
     * 级别主数据对应名字为(io_levelname)
     * 岗位主数据有岗级范围和等级范围字段
     * 岗级主数据对应名字为(io_gradename)
     * 等级对应的主数据名字为(io_levelname,io_gradename)
     * 级别范围对应名字为数组(io_levelrangename)
     * 岗级范围对应名字为数组(io_graderangename)
     * 等级范围对应名字为数组(io_levelrangename,io_graderangename)
     */
    Map<String, Object> getAllJobLevelGradeRangeInfoByJobVersionId(List<Long> idList);
}
