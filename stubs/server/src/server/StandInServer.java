// Stand-in server for the app's backend (not the real backend): the JDK's HTTP server on loopback over seed.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Starts the server: args[0] the port (0 or absent: a free one), args[1] the seed file. */
public class StandInServer {

    interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    static final Map<String, Handler> routes = new HashMap<>();
    /** Paths that answer without a signed-in user. */
    static final Set<String> open = new HashSet<>();

    static void on(String path, Handler h) {
        routes.put(path, h);
    }

    static void open(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        Data.load(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        AuthApi.register();
        VoterApi.register();
        AreaApi.register();
        UserApi.register();
        ReportApi.register();
        ForumApi.register();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", StandInServer::serve);
        Data.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.start();
        System.out.println("Stand-in server listening on " + Data.base);
        System.out.flush();
    }

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] body;
        try {
            if (path.startsWith("uploads/")) {
                body = Data.picture(path);
                type = "image/png";
            } else {
                Handler h = routes.get(path);
                JSONObject reply;
                if (h == null) {
                    code = 404;
                    reply = Data.fail("0", "No such endpoint: " + path);
                } else {
                    Req r = new Req(read(ex.getRequestBody()) + "&" + ex.getRequestURI().getRawQuery());
                    synchronized (Data.class) {
                        r.user = Data.tokens.containsKey(r.p("authToken")) ? Data.user(Data.tokens.get(r.p("authToken"))) : null;
                        reply = r.user == null && !open.contains(path) ? Data.fail("0", "Invalid authToken, please sign in again") : h.handle(r);
                    }
                }
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = Data.fail("0", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** One request: its form fields (body and query) and the user its authToken names. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        JSONObject user;

        Req(String form) throws IOException {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** The field's value, "" when it was not sent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** A number field (a page, an age); dflt when absent or not a number. */
        int num(String name, int dflt) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }
}
