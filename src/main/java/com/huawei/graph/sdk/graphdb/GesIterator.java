/*
 * Pages through a server-side query lazily, asking for windows of at most regionLen elements that
 * start at the request's original offset, until the original limit is used up. hasNext does all
 * the network work. When the current page is drained, it rewrites the shared QueryRequest's offset
 * and limit for the next window, posts it to path, and turns the reply into vertices, edges or
 * edge endpoints according to queryType. pos counts the pages asked for, and isEnd marks that a
 * short page has arrived so no further request is made. next only delegates to hasNext, so either
 * of them may send a request.
 */
package com.huawei.graph.sdk.graphdb;

import com.google.common.collect.ImmutableList;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.request.QueryAllRequest;
import com.huawei.graph.sdk.request.QueryRequest;
import com.huawei.graph.sdk.request.QueryType;
import com.huawei.graph.sdk.utils.CountIterator;
import com.huawei.graph.sdk.utils.GesHelper;
import com.huawei.graph.sdk.utils.GesURI;
import com.huawei.graph.sdk.utils.HttpRestResponse;
import com.huawei.graph.sdk.utils.HttpUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class GesIterator<T> implements Iterator<T> {
    /**
     * The original window from the request, kept here because the request object itself is
     * overwritten for each page.
     */
    private long offset;
    private long limit;
    private long regionLen = GesURI.REGION_LEN;
    private Iterator<T> tIterator = null;
    private QueryType queryType;
    /**
     * Number of pages requested so far; page n starts at offset + n * regionLen.
     */
    private int pos = 0;
    /**
     * Set only after tIterator has been given a page, so hasNext can read tIterator without a null
     * check once this is true.
     */
    private boolean isEnd = false;
    private QueryRequest queryRequest;
    private GesGraph graph;
    private String path;

    public GesIterator(QueryRequest queryRequest, QueryType queryType, GesGraph graph, String path) {
        this.queryType = queryType;
        this.offset = queryRequest.getOffset();
        this.limit = queryRequest.getLimit();
        this.queryRequest = queryRequest;
        this.graph = graph;
        this.path = path;
    }

    public void remove() {
        throw new UnsupportedOperationException("Not supported");
    }

    public boolean hasNext() {
        if (this.isEnd) {
            // After a short page no more requests are made; what is left in that page is all that
            // remains.
            return this.tIterator.hasNext();
        } else if (null != this.tIterator && this.tIterator.hasNext()) {
            return true;
        } else {
            // Example with regionLen 10, offset 10 and limit 25: pages go out as offset 10 limit
            // 10, then offset 20 limit 10, then offset 30 with left = 10 + 25 - 30 = 5 so limit 5;
            // at offset 40 left is -5 and iteration stops. The product is computed as long because
            // regionLen is long.
            long tmpOffset = this.offset + this.pos * this.regionLen;
            long left = this.offset + this.limit - tmpOffset;
            if (left <= 0L) {
                return false;
            } else {
                long tmpLimit = this.regionLen < left ? this.regionLen : left;
                this.queryRequest.setOffset(tmpOffset);
                this.queryRequest.setLimit(tmpLimit);
                // Advanced before the request, so an empty page is not asked for again at the same
                // offset; a failed one is set back and asked for again on the next call.
                ++this.pos;

                try {
                    HttpRestResponse restResponse = HttpUtils.postHttp(this.graph, this.path, this.queryRequest.toString());
                    CountIterator countIterator;
                    switch(this.queryType) {
                        case vertex:
                            countIterator = GesHelper.getVertices(restResponse, this.graph);
                            break;
                        case edge:
                            countIterator = GesHelper.getEdges(restResponse, this.graph);
                            break;
                        case edge2vertex:
                            countIterator = GesHelper.getVerticeFromEdges(restResponse, this.graph, GesURI.stringToDirection(((QueryAllRequest)this.queryRequest).getOperator()));
                            break;
                        default:
                            countIterator = new CountIterator(ImmutableList.of().iterator(), 0);
                    }

                    this.tIterator = countIterator.getIterator();
                    // An empty page ends this call without setting isEnd, so a later call moves on
                    // to the next window because pos was already advanced.
                    if (!this.tIterator.hasNext()) {
                        return false;
                    } else {
                        // A page smaller than regionLen ends paging, except for edge2vertex, where
                        // pages keep being requested until one is empty or the limit is used up.
                        if (countIterator.getSize() < this.regionLen && this.queryType != QueryType.edge2vertex) {
                            this.isEnd = true;
                        }

                        return true;
                    }
                } catch (ApiException e) {
                    // A failed request is thrown to the caller rather than ending iteration.
                    e.printStackTrace();
                    --this.pos;
                    throw new RuntimeException("query page failed");
                }
            }
        }
    }

    public T next() {
        if (this.hasNext()) {
            // hasNext fetches the next page when needed, so next can block on a request and can
            // throw the RuntimeException from a failed page.
            return this.tIterator.next();
        } else {
            throw new NoSuchElementException();
        }
    }
}
