/*
 * Stand-in for ksoap2's PropertyInfo (ksoap2 is not served from Maven here): one named request
 * parameter. The type is kept but not used; every value is written as text.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;
    Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
