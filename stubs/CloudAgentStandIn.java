// Stand-in for CloudAgent, the hosted dialer: it rings no phone, and answers as its dial and
// add-campaign-data endpoints do. Start: java stubs/CloudAgentStandIn.java [port]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves /dial and /addCampaignData on localhost, port 8480 unless given, and always replies with
 * status 200: the fixed success text when api_key and the number parameter both have values, or an
 * error text otherwise.
 */
public class CloudAgentStandIn {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/dial", exchange -> answer(exchange, "customerNumber", "queued successfully"));
        server.createContext("/addCampaignData",
                exchange -> answer(exchange, "PhoneNumber", "<status>Number added successfully</status>"));
        server.start();
        System.out.println("CloudAgent stand-in listening on http://localhost:" + port);
    }

    private static void answer(HttpExchange exchange, String numberName, String success) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "?" + query);
        String reply = has(query, "api_key") && has(query, numberName) ? success
                : "<error>api_key and " + numberName + " are required</error>";
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean has(String query, String name) {
        return query != null && query.matches("(.*&)?" + name + "=[^&]+.*");
    }
}
