package kd.hrmp.hbjm.mservice;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * <p>组织岗位查询岗位历史任职信息，包括历史岗级/等级/岗位职务信息</p>
 * <p>组织岗位对象经过服务里填入了岗位版本历史
 * 岗级/等级历史,
 * 岗位族/岗位等级(在无符合条件的岗级历史时使用)/岗位职务历史等信息</p>
 *
 */
@Deprecated
public interface IHBJMForPosHisService {

    /**
     * 填充员工岗位和组织岗位历史
     *
     * @param baseIterator 员工岗位和组织岗位集合数据
     * @return 处理完成后的员工岗位和组织岗位集合数据
     * @deprecated 该API废弃,迁移新API
     */
    @Deprecated
    List<DynamicObject> setPositionJobHisInfo(List<DynamicObject> baseIterator);
}
