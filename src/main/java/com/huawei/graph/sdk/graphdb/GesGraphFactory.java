package com.huawei.graph.sdk.graphdb;

import com.huawei.graph.sdk.AuthenticationMode;
import com.huawei.graph.sdk.GraphInfo;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.exception.GraphSdkException;

/**
 * Graph的工厂,用户可以通过这个类打开或者关闭一个graph
 */
public class GesGraphFactory {

    /**
     * 通过连接创建图client
     *
     * @param mode 认证方式
     * @param graphInfo 图信息
     * @return 图client
     */
    public static StandardGesGraph open(AuthenticationMode mode, GraphInfo graphInfo) {
        // 返回一个图client
        return new StandardGesGraph(mode, graphInfo);
    }

    /**
     * 关闭与某个图的连接
     *
     * @param graph 要关闭的图
     * @throws GraphSdkException 如果关闭异常,则抛出异常
     */
    public static void drop(GesGraph graph) throws GraphSdkException {
        // 关闭图client
        graph.close();
    }


}
