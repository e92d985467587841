/*
 * Reads any JSON value recursively into plain Java objects: arrays into ArrayList, objects into
 * LinkedTreeMap in document order, strings into String, booleans into Boolean, and null into null.
 * Numbers are read as text so that whole numbers become Long instead of Gson's default Double.
 * Writing is passed unchanged to a plain Gson Object adapter.
 */
package com.huawei.graph.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads untyped JSON into maps and lists, keeping whole numbers as Long instead of Double.
 */
public class CustomizedObjectTypeAdapter extends TypeAdapter<Object> {
    private final TypeAdapter<Object> delegate = new Gson().getAdapter(Object.class);

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // Each element recurses into read, so arrays and objects may nest to any depth
                    // the call stack allows.
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    // put keeps the last value when a key appears twice in one object.
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                String number = in.nextString();
                // A dot or an exponent marks a number as Double: "3" gives Long 3, "3.0" gives
                // Double 3.0, and "1e3" gives Double 1000.0.
                if (number.contains(".") || number.contains("e") || number.contains("E")) {
                    return Double.parseDouble(number);
                }
                // A whole number outside Long's range, such as 9223372036854775808, makes
                // parseLong throw NumberFormatException.
                return Long.parseLong(number);
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("Unexpected JSON token: " + token);
        }
    }
}
