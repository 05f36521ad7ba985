/*
 * Serves PATH on loopback. POSTs go into a CopyOnWriteArrayList because the server's thread adds
 * while tests read, other methods get a 405 and are not recorded, and port 0 picks a free port.
 */
package pushserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server at the test push's path. The real one sends a unicast push to the
 * device tokens it is given; this one listens on 127.0.0.1, prints and keeps each body it gets, and
 * answers with a JSON reply. Start it with
 * {@code java -cp target/classes pushserver.PushTestServer [port]} (8080 by default).
 */
public class PushTestServer {

    public static final String PATH = "/cloud/push/umapi/pushandroidunicast";

    private final HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    public PushTestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post) {
                bodies.add(body);
                System.out.println("unicast push asked for: " + body);
            }
            byte[] reply = (post ? "{\"code\":200,\"msg\":\"pushed\"}" : "{\"code\":405,\"msg\":\"POST only\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(post ? 200 : 405, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    /** The base URL to give BaseModel.setBaseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The bodies of the POSTs taken so far. */
    public List<String> bodies() {
        return bodies;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PushTestServer server = new PushTestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("test push server at " + server.baseUrl());
    }
}
