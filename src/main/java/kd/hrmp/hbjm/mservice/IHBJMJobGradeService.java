/*
 * Declares one lookup of job grade history for business object ids at a cut-off date, returned as
 * HrApiResponse.
 */
package kd.hrmp.hbjm.mservice;

import java.util.Date;
import java.util.List;

import kd.hr.hbp.common.api.HrApiResponse;

public interface IHBJMJobGradeService {

    /**
     * 查询岗级历史
     *
     * @param boIds        boId集合
     * @param validateDate 有效期切割日期
     * @return JobGradeHis
     */
    HrApiResponse queryJobGradeHisinfo(List<Long> boIds, Date validateDate);


}
