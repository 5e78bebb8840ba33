package phone;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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

    /**
     * Usage: AnnouncementServer FILE.json [PORT]; serves until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        String url = new AnnouncementServer(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).start(port);
        System.out.println(url);
    }
}
