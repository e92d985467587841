/*
 * Finds every vertex within k hops of a source vertex by breadth-first expansion and maps each to
 * the hop level where it was first reached. Each pass records the unseen vertices of the current
 * frontier, then asks the graph for their neighbors in the given direction to form the next
 * frontier.
 */
package com.huawei.graph.sdk.example;

import com.google.common.base.Preconditions;
import com.huawei.graph.sdk.core.GesGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class SimpleKHop {

    /**
     * 简易k-hop算法，初始版本。当遍历过程中需要去重的邻居顶点量大时，会积累过多内存。实际使用时用户可以部分的顶点去重。
     * 实现细节：这里是根据k-hop算法的定义，根据度数分层，然后一层层的获取邻居顶点构建邻接表。
     * 由于邻接表中不方便查找出哪些顶点是由相邻顶点扩散出来的，所以采取map方式。
     *
     * @param sourceVertex 源顶点id
     * @param k 跳数，1<=k<=10
     * @param direction 遍历方向
     * @param graph 图
     * @return 顶点及其所在的层数
     */
    public static Map<Vertex, Integer> kHop(String sourceVertex, int k, Direction direction, GesGraph graph) {
        // A k outside 1..10 fails with IllegalArgumentException before the graph is queried.
        Preconditions.checkArgument(k > 0 && k < 11, "k must be 1<=k<=10");
        Map<Vertex, Integer> kHopVertice = new HashMap<>();
        Iterator<Vertex> currentVisit = graph.vertices(sourceVertex);
        Preconditions.checkArgument(currentVisit.hasNext(), "source vertex does not exists");
        // Levels run from 0 (the source) to k: for k=2 the source gets 0, its neighbors 1, their
        // new neighbors 2.
        for (int i = 0; i <= k; i++) {
            List<Vertex> needVisit = new ArrayList<>();
            while (currentVisit.hasNext()) {
                Vertex v = currentVisit.next();
                // A vertex already mapped keeps its first, smallest level, which also stops cycles
                // from being walked again.
                if (kHopVertice.containsKey(v)) {
                    continue;
                }
                kHopVertice.put(v, i);
                needVisit.add(v);
            }
            // An empty frontier means nothing new is reachable, so the walk can end before level
            // k.
            if (needVisit.isEmpty()) {
                break;
            }
            if (i <= k) {
                currentVisit = graph.neighbors(direction, needVisit);
            }
        }

        System.out.println("K -hop neighbors size(dose not contain source):" + (kHopVertice.size() - 1));
        return kHopVertice;
    }
}
