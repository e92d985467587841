/*
 * Factory methods that build, but do not throw, the exceptions the SDK raises for operations it
 * does not handle; callers write throw GesSdkException.gesEdgeLabelSupported("isDirected"), as the
 * graphdb classes do. Most return an UnsupportedOperationException whose message is a fixed prefix
 * naming the area followed by the operator argument, so that example gives "Sdk does not support
 * GesEdgeLabel operator:isDirected". The class keeps no state, so every call returns a new
 * exception.
 */
package com.huawei.graph.sdk.exception;

/**
 * Creates the exceptions for unsupported operations on a GES resource.
 */
public class GesSdkException {

    /**
     * Takes no operator, so its message is the same on every call.
     */
    public static UnsupportedOperationException intervalNotSupported() {
        return new UnsupportedOperationException(
                "Sdk does not support VertexCentricQuery interval");
    }

    public static UnsupportedOperationException vertexCentricQuerySupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support VertexCentricQuery operator:" + operator);
    }

    public static UnsupportedOperationException graphCentricQuerySupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support GraphCentricQuery operator:" + operator);
    }

    public static UnsupportedOperationException gesPreconditionSupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support GesPrecondition operator:" + operator);
    }

    public static UnsupportedOperationException gesPropertyKeySupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support GesPropertyKey operator:" + operator);
    }

    public static UnsupportedOperationException gesEdgeLabelSupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support GesEdgeLabel operator:" + operator);
    }

    public static UnsupportedOperationException gesGraphManagementSupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support GesGraphManagement operator:" + operator);
    }

    public static UnsupportedOperationException gesSchemaElementSupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support GesSchemaElement operator:" + operator);
    }

    /**
     * Its message reports a cardinality error followed by the operator, unlike the
     * unsupported-operation wording of the other factories.
     */
    public static UnsupportedOperationException gesURISupported(String operator) {
        return new UnsupportedOperationException(
                "the cardinality error :" + operator);
    }

    public static UnsupportedOperationException gesEdgeSupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support GesEdge operator :" + operator);
    }

    public static UnsupportedOperationException gesVertexSupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support GesVertex operator :" + operator);
    }

    public static UnsupportedOperationException gesGremlinSupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support the gremlin type :" + operator);
    }

    /**
     * The one factory here that returns IllegalArgumentException instead of
     * UnsupportedOperationException; the argument becomes the whole message, with no prefix.
     */
    public static IllegalArgumentException gesSchemaViolationException(String operator) {
        return new IllegalArgumentException(operator);
    }

    public static UnsupportedOperationException gesIndexSupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support the index query operator:" + operator);
    }

    public static UnsupportedOperationException gesVertexPropertySupported(String operator) {
        return new UnsupportedOperationException(
                "Sdk does not support GesGraphVertexProperty operator:" + operator);
    }


}
