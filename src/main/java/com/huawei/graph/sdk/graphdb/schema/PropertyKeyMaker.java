package com.huawei.graph.sdk.graphdb.schema;

import com.huawei.graph.sdk.core.PropertyKey;

import org.apache.tinkerpop.gremlin.structure.VertexProperty;

/**
 * PropertyKey 构造函数.
 */
public interface PropertyKeyMaker extends RelationTypeMaker {
    /**
     * 设置属性值的基数.
     *
     * <ul>
     *     <li>SINGLE(当前属性有且仅有一个唯一值)</li>
     *     <li>SET(如果在同一界点上相同的键和值被添加多次则保持唯一)</li>
     *     <li>LIST(属性可能有多个被存储的相同的值在一个顶点上)</li>
     * </ul>
     *
     * @param cardinality 基数值
     * @return PropertyKeyMaker
     */
    PropertyKeyMaker cardinality(VertexProperty.Cardinality cardinality);

    /**
     * 设置数据类型.
     *
     * @param clazz class
     * @return PropertyKeyMaker
     */
    PropertyKeyMaker dataType(Class<?> clazz);

    /**
     * 通过签名构造属性key
     *
     * @param types relation属性
     * @return PropertyKeyMaker
     */
    @Override
    PropertyKeyMaker signature(PropertyKey... types);

    /**
     * 创建一个新的PropertyKey
     *
     * @return new {@code PropertyKey}.
     */
    @Override
    PropertyKey make();
}
