package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend server (the host that param/ApiClient sends every call to),
 * which can't be had here. It is not a rebuild of that server: it binds 127.0.0.1 on a free
 * port and answers each request path from a JSON file in the data folder its caller names
 * (index/Module/filterList -> folder/index/Module/filterList.json; no file -> 404). It keeps
 * each request's path and body so that a run or a test can read what the app sent. Point the
 * app at it through the preference BASE_URL = getBaseUrl().
 */
public class BackendStandIn {

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final File dataDir;
    private final List<Request> requests = new ArrayList<>();
    private HttpServer server;

    public BackendStandIn(File dataDir) {
        this.dataDir = dataDir;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address for the BASE_URL preference, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests received so far, oldest first. */
    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        synchronized (this) {
            requests.add(new Request(exchange.getRequestMethod(), path, read(exchange.getRequestBody())));
        }
        File file = new File(dataDir, path + ".json");
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : ("no data for " + path).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file.isFile() ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
