/*
 * Stand-in for ksoap2's SoapObject (ksoap2 is not served from Maven here): the request's method
 * element (namespace and name) with its parameters in order.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo pi) {
        properties.add(pi);
        return this;
    }
}
