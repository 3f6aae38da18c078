/*
 * Stand-in for the platform's BusinessDataServiceHelper, over an in-memory store of rows by
 * entity and id. load returns whole rows: selectProperties is not applied.
 */
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    public static final Map<String, Map<Long, DynamicObject>> STORE = new HashMap<>();

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return STORE.getOrDefault(entityName, new LinkedHashMap<>()).values().stream()
                .filter(row -> Arrays.stream(filters).allMatch(filter -> filter == null || filter.test(row)))
                .toArray(DynamicObject[]::new);
    }
}
