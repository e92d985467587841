/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.graph.sdk.utils;

public class GremlinConfig {
}
