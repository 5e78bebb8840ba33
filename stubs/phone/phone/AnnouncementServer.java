package phone;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the announcement server: serves one JSON file on this machine (127.0.0.1) as
 * application/json on any path. A run points the app at it through the system property
 * HeliumVideoChangerApplication.ANNOUNCEMENT_URL_PROPERTY.
 */
public class AnnouncementServer {

    private final byte[] json;
    private HttpServer server;

    public AnnouncementServer(String json) {
        this.json = json.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * @param port the port to listen on, 0 for any free one
     * @return the URL the file is served at
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(json);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/announcements.json";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
