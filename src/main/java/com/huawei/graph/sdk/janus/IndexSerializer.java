package com.huawei.graph.sdk.janus;

import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.graphdb.query.IndexQuery;
import com.huawei.graph.sdk.utils.GesHelper;
import com.huawei.graph.sdk.utils.HttpRestResponse;
import com.huawei.graph.sdk.utils.HttpUtils;

import java.io.IOException;
import java.util.Optional;
import java.util.stream.Stream;

import org.apache.tinkerpop.shaded.jackson.databind.ObjectMapper;
import org.janusgraph.diskstorage.es.rest.RestSearchResponse;
import org.janusgraph.diskstorage.es.rest.RestSearchResults;
import org.janusgraph.diskstorage.indexing.RawQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * IndexSerializer
 */
public class IndexSerializer {

    private static final Logger log = LoggerFactory.getLogger(IndexSerializer.class);

    private static final int DEFAULT_OBJECT_BYTELEN = 30;

    private static final byte FIRST_INDEX_COLUMN_BYTE = 0;

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Builds the search path from the index name, query string and offset, issues a GET, and turns
     * each hit in the parsed response into a RawQuery.Result holding the hit's result and score;
     * the returned stream is taken from response.getResults().
     */
    public Stream<RawQuery.Result<?>> executeQuery(IndexQuery query, GesGraph graph) {
        String path = graph.getPrefixUrl() + "/indices" + "/" + "es" + "/"
                + GesHelper.escapeString(query.getIndexName()) + "/_search?q=" + GesHelper.escapeString(query.getQuery())
                + "&from=" + query.getOffset();

        // Any limit of zero or above adds a size parameter, so offset 20 and limit 10 end the path
        // in "&from=20&size=10"; a negative limit such as -1 leaves size out and the path ends in
        // "&from=20".
        if (query.getLimit() >= 0) {
            path += "&size=" + query.getLimit();
        }

        try {
            HttpRestResponse restResponse = HttpUtils.getHttp(graph, path);
            // The shared ObjectMapper reads the raw body straight into RestSearchResponse, so the
            // reply must match that type's JSON shape or readValue throws IOException.
            RestSearchResponse response = MAPPER.readValue(restResponse.getBody(), RestSearchResponse.class);
            return response.getResults().map(res -> new RawQuery.Result<>(res.getResult(), res.getScore()));
        } catch (ApiException e) {
            // A failed HTTP call or an unreadable body is turned into an unchecked exception, so
            // callers see an error rather than an empty result.
            e.printStackTrace();
            throw new RuntimeException("query index failed");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("query index failed");
        }
    }

    /**
     * Returns the total hit count reported by the search rather than the number of hits returned,
     * yet it sends the same from and size parameters as executeQuery, so both calls hit the same
     * path for the same query.
     */
    public Long executeTotals(IndexQuery query, GesGraph graph) {
        String path = graph.getPrefixUrl() + "/indices" + "/" + "es" + "/"
                + GesHelper.escapeString(query.getIndexName()) + "/_search?q=" + GesHelper.escapeString(query.getQuery())
                + "&from=" + query.getOffset();

        if (query.getLimit() >= 0) {
            path += "&size=" + query.getLimit();
        }
        try {
            HttpRestResponse restResponse = HttpUtils.getHttp(graph, path);
            RestSearchResponse response = MAPPER.readValue(restResponse.getBody(), RestSearchResponse.class);
            // If the hits object reports no total, the map step yields an empty Optional and the
            // method returns 0 instead of null.
            return Optional.of(response.getHits()).map(RestSearchResults::getTotal).orElse(0L);
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("query index failed");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("query index failed");
        }
    }
}
