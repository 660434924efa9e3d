/*
 * Stand-in for the app's ad-mode server, which can't be had here. It answers
 *   GET /network/index.php?package=P
 * with the word stored for P on one line (facebook, admob, alternate, only_facebook, only_admob
 * or ads_off), and an unknown package with 404 and an empty body.
 * The words come from a plain file of package=word lines.
 *
 * Start: java stubs/adserver/AdModeServer.java stubs/adserver/modes.txt 18080
 */
package adserver;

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

public class AdModeServer {

    public static void main(String[] args) throws IOException {
        start(args[0], Integer.parseInt(args[1]));
        System.out.println("Ad-mode stand-in on http://127.0.0.1:" + args[1]);
    }

    /**
     * Serves the words of the file on loopback at the port until the returned server is stopped.
     */
    public static HttpServer start(String modesFile, int port) throws IOException {
        final Map<String, String> modes = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(modesFile), StandardCharsets.UTF_8)) {
            int equals = line.indexOf('=');
            if (equals > 0) {
                modes.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/network/index.php", exchange -> {
            String word = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("package=")) {
                    word = modes.get(URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8));
                }
            }
            byte[] body = word == null ? new byte[0] : (word + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(word == null ? 404 : 200, word == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
