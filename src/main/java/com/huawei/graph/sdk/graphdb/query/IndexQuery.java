/*
 * Runs a full-text query against a named mixed index and returns scored vertices or a hit count.
 * Setters fill in the index name, query string, offset and limit; vertexStream and vertexTotals
 * then fix the element prefix and hand this object to IndexSerializer. Each run strips the prefix
 * and double quotes from the stored query string in place, so getQuery afterwards returns the
 * stripped form. Hits are wrapped as GesGraphVertex results with their score, and vertices
 * reporting isRemoved are dropped.
 */
package com.huawei.graph.sdk.graphdb.query;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.huawei.graph.sdk.core.GesElement;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.GesIndexQuery;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.graphdb.GesGraphVertex;
import com.huawei.graph.sdk.janus.IndexSerializer;

import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.lang.StringUtils;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.janusgraph.core.schema.Parameter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndexQuery implements Query, GesIndexQuery {
    private static final Logger log = LoggerFactory.getLogger(IndexQuery.class);
    private static final String VERTEX_PREFIX = "v.";
    private static final String EDGE_PREFIX = "e.";
    private static final String PROPERTY_PREFIX = "p.";
    private int limit;
    private String indexName;
    private String query;
    private int offset;
    private String prefix;
    private GesGraph graph;
    private final List<Parameter<?>> parameters;
    private IndexSerializer serializer;

    public IndexQuery(GesGraph graph) {
        // -1 is not NO_LIMIT, so hasLimit reports a limit until one equal to Integer.MAX_VALUE is
        // set.
        this.limit = -1;
        this.offset = 0;
        Preconditions.checkNotNull(graph);
        this.graph = graph;
        this.serializer = new IndexSerializer();
        this.parameters = Lists.newArrayList();
    }

    public IndexQuery setLimit(int setLimit) {
        // The assert runs only with assertions enabled; otherwise a negative limit is stored as
        // given.
        assert setLimit >= 0;

        this.limit = setLimit;
        return this;
    }

    public IndexQuery setIndexName(String setIndexName) {
        Preconditions.checkArgument(StringUtils.isNotBlank(setIndexName));
        this.indexName = setIndexName;
        return this;
    }

    public IndexQuery setQuery(String setQuery) {
        this.query = setQuery;
        return this;
    }

    /**
     * Unlike offset(int), this setter does not reject a negative value.
     */
    public IndexQuery setOffset(int setOffset) {
        this.offset = setOffset;
        return this;
    }

    private <E extends GesElement> Stream<GesIndexQuery.Result<E>> execute() {
        // Both must be set first, and the prefix must be set as well, since String.replace throws
        // NullPointerException on a null target.
        Preconditions.checkNotNull(this.indexName);
        Preconditions.checkNotNull(this.query);
        // With prefix v., the stored query v.title:"graph" becomes title:graph.
        this.query = this.query.replace(prefix, "");
        this.query = this.query.replace("\"", "");
        // every hit is wrapped as a vertex, the raw result serving as its id
        return this.serializer.executeQuery(this, this.graph).map(r -> {
            return (GesIndexQuery.Result<E>) new ResultImpl<E>((E) new GesGraphVertex((String)r.getResult(),
                    String.valueOf(r.getResult()), IndexQuery.this.graph), r.getScore());
        }).filter(r -> {
            // Removed vertices are filtered out after the serializer returns, so the stream can
            // hold fewer results than the serializer produced.
            return !r.getElement().isRemoved();
        });
    }

    private Long executeTotals() {
        Preconditions.checkNotNull(this.indexName);
        Preconditions.checkNotNull(this.query);
        // Limit 0 asks for the count only; the query's own limit is set back afterwards.
        int queryLimit = this.limit;
        setLimit(0);
        this.query = this.query.replace(prefix, "");
        this.query = this.query.replace("\"", "");
        // If the serializer throws, the line below is skipped and the limit stays 0.
        Long totals = this.serializer.executeTotals(this, this.graph);
        this.limit = queryLimit;
        return totals;
    }

    public String getQuery() {
        return this.query;
    }

    public String toEsQuery() {
        return this.query;
    }

    public int getOffset() {
        return this.offset;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getIndexName() {
        return this.indexName;
    }

    @Deprecated
    public IndexQuery setPrefix(String setPrefix) {
        this.prefix = setPrefix;
        return this;
    }

    private void setPrefixInternal(String setPrefix) {
        Preconditions.checkArgument(StringUtils.isNotBlank(setPrefix));
        // Only fills an unset prefix, so one set through setElementIdentifier or setPrefix takes
        // precedence over the default v. prefix.
        if (this.prefix == null) {
            this.prefix = setPrefix;
        }

    }

    public boolean hasLimit() {
        return this.limit != NO_LIMIT;
    }

    public int getLimit() {
        return this.limit;
    }

    public GesIndexQuery limit(int setLimit) {
        this.setLimit(setLimit);
        return this;
    }

    public GesIndexQuery offset(int setOffset) {
        Preconditions.checkArgument(setOffset >= 0, "Invalid offset provided: %s", setOffset);
        this.offset = setOffset;
        return this;
    }

    public GesIndexQuery setElementIdentifier(String identifier) {
        Preconditions.checkArgument(StringUtils.isNotBlank(identifier), "Prefix may not be a blank string");
        this.prefix = identifier;
        return this;
    }

    @Deprecated
    public Iterable<GesIndexQuery.Result<GesVertex>> vertices() {
        // Each call to iterator() runs vertexStream again, so every loop over this Iterable sends
        // a new query.
        return () -> {
            return this.vertexStream().iterator();
        };
    }

    public Stream<GesIndexQuery.Result<GesVertex>> vertexStream() {
        this.setPrefixInternal(VERTEX_PREFIX);
        // An index name missing from the graph's mix index list gives an empty stream without any
        // request.
        if (!this.graph.getMixIndex().contains(this.indexName)) {
            return Stream.empty();
        } else {
            return this.execute();
        }
    }

    public Long vertexTotals() {
        this.setPrefixInternal(VERTEX_PREFIX);
        // No mix index membership check is made here, unlike in vertexStream.
        return this.executeTotals();
    }

    /**
     * Pairs an element with its score, as built by execute.
     */
    private static class ResultImpl<V extends Element> implements GesIndexQuery.Result<V> {
        private final V element;
        private final double score;

        private ResultImpl(V element, double score) {
            this.element = element;
            this.score = score;
        }

        public V getElement() {
            return this.element;
        }

        public double getScore() {
            return this.score;
        }
    }
}
