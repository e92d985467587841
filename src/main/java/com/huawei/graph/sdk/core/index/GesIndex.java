package com.huawei.graph.sdk.core.index;

import com.huawei.graph.sdk.core.Namifiable;

/**
 * All indexes are represented by this interface. That is, both {@link GraphIndex} and
 * {@link RelationTypeIndex} extend this interface.
 *
 */
public interface GesIndex extends Namifiable {

}
