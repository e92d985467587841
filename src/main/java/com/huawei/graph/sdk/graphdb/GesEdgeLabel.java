/*
 * Holds an edge label as a name and a multiplicity, answers the schema-type questions for an edge
 * label, and compares labels by name only.
 */
package com.huawei.graph.sdk.graphdb;

import com.huawei.graph.sdk.core.EdgeLabel;
import com.huawei.graph.sdk.exception.GesSdkException;

public class GesEdgeLabel implements EdgeLabel {


    private String name;

    private Multiplicity multiplicity;

    public GesEdgeLabel(String name, Multiplicity multiplicity) {
        this.name = name;
        this.multiplicity = multiplicity;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public boolean isPropertyKey() {
        return false;
    }

    @Override
    public boolean isEdgeLabel() {
        return true;
    }

    /**
     * Directedness is not tracked here, so both direction queries throw an
     * UnsupportedOperationException built by GesSdkException.
     */
    @Override
    public boolean isDirected() {
        throw GesSdkException.gesEdgeLabelSupported("isDirected");
    }

    @Override
    public boolean isUnidirected() {
        throw GesSdkException.gesEdgeLabelSupported("isUnidirected");
    }

    @Override
    public Multiplicity multiplicity() {
        return multiplicity;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Hashing by name keeps equal labels, which have equal names, in the same bucket; setName
     * changes the name and so the hash.
     */
    @Override
    public int hashCode() {
        return name().hashCode();
    }

    @Override
    public boolean equals(final Object object) {
        // Any EdgeLabel passes this check and is compared by name.
        if (!(object instanceof EdgeLabel))  return false;
        final EdgeLabel other = (EdgeLabel) object;
        return other.name().equals(name());
    }
}
