/*
 * Stand-in for ksoap2's SoapEnvelope: ksoap2 is not served from Maven here, so this small
 * replacement was written from what WebserviceCall and WebserviceCall2 use. It writes a SOAP 1.1
 * envelope (Header from headerOut, Body from writeBody) and reads a reply into bodyIn.
 */
package org.ksoap2;

import java.io.IOException;

import org.ksoap2.serialization.SoapPrimitive;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {
    public static final int VER11 = 110;
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Element[] headerOut;
    /** After a call: a SoapPrimitive (or null when the reply had no result), or a SoapFault. */
    public Object bodyIn;

    /**
     * The version is ignored; ksoap2 picks the envelope namespace from it, while this always
     * writes SOAP 1.1.
     */
    public SoapEnvelope(int version) {
    }

    public void write(XmlSerializer xs) throws IOException {
        xs.setPrefix("soap", ENV);
        xs.startTag(ENV, "Envelope");
        if (headerOut != null) {
            xs.startTag(ENV, "Header");
            for (Element e : headerOut) {
                e.write(xs);
            }
            xs.endTag(ENV, "Header");
        }
        xs.startTag(ENV, "Body");
        writeBody(xs);
        xs.endTag(ENV, "Body");
        xs.endTag(ENV, "Envelope");
    }

    protected void writeBody(XmlSerializer xs) throws IOException {
    }

    /** Reads Envelope/Body: a soap:Fault becomes a SoapFault, else the first child of the response element. */
    public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
        bodyIn = null;
        p.nextTag();
        p.require(XmlPullParser.START_TAG, ENV, "Envelope");
        p.nextTag();
        if (ENV.equals(p.getNamespace()) && "Header".equals(p.getName())) {
            skip(p);
            p.nextTag();
        }
        p.require(XmlPullParser.START_TAG, ENV, "Body");
        if (p.nextTag() != XmlPullParser.START_TAG) {
            return;                                     // empty body
        }
        if (ENV.equals(p.getNamespace()) && "Fault".equals(p.getName())) {
            String code = null, text = null;
            while (p.nextTag() == XmlPullParser.START_TAG) {
                if ("faultcode".equals(p.getName())) {
                    code = readText(p);
                } else if ("faultstring".equals(p.getName())) {
                    text = readText(p);
                } else {
                    skip(p);
                }
            }
            bodyIn = new SoapFault(code, text);
            return;
        }
        // the response element, e.g. <MethodResponse>; its first child is e.g. <MethodResult>
        if (p.nextTag() == XmlPullParser.START_TAG) {
            // ksoap2 keeps the whole response object in bodyIn; here it holds only its first
            // child's text.
            bodyIn = new SoapPrimitive(readText(p));
        }
    }

    /** Text of a simple element; an element holding child elements reads as "anyType{}". */
    private static String readText(XmlPullParser p) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        boolean complex = false;
        int depth = 1;
        while (depth > 0) {
            int ev = p.next();
            if (ev == XmlPullParser.START_TAG) {
                depth++;
                complex = true;
            } else if (ev == XmlPullParser.END_TAG) {
                depth--;
            } else if (ev == XmlPullParser.TEXT && depth == 1) {
                sb.append(p.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of reply");
            }
        }
        return complex ? "anyType{}" : sb.toString();
    }

    private static void skip(XmlPullParser p) throws IOException, XmlPullParserException {
        readText(p);
    }
}
