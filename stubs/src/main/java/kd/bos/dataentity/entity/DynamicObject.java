/*
 * Stand-in for the platform's DynamicObject: one row, its entity name and its fields by name.
 */
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a row's fields by name in insertion order; getLong reads a missing field as 0.
 */
public class DynamicObject {
    private final String entityName;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public Object get(String name) {
        return fields.get(name);
    }

    public void set(String name, Object value) {
        fields.put(name, value);
    }

    public long getLong(String name) {
        Object value = get(name);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public Date getDate(String name) {
        return (Date) get(name);
    }

    @Override
    public String toString() {
        return entityName + fields;
    }
}
