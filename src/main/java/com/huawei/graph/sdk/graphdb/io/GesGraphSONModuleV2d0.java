/*
 * Holds one shared instance of this GesGraphSONModule subclass; the private constructor leaves
 * getInstance as the only way to get it.
 */
package com.huawei.graph.sdk.graphdb.io;

public class GesGraphSONModuleV2d0 extends GesGraphSONModule {
    private static final long serialVersionUID = 7531662467886765448L;
    private static final GesGraphSONModuleV2d0 INSTANCE = new GesGraphSONModuleV2d0();

    private GesGraphSONModuleV2d0() {
    }

    public static final GesGraphSONModuleV2d0 getInstance() {
        return INSTANCE;
    }
}
