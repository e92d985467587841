/*
 * Holds the string constants used to build request paths and query parameters, and static
 * converters between TinkerPop directions and cardinalities, Java value classes and their
 * lowercase type names. Every member is static and no state is shared, so calls can be made in any
 * order. Directions and types convert both ways through paired methods, for example
 * type2String(Integer.class) gives "int" and string2Type("int") gives Integer.class back.
 * Cardinality names parse into either TinkerPop's enum or the SDK's own GesCardinality, and
 * cardinality2Ges maps the TinkerPop enum onto the SDK one.
 */
package com.huawei.graph.sdk.utils;

import com.huawei.graph.sdk.exception.GesSdkException;
import com.huawei.graph.sdk.graphdb.GesCardinality;

import java.util.Date;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;

public class GesURI {

    public static final int REGION_LEN = 50000;
    public static final int LIMIT_LEN = 10000000;
    public static final String VERTEXOPERATOR = "/vertices";
    public static final String EDGEOPERATOR = "/edges";
    /**
     * The query key and '=' are part of the constant, so the action id is appended straight after
     * it.
     */
    public static final String ACTIONOPERATOR = "/action?action_id=";
    /**
     * Ends with '?', so the parameters that follow must not start with '&'.
     */
    public static final String DETAILOPERATOR = "/detail?";
    public static final String SCHEMAOPERATOR = "/schema";
    public static final String LABELOPERATOR = "/labels";
    public static final String PROPERTYOPERATOR = "/properties";
    public static final String INDEXOPERATOR = "/indices";

    public static final String QUERYOPTION = "query";
    public static final String GREMLINOPTION = "execute-gremlin-query";
    public static final String UPDATE_DEL_ALL_OPTION = "del_all";
    public static final String UPDATE_DEL_OPTION = "del";
    public static final String UPDATE_OPTION = "update";
    public static final String ADD_OPTION = "add";

    public static final String VERTEX_IDS = "vertexIds=";

    /**
     * Has no leading '&', so it starts a query, while the target and index constants carry '&' to
     * follow it, giving for example "source=a&target=b&index=0".
     */
    public static final String EDGESOURCE = "source=";
    public static final String EDGETARGET = "&target=";
    public static final String EDGEINDEX = "&index=";

    /**
     * Both paging constants start with '&', so they can only follow a parameter that is already
     * present.
     */
    public static final String SIZE = "&size=";
    public static final String FROM = "&from=";
    public static final String ELASTICSEARCH = "/es";
    public static final String REQUEST_SEPARATOR = "/";
    public static final String UPDATE = "/_update";
    /**
     * Ends with "?q=", so the query text is appended directly.
     */
    public static final String SEARCH = "/_search?q=";
    public static final String ELASTICINDEX = "MixElasticIndex";
    public static final String DOT = ".";
    public static final String ES_REPLACE = "-";

    public static final String SYNC = "sync";
    public static final String ASYNC = "async";
    public static final String VERTEX = "vertex";

    public static final String OUT = "out";
    public static final String IN = "in";
    public static final String BOTH = "both";
    public static final String EDGE = "edge";
    public static final String OUTV = "outV";
    public static final String INV = "inV";
    public static final String BOTHV = "bothV";

    public static final String INT = "int";
    public static final String STRING = "string";
    public static final String LONG = "long";
    public static final String FLOAT = "float";
    public static final String DOUBLE = "double";
    public static final String BOOL = "bool";
    public static final String ENUM = "enum";
    public static final String DATE = "date";
    public static final String CHAR = "char";

    /**
     * TinkerPop's Direction has only IN, OUT and BOTH, each mapped to its own name; a null
     * argument makes the switch throw a NullPointerException.
     */
    public static String directionToString(Direction direction) {
        switch (direction) {
            case IN:
                return IN;
            case OUT:
                return OUT;
            case BOTH:
                return BOTH;
            default:
                return OUT;
        }
    }

    /**
     * Calls equals on the argument, so null throws a NullPointerException. Matching is exact and
     * case-sensitive: any string other than "in" or "out", such as "both", "IN" or a typo, yields
     * BOTH.
     */
    public static Direction stringToDirection(String direction) {
        if (direction.equals(IN)) {
            return Direction.IN;
        } else if (direction.equals(OUT)) {
            return Direction.OUT;
        } else {
            return Direction.BOTH;
        }
    }

    /**
     * isAssignableFrom accepts the class itself or any subtype, so the Enum test accepts every
     * enum type. Primitive classes such as int.class are not assignable to their wrappers, so they
     * return false.
     */
    public static boolean isEywaSupport(Class<?> datatype) {
        if (String.class.isAssignableFrom(datatype)
                || Integer.class.isAssignableFrom(datatype)
                || Long.class.isAssignableFrom(datatype)
                || Float.class.isAssignableFrom(datatype)
                || Double.class.isAssignableFrom(datatype)) {
            return true;
        }
        if (Boolean.class.isAssignableFrom(datatype)
                || Date.class.isAssignableFrom(datatype)
                || Enum.class.isAssignableFrom(datatype)
                || Character.class.isAssignableFrom(datatype)) {
            return true;
        }
        return false;
    }

    /**
     * Tests run in order and the first match wins. Enum types and any other unlisted class,
     * primitives included, reach the final branch and give "string".
     */
    public static String type2String(Class<?> datatype) {
        if (String.class.isAssignableFrom(datatype)) {
            return STRING;
        } else if (Integer.class.isAssignableFrom(datatype)) {
            return INT;
        } else if (Long.class.isAssignableFrom(datatype)) {
            return LONG;
        } else if (Float.class.isAssignableFrom(datatype)) {
            return FLOAT;
        } else if (Double.class.isAssignableFrom(datatype)) {
            return DOUBLE;
        } else if (Boolean.class.isAssignableFrom(datatype)) {
            return BOOL;
        } else if (Date.class.isAssignableFrom(datatype)) {
            return DATE;
        } else if (Character.class.isAssignableFrom(datatype)) {
            return CHAR;
        } else {
            return STRING;
        }
    }

    /**
     * Accepts the eight names that type2String can produce; "enum" and any other name give
     * Object.class. A null argument throws a NullPointerException.
     */
    public static Class<?> string2Type(String type) {
        if (type.equals(STRING)) {
            return String.class;
        } else if (type.equals(INT)) {
            return Integer.class;
        } else if (type.equals(LONG)) {
            return Long.class;
        } else if (type.equals(BOOL)) {
            return Boolean.class;
        } else if (type.equals(DOUBLE)) {
            return Double.class;
        } else if (type.equals(FLOAT)) {
            return Float.class;
        } else if (type.equals(DATE)) {
            return Date.class;
        } else if (type.equals(CHAR)) {
            return Character.class;
        } else {
            return Object.class;
        }
    }

    /**
     * Names must match exactly, including case; any other name throws the SDK exception built by
     * gesURISupported.
     */
    public static VertexProperty.Cardinality string2Cardinality(String cardinality) {
        if (cardinality.equals("single")) {
            return VertexProperty.Cardinality.single;
        } else if (cardinality.equals("list")) {
            return VertexProperty.Cardinality.list;
        } else if (cardinality.equals("set")) {
            return VertexProperty.Cardinality.set;
        } else if (cardinality.equals("single-list") || cardinality.equals("single-set")) {
            // TinkerPop has no single-list / single-set, so these map to single
            return VertexProperty.Cardinality.single;
        }
        throw GesSdkException.gesURISupported(cardinality);
    }

    /**
     * Unlike string2Cardinality, this keeps "single-list" and "single-set" as distinct values.
     */
    public static GesCardinality string2GesCardinality(String cardinality) {
        if (cardinality.equals("single")) {
            return GesCardinality.single;
        } else if (cardinality.equals("list")) {
            return GesCardinality.list;
        } else if (cardinality.equals("set")) {
            return GesCardinality.set;
        } else if (cardinality.equals("single-list")) {
            return GesCardinality.singlelist;
        } else if (cardinality.equals("single-set")) {
            return GesCardinality.singleset;
        }
        throw GesSdkException.gesURISupported(cardinality);
    }

    /**
     * Compared with ==, so a null argument does not throw and, like any value other than list or
     * set, falls back to single.
     */
    public static GesCardinality cardinality2Ges(VertexProperty.Cardinality cardinality) {
        if (cardinality == VertexProperty.Cardinality.single) {
            return GesCardinality.single;
        } else if (cardinality == VertexProperty.Cardinality.list) {
            return GesCardinality.list;
        } else if (cardinality == VertexProperty.Cardinality.set) {
            return GesCardinality.set;
        } else {
            return GesCardinality.single;
        }
    }

}
