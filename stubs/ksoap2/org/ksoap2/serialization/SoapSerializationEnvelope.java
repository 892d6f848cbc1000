/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2 is not served from Maven here): writes
 * the SoapObject as the Body's method element, each property a child element holding its value as
 * text (in the method's namespace when dotNet is set, as .NET services expect), and hands back
 * the reply's value.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    private Object bodyOut;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    protected void writeBody(XmlSerializer xs) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            return;
        }
        SoapObject so = (SoapObject) bodyOut;
        xs.startTag(so.namespace, so.name);
        String pns = dotNet ? so.namespace : "";
        for (PropertyInfo pi : so.properties) {
            xs.startTag(pns, pi.name);
            // A null value leaves the element empty; ksoap2 marks it with a null attribute.
            if (pi.value != null) {
                xs.text(pi.value.toString());
            }
            xs.endTag(pns, pi.name);
        }
        xs.endTag(so.namespace, so.name);
    }

    /** The reply's value (a SoapPrimitive, or null); throws the SoapFault when the reply was a fault. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        return bodyIn;
    }
}
