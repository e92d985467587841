package com.huawei.graph.sdk.graphdb.schema;

import com.huawei.graph.sdk.core.PropertyKey;
import com.huawei.graph.sdk.core.RelationType;

/**
 * 构造RelationType.
 *
 */
public interface RelationTypeMaker {
    /**
     * Get name.
     *
     * @return name string.
     */
    String getName();

    /**
     * 构造签名，从签名（PropertyKey定义）中节省用于此relation type的verted关联对象的数量.
     *
     * @param types 关系属性
     * @return RelationTypeMaker.
     */
    RelationTypeMaker signature(PropertyKey... types);

    /**
     * Make the {@link RelationType}.
     *
     * @return RelationType
     */
    RelationType make();
}
