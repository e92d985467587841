/*
 * Tests schema handling on one graph named "schema" in three parts: labels through GesHelper's
 * static calls, schema types through GesManagement, and value conversion through verifyAttribute.
 * The tests share the graph but use separate names, so they do not depend on the order JUnit runs
 * them in. The labels are movie and book; the keys are score, fresh, points and count; the edge
 * label is follows, renamed trails; the vertex label is user.
 */
package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.huawei.graph.sdk.core.EdgeLabel;
import com.huawei.graph.sdk.core.GesManagement;
import com.huawei.graph.sdk.core.PropertyKey;
import com.huawei.graph.sdk.core.RelationType;
import com.huawei.graph.sdk.core.VertexLabel;
import com.huawei.graph.sdk.graphdb.GesCardinality;
import com.huawei.graph.sdk.graphdb.Multiplicity;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;
import com.huawei.graph.sdk.response.PropertyResponse;
import com.huawei.graph.sdk.utils.GesHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.junit.BeforeClass;
import org.junit.Test;

public class SchemaTest {
    private static StandardGesGraph graph;

    @BeforeClass
    public static void open() throws Exception {
        graph = StandInGraphs.open("schema");
    }

    @Test
    public void labelsAreAddedFoundAndExtended() {
        // "movie" must be unknown before addLabel. Adding it with a name alone must give a label
        // with zero properties.
        assertFalse(GesHelper.isExistLabel(graph, "movie"));
        GesHelper.addLabel(graph, "movie");
        assertTrue(GesHelper.isExistLabel(graph, "movie"));
        assertEquals(0, GesHelper.getLabel(graph, "movie").size());
        // The longer forms take a property name, a cardinality and a type. updateLabels takes
        // three parallel lists, here tags as set string and year as single long.
        GesHelper.addLabel(graph, "book", "title", "single", "string");
        GesHelper.updateLabel(graph, "book", "pages", "single", "int");
        GesHelper.updateLabels(graph, "book", ImmutableList.of("tags", "year"), ImmutableList.of("set", "single"),
                ImmutableList.of("string", "long"));
        List<PropertyResponse> properties = GesHelper.getLabel(graph, "book");
        // The properties are expected in the order they were added, so index 2 is tags and index 3
        // is year.
        assertEquals(ImmutableList.of("title", "pages", "tags", "year"),
                ImmutableList.copyOf(Iterables.transform(properties, PropertyResponse::getName)));
        assertEquals("set", properties.get(2).getCardinality());
        assertEquals("long", properties.get(3).getType());
        try {
            // The lists differ in size: one name, no cardinalities and one type. This must be
            // refused, and the message must name cardinalityListList.
            GesHelper.updateLabels(graph, "book", ImmutableList.of("a"), ImmutableList.of(), ImmutableList.of("int"));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("cardinalityListList"));
        }
    }

    @Test
    public void managementMakesFindsRenamesAndDeletesSchemaTypes() {
        GesManagement management = graph.openManagement();
        // A list key with data type Double. assertSame requires that a later lookup by name
        // returns this very object, not a copy.
        PropertyKey score = management.makePropertyKey("score").cardinality(VertexProperty.Cardinality.list)
                .dataType(Double.class).make();
        assertSame(score, management.getPropertyKey("score"));
        assertEquals(GesCardinality.list, score.cardinality());
        // A key created without a cardinality must be single. A second getOrCreate call must
        // return the same object, not make a new one.
        PropertyKey made = management.getOrCreatePropertyKey("fresh");
        assertEquals(GesCardinality.single, made.cardinality());
        assertSame(made, management.getOrCreatePropertyKey("fresh"));

        EdgeLabel follows = management.makeEdgeLabel("follows", Multiplicity.SIMPLE);
        assertTrue(management.containsEdgeLabel("follows"));
        // getOrCreateEdgeLabel must return the existing SIMPLE label "follows" even when MULTI is
        // passed. The multiplicity argument does not change a label that already exists.
        assertSame(follows, management.getOrCreateEdgeLabel("follows", Multiplicity.MULTI));
        assertTrue(management.getRelationType("follows").isEdgeLabel());
        VertexLabel user = management.makeVertexLabel("user");
        assertSame(user, management.getVertexLabel("user"));

        Set<String> names = new HashSet<>();
        // getRelationTypes(RelationType.class) is expected to yield both property keys and edge
        // labels. The test checks containsAll because earlier tests may add more names.
        for (RelationType type : management.getRelationTypes(RelationType.class)) {
            names.add(type.name());
        }
        assertTrue(names.containsAll(ImmutableSet.of("score", "fresh", "follows")));

        // Renaming frees the old name, so "score" must resolve to null while "points" resolves.
        // Deleting afterwards has to use the new name.
        management.changeName(score, "points");
        assertNull(management.getPropertyKey("score"));
        assertEquals("points", management.getPropertyKey("points").name());
        management.changeName(follows, "trails");
        assertTrue(management.containsEdgeLabel("trails"));
        management.deletePropertyKey("points");
        assertFalse(management.containsPropertyKey("points"));
    }

    @Test
    public void verifyAttributeConvertsOrRefuses() {
        PropertyKey count = graph.openManagement().makePropertyKey("count").dataType(Integer.class).make();
        // The expected value is an Integer, so the result must be an Integer as well. A Long 5 has
        // to be narrowed, and the text "7" has to be parsed.
        assertEquals(5, graph.verifyAttribute(count, 5L));
        assertEquals(7, graph.verifyAttribute(count, "7"));
        try {
            // Text that is not a number must fail with "cannot be converted", and null must fail
            // with "cannot be null".
            graph.verifyAttribute(count, "seven");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("cannot be converted"));
        }
        try {
            graph.verifyAttribute(count, null);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("cannot be null"));
        }
    }
}
