/*
 * Calls a named SOAP web service method and returns its reply as text. runQuery builds the request
 * with two string parameters, the first encrypted through EncryptDecrypt, then calls SetEnvelope
 * to wrap it in a SOAP 1.1 envelope with a credentials header and to create the HTTP transport.
 * The request, envelope and transport fields are shared between the two methods, so the request
 * must exist before SetEnvelope runs. Failures are returned as the exception's text instead of
 * being thrown.
 */
package com.welvodor.epstopik;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class WebserviceCall2 {
    String namespace = "http://SMSVoucher.sample.example/";
    private String url = "http://service.sample.example/service.asmx";
    String SOAP_ACTION = "http://SMSVoucher.sample.example/ProcessData2";
    SoapObject request = null;
    SoapObject objMessages = null;
    SoapSerializationEnvelope envelope;
    HttpTransportSE androidHttpTransport;

    WebserviceCall2() {

    }

    /**
     * Must run after request is assigned, because the envelope takes whatever request object the
     * field holds at this moment.
     */
    protected void SetEnvelope() {
        try {

            // SOAP header carrying the service credentials
            Element h = new Element().createElement(namespace, "UserCredentials");
            Element userName = new Element().createElement(namespace, "userName");
            userName.addChild(Node.TEXT, "m0MywiIHejOnuwJ7JQl3AA==");
            h.addChild(Node.ELEMENT, userName);
            Element pwd = new Element().createElement(namespace, "password");
            pwd.addChild(Node.TEXT, "ioMjww6F3fzhEuiVhx+jrQ==");
            h.addChild(Node.ELEMENT, pwd);

            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 serialize the body in the style ASP.NET services expect.
            envelope.dotNet = true;
            envelope.headerOut = new Element[]{h};

            envelope.setOutputSoapObject(request);

            // A system property, if set, replaces the default endpoint URL.
            androidHttpTransport = new HttpTransportSE(System.getProperty("epstopik.licence.url", url));
            androidHttpTransport.debug = true;
        } catch (Exception e) {
            System.out.println("Soap Exception---->>>" + e.toString());
        }
    }

    public String runQuery(String MethodName, String Value1, String Value2) {
        try {
            // For example, method name ProcessData2 yields the namespace followed by ProcessData2
            // as the action.
            SOAP_ACTION = namespace + MethodName;
            request = new SoapObject(namespace, MethodName);

            // Only Value1 is encrypted; Value2 is sent as given.
            String v1 = new EncryptDecrypt().Encrypt(Value1, "ENCRYPTION_KEY_PLACEHOLDER");

            PropertyInfo value1Pi = new PropertyInfo();
            value1Pi.setName("Value1");
            value1Pi.setValue(v1);
            value1Pi.setType(android.R.string.class);
            request.addProperty(value1Pi);

            PropertyInfo value2Pi = new PropertyInfo();
            value2Pi.setName("Value2");
            value2Pi.setValue(Value2);
            value2Pi.setType(android.R.string.class);
            request.addProperty(value2Pi);

            SetEnvelope();

            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                Object response;

                response = envelope.getResponse();

                return response.toString();

            } catch (Exception E) {
                // Callers get exception text in the same string channel as a normal reply.
                return E.toString();
            }
        } catch (Exception e) {
            return e.toString();
        }

    }
}
