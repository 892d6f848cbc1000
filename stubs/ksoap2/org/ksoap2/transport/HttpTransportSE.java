/*
 * Stand-in for ksoap2's HttpTransportSE (ksoap2 is not served from Maven here): POSTs the
 * envelope as SOAP 1.1 over java.net.HttpURLConnection (Content-Type text/xml; charset=utf-8,
 * SOAPAction header) and parses the reply into the envelope. A fault reply (HTTP 500 with a
 * soap:Fault) is parsed too; getResponse() then throws it.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    private final String url;
    /** Kept for the callers, which set it; this stand-in keeps no request/reply dumps. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        KXmlSerializer xs = new KXmlSerializer();
        xs.setOutput(bos, "UTF-8");
        envelope.write(xs);
        xs.flush();
        byte[] body = bos.toByteArray();

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(20000);
            c.setReadTimeout(20000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            c.setFixedLengthStreamingMode(body.length);
            OutputStream out = c.getOutputStream();
            out.write(body);
            out.close();

            int status = c.getResponseCode();
            String type = c.getContentType();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null || type == null || !type.contains("xml")) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            try {
                XmlPullParser p = new KXmlParser();
                p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                p.setInput(in, null);
                envelope.parse(p);
            } finally {
                in.close();
            }
        } finally {
            c.disconnect();
        }
    }
}
