package kd.hrmp.hbjm.mservice;

import java.util.Date;
import java.util.List;

import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 岗位族.
 *
 */
public interface IHBJMJobFamilyService {

    /**
     * 查询岗位族历史生效数据
     *
     * @param boIds        boId集合
     * @param validateDate 有效期切割日期
     * @return 岗位族历史信息
     */
    HrApiResponse queryJobFamilyHisinfo(List<Long> boIds, Date validateDate);


}
