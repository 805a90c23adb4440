package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend server (the host that param/ApiClient sends every call to),
 * which can't be had here. It is not a rebuild of that server: it binds 127.0.0.1 on a free
 * port and answers each request path from a JSON file in the data folder its caller names
 * (index/Module/filterList -> folder/index/Module/filterList.json; no file -> 404). It keeps
 * each request's path and body so that a run or a test can read what the app sent. Point the
 * app at it through the preference BASE_URL = getBaseUrl().
 * It also plays the two servers that App.initOss() names: the STS server is a path like any other
 * (its answer a data file), and the Aliyun OSS store answers the SDK's PUT of an object (path style:
 * bucket/objectKey, as the SDK sends it to an IP endpoint) by keeping the bytes it carried under
 * getObjectDir()/bucket/objectKey and answering as OSS answers a successful put. Point the app at
 * them through the preferences OSS_STS_URL and OSS_ENDPOINT.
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
    private File objectDir;

    public BackendStandIn(File dataDir) {
        this.dataDir = dataDir;
    }

    public void start() throws IOException {
        objectDir = Files.createTempDirectory("oss-objects").toFile();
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

    /** The folder that uploaded objects are kept under, as bucket/objectKey. */
    public File getObjectDir() {
        return objectDir;
    }

    /** The requests received so far, oldest first. */
    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] sent = read(exchange.getRequestBody());
        synchronized (this) {
            requests.add(new Request(exchange.getRequestMethod(), path, new String(sent, StandardCharsets.UTF_8)));
        }
        // Every PUT is stored and answered 200 here whatever its signature; OSS itself refuses a
        // request whose signature does not match.
        if ("PUT".equals(exchange.getRequestMethod())) {
            File object = new File(objectDir, path);
            object.getParentFile().mkdirs();
            Files.write(object.toPath(), sent);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(sent) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        File file = new File(dataDir, path + ".json");
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : ("no data for " + path).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file.isFile() ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The object's ETag as OSS gives it for a simple put: the MD5 of its bytes, upper-case hex. */
    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
