/*
 * Maps Java classes to property type names through a shared GesPropertyType table, and joins or
 * splits collection attributes with the control character SEPARATOR_CHAR_14 as the delimiter.
 */
package com.huawei.graph.sdk.utils;

import com.huawei.graph.sdk.graphdb.schema.GesPropertyType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class GesAtrributeHelper {

    private static GesPropertyType gesPropertyType = new GesPropertyType();

    private static String separator14 = Character.toString(GesCommonDef.SEPARATOR_CHAR_14);

    public static boolean validDataType(Class<?> datatype) {
        return gesPropertyType.containKey(datatype);
    }

    public static String getType(Class<?> datatype) {
        return gesPropertyType.get(datatype);
    }

    public static String collection2String(Object attribute) {
        return String.join(separator14, (Collection<CharSequence>)attribute);
    }

    public static <T,V> T string2Collection(String attribute,Class<T> clazz,Class<V> datatype){
        // Only List targets are split, into a mutable ArrayList; any other class gets the string
        // back unchanged. Example: a, separator, b gives [a, b], and String.split drops trailing
        // empty pieces.
        if(clazz.equals(List.class))return (T)new ArrayList<>(Arrays.asList(attribute.split(separator14)));
        return (T)attribute;
    }


}
