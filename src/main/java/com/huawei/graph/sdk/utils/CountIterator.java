/*
 * Pairs an iterator with a count that the caller supplies; the count is stored as given and is not
 * checked against what the iterator yields.
 */
package com.huawei.graph.sdk.utils;

import java.util.Iterator;

public class CountIterator {
    private Iterator iterator;
    private int size;

    public CountIterator(Iterator iterator, int size) {
        this.iterator = iterator;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public Iterator getIterator() {
        return iterator;
    }
}
