/*
 * Stand-in for ksoap2's SoapFault (ksoap2 is not served from Maven here): the IOException that
 * SoapSerializationEnvelope.getResponse() throws when the reply body is a soap:Fault. The message
 * names "SoapFault" because the callers test the returned text for that word.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    private static final long serialVersionUID = 1L;

    /**
     * Unlike ksoap2, the fault code and string are not kept as fields.
     */
    public SoapFault(String faultcode, String faultstring) {
        super("SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'");
    }
}
