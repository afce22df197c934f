/*
 * Serves points read from two-field file lines over loopback HTTP; for the last sh_govahiname
 * value in the query it returns a UTF-8 HTML page, status 200 even when not found.
 */
package service;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the negative-points service: answers GET ?sh_govahiname=N from "licence-number points" lines. */
public class NegativePointsServer {
    public static HttpServer start(int port, Path records) throws IOException {
        Map<String, String> points = new HashMap<>();
        for (String line : Files.readAllLines(records)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 2) {
                points.put(fields[0], fields[1]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String number = null;
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("sh_govahiname=")) {
                    number = pair.substring("sh_govahiname=".length());
                }
            }
            String found = points.get(number);
            byte[] page = (found == null ? "<p>این شماره گواهینامه یافت نشد.</p>"
                    : "<p>نمره منفی: <b>" + found + "</b></p>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }
}
