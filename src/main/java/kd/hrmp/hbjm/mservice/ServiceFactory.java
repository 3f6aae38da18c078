/*
 * Registers one instance of each service class when the class loads and hands it out by the simple
 * name of any interface that class declares directly, so several names can return the same object.
 */
package kd.hrmp.hbjm.mservice;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务工厂: 平台按接口简单名取服务实现.
 */
public class ServiceFactory {
    private static final Map<String, Object> SERVICES = new HashMap<>();

    static {
        for (Object service : new Object[]{new HBJMJobServiceImpl(), new HBJMHisVerServiceImpl(), new HBJMScmServiceImpl(),
                new HBJMJobF7ServiceImpl(), new HBJMBuPermissionServiceImpl()}) {
            for (Class<?> type : service.getClass().getInterfaces()) {
                SERVICES.put(type.getSimpleName(), service);
            }
        }
    }

    private ServiceFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(String serviceName) {
        // An unknown name returns null from the map.
        return (T) SERVICES.get(serviceName);
    }
}
