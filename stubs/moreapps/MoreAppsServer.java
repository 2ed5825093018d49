// Stand-in for the more-apps server (not reachable here): a small HTTP server on the JDK's own that
// answers the form action game_images with the apps of the asked category, read from apps.tsv
// beside this file (category, name, image, package per line), and an error for any other action.
// A GET under /images/upload/games_images/ answers with the image file of that name beside apps.tsv.
// Run: java -cp target/classes moreapps.MoreAppsServer 8765 stubs/moreapps/apps.tsv
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MoreAppsServer {

    public static HttpServer start(int port, Path data) throws IOException {
        final List<String> apps = Files.readAllLines(data, StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            int status = 200;
            String reply;
            if ("game_images".equals(form.get("action"))) {
                reply = appsOf(apps, form.get("category"));
            } else {
                status = 400;
                reply = "{\"error\":\"unknown action\"}";
            }
            send(exchange, status, "application/json", reply.getBytes(StandardCharsets.UTF_8));
        });
        final String images = "/images/upload/games_images/";
        server.createContext(images, exchange -> {
            Path image = data.resolveSibling(exchange.getRequestURI().getPath().substring(images.length()));
            if (!Files.isRegularFile(image)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, 200, "image/png", Files.readAllBytes(image));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String appsOf(List<String> apps, String category) {
        StringBuilder json = new StringBuilder("[");
        for (String line : apps) {
            String[] fields = line.split("\t");
            if (fields.length == 4 && fields[0].equals(category)) {
                if (json.length() > 1) {
                    json.append(',');
                }
                json.append("{\"name\":").append(quote(fields[1]))
                        .append(",\"image\":").append(quote(fields[2]))
                        .append(",\"package\":").append(quote(fields[3])).append('}');
            }
        }
        return json.append(']').toString();
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }
}
