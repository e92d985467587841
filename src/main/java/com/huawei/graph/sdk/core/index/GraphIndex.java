package com.huawei.graph.sdk.core.index;

import com.huawei.graph.sdk.core.PropertyKey;

import org.apache.tinkerpop.gremlin.structure.Element;

/**
 * Defines a graph global index to speed up retrieval operations of vertices/edges or an independent
 * index which have their own data structure in the database.
 * A global index defines an indexing structure for a subset of all vertices or edges in the graph.
 * A composite index uses the indexing structure provided by the backing storage backend to index the
 * vertices or edges, whereas a mixed index uses an indexing backend (such as
 * [ElasticSearch](https://www.elastic.co/products/elasticsearch)).
 *
 */
public interface GraphIndex extends GesIndex {

    /**
     * Returns the name of the backing index backend responsible for this index.
     * This is either "internal" to indicate that this is a composite index or
     * the name of the indexing backend responsible for this index.
     *
     * @return The name of the backing index backend
     */
    String getBackingIndex();

    /**
     * Returns the type of element that is indexed by this index.
     * Either {@link org.apache.tinkerpop.gremlin.structure.Vertex}
     * or {@link org.apache.tinkerpop.gremlin.structure.Edge}
     *
     * @return Type of element
     */
    Class<? extends Element> getIndexedElement();

    /**
     * Returns the list of keys that are indexed by this index definition.
     * The returned elements are sorted by the order of keys in this index.
     *
     * @return The list of keys
     */
    PropertyKey[] getFieldKeys();

    /**
     * Whether this index definition enforces uniqueness of the key combination.
     * This flag is only respected for `CompositeIndex`
     *
     * @return true, if uniqueness of the key combination is enforced, else false
     */
    boolean isUnique();

    /**
     * Whether or not this index is a composite index
     *
     * @return true, if this is a composite index, else false
     */
    boolean isCompositeIndex();

    /**
     * Whether or not this index is a mixed index
     *
     * @return true, if this is a mixed index, else false
     */
    boolean isMixedIndex();
}
