/*
 * Stand-in for ksoap2's SoapPrimitive (ksoap2 is not served from Maven here): a simple value from
 * the reply; toString() is its text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String text;

    public SoapPrimitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
