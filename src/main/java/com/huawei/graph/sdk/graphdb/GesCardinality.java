/*
 * Lists the property cardinalities the SDK accepts, gives their text form and maps them onto
 * TinkerPop's three cardinalities.
 */
package com.huawei.graph.sdk.graphdb;

import org.apache.tinkerpop.gremlin.structure.VertexProperty;

/**
 * property cardinality
 *
 */
public enum GesCardinality {

    single,

    list,

    set,

    singlelist,

    singleset;


    @Override
    public String toString() {
        // Only the two combined values print hyphenated, e.g. singlelist as single-list.
        switch (this) {
            case singlelist:
                return "single-list";
            case singleset:
                return "single-set";
            default:
                return super.toString();
        }
    }


    public VertexProperty.Cardinality toCardinality() {
        // TinkerPop has only single, list and set, so singlelist and singleset fall to single.
        switch (this) {
            case list:
                return VertexProperty.Cardinality.list;
            case set:
                return VertexProperty.Cardinality.set;
            default:
                return VertexProperty.Cardinality.single;
        }

    }

}
