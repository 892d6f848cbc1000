/*
 * Stand-in for the vendor's licence/registration SOAP 1.1 web service, which can't be had here.
 * It knows no registration, payment or code, so it ALWAYS refuses, answering each method the app
 * calls the way the app's code reads as "not found" / "not registered":
 *   Register                         -> "Not Found"   (the callers ignore this reply)
 *   CheckCodeStatus                  -> "1"           (InformationForm: code not found)
 *   ProcessData3                     -> "Fail"        (FullVersionSplash: no full-version access)
 *   MyGetData, Value2 other          -> "Not Found"   (InformationForm payment / full-version check)
 *   MyGetData, Value2 "InternetRegistration"
 *                                    -> "Registration not accepted" (shown as the server's message)
 * Anything else (unknown method, SOAPAction not matching the body, bad XML) gets a soap:Fault
 * (HTTP 500). Only POST is served; it binds 127.0.0.1 only.
 *
 * Run:   java stubs/servers/src/stubs/LicenceServer.java <port>      (port 0 = any free port)
 * Tests: LicenceServer s = LicenceServer.start(0); ... s.port() ... s.stop();
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LicenceServer {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final int MAX_REQUEST = 1 << 20;

    private final HttpServer server;

    private LicenceServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static LicenceServer start(int port) throws IOException {
        return new LicenceServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The refusal for a known method, or null for an unknown one. */
    static String refusal(String method, String value2) {
        switch (method) {
            case "Register":
                return "Not Found";
            case "CheckCodeStatus":
                return "1";
            case "ProcessData3":
                return "Fail";
            case "MyGetData":
                return "InternetRegistration".equals(value2) ? "Registration not accepted" : "Not Found";
            default:
                return null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "Method Not Allowed");
                return;
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readNBytes(MAX_REQUEST + 1);
            }
            if (body.length > MAX_REQUEST) {
                send(ex, 413, "text/plain; charset=utf-8", "Request too large");
                return;
            }
            Element call;
            try {
                call = methodElement(body);
            } catch (Exception e) {
                fault(ex, "soap:Client", "Bad SOAP request");
                return;
            }
            if (call == null) {
                fault(ex, "soap:Client", "No method element in the Body");
                return;
            }
            String method = call.getLocalName();
            String action = ex.getRequestHeaders().getFirst("SOAPAction");
            action = action == null ? "" : action.replace("\"", "").trim();
            String ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
            String answer = refusal(method, childText(call, "Value2"));
            if (answer == null) {
                fault(ex, "soap:Client", "Unknown method: " + method);
                return;
            }
            if (!action.equals(ns + method)) {
                fault(ex, "soap:Client", "SOAPAction does not match the method: " + action);
                return;
            }
            send(ex, 200, "text/xml; charset=utf-8",
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                    + "<" + method + "Response xmlns=\"" + esc(ns) + "\">"
                    + "<" + method + "Result>" + esc(answer) + "</" + method + "Result>"
                    + "</" + method + "Response></soap:Body></soap:Envelope>");
        } finally {
            ex.close();
        }
    }

    /** The first element inside soap:Envelope/soap:Body, or null. */
    private static Element methodElement(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setExpandEntityReferences(false);
        DocumentBuilder db = f.newDocumentBuilder();
        db.setErrorHandler(new DefaultHandler());        // throw, don't print
        Document doc = db.parse(new ByteArrayInputStream(body));
        Element env = doc.getDocumentElement();
        if (!ENV.equals(env.getNamespaceURI()) || !"Envelope".equals(env.getLocalName())) {
            return null;
        }
        Element b = firstChild(env, ENV, "Body");
        return b == null ? null : firstChild(b, null, null);
    }

    /** First child element (of that namespace and name when given). */
    private static Element firstChild(Element parent, String ns, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE
                    && (name == null || (name.equals(n.getLocalName()) && ns.equals(n.getNamespaceURI())))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String childText(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getLocalName())) {
                return n.getTextContent();
            }
        }
        return null;
    }

    private static void fault(HttpExchange ex, String code, String text) throws IOException {
        send(ex, 500, "text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><soap:Fault>"
                + "<faultcode>" + code + "</faultcode><faultstring>" + esc(text) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java LicenceServer.java <port>");
            System.exit(2);
        }
        LicenceServer s = start(Integer.parseInt(args[0]));
        System.out.println("LicenceServer: refusing every licence call on http://127.0.0.1:" + s.port() + "/");
    }
}
