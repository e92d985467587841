/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.graph.sdk.graphdb;

public class GesGraphTx {

}
