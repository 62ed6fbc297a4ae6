/*
 * Stand-in for the maker's ad config server, which can't be had: on the config path it answers the
 * strategy file that it keeps for the requested package (<dir>/<packageName>.json), and 404 for a
 * package that it has none for. Run: java -cp target/classes com.bravitor.ad.strategy.server.AdConfigServer PORT [DIR]
 */
package com.bravitor.ad.strategy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class AdConfigServer {
    public static final String CONFIG_PATH = URI.create(com.bravitor.ad.strategy.constants.AdConstant.AD_CONFIG_URL).getPath();

    /** Starts on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, File strategyDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(CONFIG_PATH, exchange -> answer(exchange, strategyDir));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File strategyDir) throws IOException {
        String packageName = null;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("packageName=")) {
                packageName = pair.substring("packageName=".length());
            }
        }
        File strategy = new File(strategyDir, packageName + ".json");
        boolean known = packageName != null && packageName.matches("[\\w.]+") && strategy.isFile();
        byte[] body = known ? Files.readAllBytes(strategy.toPath()) : ("no strategy for " + packageName).getBytes();
        exchange.sendResponseHeaders(known ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/strategy"));
        System.out.println("ad config server on http://127.0.0.1:" + server.getAddress().getPort() + CONFIG_PATH);
    }
}
