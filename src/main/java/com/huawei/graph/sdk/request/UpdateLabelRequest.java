/*
 * Builds a label update from a skipCheck string and a list of properties. Each PropertyRequest is
 * wrapped in a Property, so the JSON nests it under a "property" key.
 */
package com.huawei.graph.sdk.request;

import java.util.ArrayList;
import java.util.List;

public class UpdateLabelRequest extends CommonRequest {

    public UpdateLabelRequest() {
    }

    private String skipCheck;

    private List<Property> properties;

    public List<Property> getProperties() {
        return properties;
    }

    /**
     * Private, so callers can grow the list only through addProperties.
     */
    private void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    /**
     * Creates the list on the first call even when p is null, so the JSON then holds an empty
     * array instead of omitting the key; a null p adds nothing.
     */
    public void addProperties(PropertyRequest p) {
        if (null == this.properties) {
            this.properties = new ArrayList<Property>();
        }
        if (null != p) {
            UpdateLabelRequest.Property pt = new UpdateLabelRequest.Property();
            pt.setProperty(p);
            properties.add(pt);
        }
    }

    public String getSkipCheck() {
        return skipCheck;
    }

    public void setSkipCheck(String skipCheck) {
        this.skipCheck = skipCheck;
    }


    /**
     * Non-static, so it is created from an UpdateLabelRequest instance, as addProperties does.
     */
    public class Property {
        private PropertyRequest property;

        public void setProperty(PropertyRequest property) {
            this.property = property;
        }

        public PropertyRequest getProperty() {
            return property;
        }

    }
}
