package kd.hrmp.hbjm.mservice;

import java.util.Map;

/**
 * 查询模型信息接口
 *
 */
@Deprecated
public interface IHBJMScmInfoService {


    /**
     * 根据岗位体系编码获取模型公共信息
     *
     * @param number number 岗位体系编码
     * @param orgId  组织id
     * @return 模型公共信息
     */
    Map<String, Object> getJobScmInfo(String number, Long orgId);
}
