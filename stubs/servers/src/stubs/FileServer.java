/*
 * Stand-in for the app's audio host and app-feed host, which can't be had here: a small HTTP file
 * server on 127.0.0.1 serving real files from one folder (GET and HEAD; 404 when missing; no path
 * outside the folder).
 *
 * Run:   java stubs/servers/src/stubs/FileServer.java <folder> <port>      (port 0 = any free port)
 * Tests: FileServer s = FileServer.start(folder, 0); ... s.port() ... s.stop();
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FileServer {
    private final HttpServer server;
    private final ExecutorService pool;
    private final Path root;

    private FileServer(Path folder, int port) throws IOException {
        root = folder.toRealPath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static FileServer start(Path folder, int port) throws IOException {
        return new FileServer(folder, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            if (!method.equals("GET") && !method.equals("HEAD")) {
                reply(ex, 405, "Method Not Allowed");
                return;
            }
            Path file = find(ex.getRequestURI().getPath());
            if (file == null) {
                reply(ex, 404, "Not Found");
                return;
            }
            long size = Files.size(file);
            ex.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
            if (method.equals("HEAD")) {
                ex.getResponseHeaders().set("Content-Length", Long.toString(size));
                ex.sendResponseHeaders(200, -1);
                return;
            }
            ex.sendResponseHeaders(200, size == 0 ? -1 : size);
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(file, out);
            }
        } finally {
            ex.close();
        }
    }

    /** The regular file under the root for this (decoded) path, or null. */
    private Path find(String path) {
        try {
            Path p = root.resolve(path.replaceFirst("^/+", "")).normalize();
            if (!p.startsWith(root) || !Files.isRegularFile(p)) {
                return null;
            }
            p = p.toRealPath();                          // a link may not lead out either
            return p.startsWith(root) ? p : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".xml") || n.endsWith(".rss")) return "text/xml; charset=utf-8";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java FileServer.java <folder> <port>");
            System.exit(2);
        }
        FileServer s = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("FileServer: serving " + s.root + " on http://127.0.0.1:" + s.port() + "/");
    }
}
