package com.huawei.graph.sdk.graphdb.schema;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * GES支持的属性类型的handler的索引.
 */
public class GesPropertyType {
    /**
     * Lookup is by exact class, so subclasses such as a concrete enum type do not match their
     * registered supertype.
     */
    private final Map<Class<?>, String> handlers = new HashMap<>(60);

    /**
     * 构造函数.
     */
    public GesPropertyType() {
        handlers.put(String.class, "string");
        handlers.put(Integer.class, "int");
        handlers.put(Long.class, "long");
        handlers.put(Float.class, "float");
        handlers.put(Double.class, "double");
        handlers.put(Boolean.class, "bool");
        handlers.put(Enum.class, "enum");
        handlers.put(Date.class, "date");
    }

    /**
     * 判断Map是否包含这个属性.
     *
     * @param datatype datatype
     * @return true if Map contains this datatype.
     */
    public boolean containKey(Class<?> datatype) {
        return handlers.containsKey(datatype);
    }

    /**
     * 获取属性类型的索引,return string if not found
     *
     * @param datatype datatype
     * @return return string if not found
     */
    public String get(Class<?> datatype) {
        // Unregistered classes and null fall back to "string".
        return Optional.ofNullable(handlers.get(datatype)).orElse("string");
    }
}
