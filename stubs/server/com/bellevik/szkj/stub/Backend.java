// Stands in for the app's backend server (and WeChat's token endpoint): HTTP on 127.0.0.1 over Api.
package com.bellevik.szkj.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class Backend {
    public final Api api;
    public final int port;
    private final HttpServer server;

    public Backend(int port) throws IOException {
        api = new Api(System.getProperty("findjob.seed", "stubs/server/seed.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        this.port = server.getAddress().getPort();
        api.base = "http://127.0.0.1:" + this.port + "/";
    }

    public static void main(String[] args) throws Exception {
        Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + b.port);
        Thread.currentThread().join();
    }

    /**
     * Starts one stand-in per JVM (whatever class loader asks) and points the app at it through
     * the findjob.host and findjob.wxhost properties. Returns the port.
     */
    public static int startOnce() {
        synchronized (System.getProperties()) {
            String port = System.getProperty("findjob.stub.port");
            if (port == null) {
                Backend[] made = new Backend[1];
                // Started from a daemon thread, so the server's threads do not keep a test JVM alive.
                Thread t = new Thread(() -> {
                    try {
                        made[0] = new Backend(0);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                });
                t.setDaemon(true);
                t.start();
                try {
                    t.join();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                port = String.valueOf(made[0].port);
                System.setProperty("findjob.stub.port", port);
                System.setProperty("findjob.host", "http://127.0.0.1:" + port);
                // In the real service, WeChat's token endpoint is its own HTTPS host; here
                // findjob.wxhost names the same loopback HTTP server as findjob.host, so both the
                // app's backend calls and its WeChat token calls reach this one Api.
                System.setProperty("findjob.wxhost", "http://127.0.0.1:" + port);
            }
            return Integer.parseInt(port);
        }
    }

    /** The last check number "sent" by SMS to this phone, or null. Readable from any class loader. */
    public static String lastSmsCode(String phone) {
        return System.getProperty("findjob.sms." + phone);
    }

    /** The next request whose path holds this text is answered 500 with no body, as a failing server would. */
    public static void failNext(String pathPart) {
        System.setProperty("findjob.fail", pathPart);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            List<String> seg = new ArrayList<>();
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath();
            String fail = System.getProperty("findjob.fail");
            if (fail != null && path.contains(fail)) {
                System.clearProperty("findjob.fail");
                ex.sendResponseHeaders(500, -1);
                return;
            }
            for (String s : path.split("/")) {
                if (!s.isEmpty()) seg.add(decode(s, false));
            }
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), form);
            String host = ex.getRequestHeaders().getFirst("Host");
            Object out = api.handle(seg, form, host == null ? null : "http://" + host + "/");
            byte[] body;
            String type;
            if (out instanceof byte[]) {
                body = (byte[]) out;
                String name = String.join("/", seg);
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                        : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            } else {
                body = String.valueOf(out).getBytes(StandardCharsets.UTF_8);
                type = out instanceof JSONObject ? "application/json; charset=utf-8" : "text/html; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(out == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    static void parseForm(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            into.put(decode(i < 0 ? kv : kv.substring(0, i), true), i < 0 ? "" : decode(kv.substring(i + 1), true));
        }
    }

    /** Percent-decodes as UTF-8; raw bytes above 127 (sent unencoded) pass through as bytes. */
    static String decode(String s, boolean form) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+' && form) {
                b.write(' ');
            } else if (c > 255) {
                b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            } else {
                b.write(c);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }
}
