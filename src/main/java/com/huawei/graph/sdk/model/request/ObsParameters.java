package com.huawei.graph.sdk.model.request;

/**
 * Where an import or export job reads or writes its files.
 */
public class ObsParameters {
}
