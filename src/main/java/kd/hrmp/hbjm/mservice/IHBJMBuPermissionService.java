/*
 * Declares one deprecated check. It takes a map from employee id to string-keyed id lists and
 * returns a map of the same shape.
 */
package kd.hrmp.hbjm.mservice;

import java.util.List;
import java.util.Map;

public interface IHBJMBuPermissionService {
    /**
     * 用于判定一组员工，在一组岗位下，对业务单元的一组标准人力模型，是否有权限。
     *
     * @param buPermissionMap buPermissionMap:{empId:{jobIds:[],jobScmIds:[]}}
     * @return {empId:{jobIds:[],jobScmIds:[]}}
     * @deprecated 该方法已经停用。
     */
    @Deprecated
    Map<Long, Map<String, List<Long>>> hasBuPermission(Map<Long, Map<String, List<Long>>> buPermissionMap);
}
