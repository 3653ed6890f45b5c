/*
 * Stand-in for the policy server (not reachable here): answers POST /api/getPolicyInfo with the
 * page that pages.tsv lists for the posted umengid and channelId, or code 404 for an unknown pair.
 * Start: java stubs/policyserver/PolicyServer.java [port, default 8089] (from the repository root).
 */
package policyserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class PolicyServer {
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    /** Table: one line per page, "umengid TAB channelId TAB pageUrl". */
    public static HttpServer start(int port) throws IOException {
        Map<String, String> pages = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/policyserver/pages.tsv"))) {
            String[] cells = line.split("\t");
            if (cells.length == 3) {
                pages.put(cells[0] + "\t" + cells[1], cells[2]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/getPolicyInfo", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            String page = pages.get(form.get("umengid") + "\t" + form.get("channelId"));
            String json = page == null ? "{\"code\":404,\"msg\":\"no page\"}"
                    : "{\"code\":200,\"obj\":{\"pageUrl\":\"" + page.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}}";
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        });
        server.start();
        return server;
    }
}
