/*
 * Lists the algorithm names the SDK can send. Each constant carries the same lowercase string
 * twice: Gson's @SerializedName sets the JSON form, and the name field sets what getName and
 * toString return. Serializing a request and concatenating the enum into a string therefore
 * produce the same text, such as "k_hop". A new constant must use one identical string in both
 * places, or JSON and string forms will disagree.
 */
package com.huawei.graph.sdk.model.algorithm;

import com.google.gson.annotations.SerializedName;

/**
 * AlgorithmNames
 */
public enum AlgorithmNames {
    @SerializedName("pagerank")
    PAGE_RANK("pagerank"),

    @SerializedName("personalrank")
    PERSONAL_RANK("personalrank"),

    @SerializedName("kcore")
    K_CORE("kcore"),

    @SerializedName("k_hop")
    K_HOP("k_hop"),

    @SerializedName("shortest_path")
    SHORTEST_PATH("shortest_path"),

    @SerializedName("sssp")
    SSSP("sssp"),

    @SerializedName("all_shortest_paths")
    ALL_SHORTEST_PATHS("all_shortest_paths"),

    @SerializedName("closeness")
    CLOSENESS("closeness"),

    @SerializedName("label_propagation")
    LABEL_PROPAGATION("label_propagation"),

    @SerializedName("louvain")
    LOUVAIN("louvain"),

    @SerializedName("link_prediction")
    LINK_PREDICTION("link_prediction"),

    @SerializedName("node2vec")
    NODE2VEC("node2vec"),

    @SerializedName("connected_component")
    CONNECTED_COMPONENT("connected_component"),

    @SerializedName("degree_correlation")
    DEGREE_CORRELATION("degree_correlation"),

    @SerializedName("triangle_count")
    TRIANGLE_COUNT("triangle_count"),

    @SerializedName("cluster_coefficient")
    CLUSTER_COEFFICIENT("cluster_coefficient"),

    @SerializedName("realtime_recommendation")
    REALTIME_RECOMMENDATION("realtime_recommendation"),

    @SerializedName("common_neighbors")
    COMMON_NEIGHBORS("common_neighbors"),

    @SerializedName("k_degree_connections")
    K_DEGREE_CONNECTIONS("k_degree_connections"),

    @SerializedName("fic")
    FIC("fic"),

    @SerializedName("top_k_shortest_path")
    TOP_K_SHORTEST_PATH("top_k_shortest_path"),

    @SerializedName("n_paths")
    N_PATHS("n_paths"),

    @SerializedName("route_planning")
    ROUTE_PLANNING("route_planning"),

    @SerializedName("filtered_shortest_path")
    FILTERED_SHORTEST_PATH("filtered_shortest_path");

    /**
     * Set once by the constructor and never reassigned, so each constant keeps the wire name it
     * was declared with.
     */
    private String name;

    AlgorithmNames(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the wire name instead of the constant name, so String.valueOf(K_DEGREE_CONNECTIONS)
     * gives "k_degree_connections", not "K_DEGREE_CONNECTIONS".
     */
    @Override
    public String toString() {
        return name;
    }
}
