/*
 * Stand-in for the platform's SaveServiceHelper: saves rows into the in-memory store, a row with
 * the id of a stored one replacing it.
 */
package kd.bos.servicehelper.operation;

import java.util.LinkedHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {
    public static void save(DynamicObject[] rows) {
        for (DynamicObject row : rows) {
            BusinessDataServiceHelper.STORE.computeIfAbsent(row.getEntityName(), entity -> new LinkedHashMap<>())
                    .put(row.getLong("id"), row);
        }
    }
}
