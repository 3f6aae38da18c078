package kd.hrmp.hbjm.mservice;

import java.util.Date;
import java.util.List;

import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 岗位分类服务类.
 *
 */
public interface IHBJMJobClassService {
    /**
     * 查询岗位分类历史生效数据
     *
     * @param boIds        boId集合
     * @param validateDate 有效期切割日期
     * @return JobClassHis
     */
    HrApiResponse queryJobCLassHisinfo(List<Long> boIds, Date validateDate);


}
