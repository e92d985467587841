/*
 * Holds route planning inputs. maxStop and totalStop are primitive ints renamed to max_stop and
 * total_stop, and both start at 0. Capacity and depot are strings with no default, so they stay
 * null until set. Mode starts as "drop", method as "fastest", and weight as 0.7 from
 * AlgorithmConst.
 */
package com.huawei.graph.sdk.model.algorithm;

import com.google.gson.annotations.SerializedName;

/**
 * RoutePlanningParameters
 */
public class RoutePlanningParameters extends AlgorithmParameters {
    @SerializedName("max_stop")
    private int maxStop;

    @SerializedName("total_stop")
    private int totalStop;

    private String capacity;

    private String depot;

    private String mode = "drop";

    private String method = "fastest";

    /**
     * Reads AlgorithmConst.ROUTE_PLANNING_WEIGHT when the object is constructed, so changing that
     * constant changes the weight of every instance created afterwards.
     */
    private double weight = AlgorithmConst.ROUTE_PLANNING_WEIGHT;

    public int getMaxStop() {
        return maxStop;
    }

    public void setMaxStop(int maxStop) {
        this.maxStop = maxStop;
    }

    public int getTotalStop() {
        return totalStop;
    }

    public void setTotalStop(int totalStop) {
        this.totalStop = totalStop;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getDepot() {
        return depot;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
