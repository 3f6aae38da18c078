package kd.hrmp.hbjm.mservice;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 版本信息查询服务
 *
 */
@Deprecated
public interface IHBJMVersionInfoService {

    /**
     * 获取LastVersion和现将新增的version信息列表
     * key----（预）创建的version的standardid
     * value 某个version的相邻的last version信息或 空
     * @deprecated 该方法已经停用。
     */
    @Deprecated
    Map<String, Object> getJobVersionChangeInfoByEventId(Date previousdate, Date currentdate, List<Long> eventIds);
}
