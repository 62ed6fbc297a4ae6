/*
 * Runs HttpClientUtil against a JDK HttpServer on loopback, on a free port the system picks. Its
 * /echo handler writes back the method, the query, the content type and the body, so each test
 * compares a single string. The listener completes a future with the body, or with the code and
 * message, and each test waits on it for at most 5 seconds.
 */
package com.bravitor.ad.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravitor.ad.strategy.service.interfaces.ResponseListener;
import com.bravitor.ad.strategy.util.HttpClientUtil;
import com.bravitor.ad.strategy.util.HttpConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Requests reach a loopback server with their parameters or body. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientUtilTest {

    private HttpServer server;
    private String base;
    /**
     * Completed by whichever callback fires first; a later complete call would have no effect.
     */
    private final CompletableFuture<String> answer = new CompletableFuture<>();
    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onSuccess(String response) {
            answer.complete(response);
        }

        @Override
        public void onFail(int code, String message) {
            answer.complete(code + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Echoes the method, query, content type and body.
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A missing query or content type prints as null, and the expected strings include
            // that.
            byte[] echo = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body).getBytes(StandardCharsets.UTF_8);
            // Replies 200 with the exact body length. Paths with no registered context, such as
            // /missing, get a 404 from the server.
            exchange.sendResponseHeaders(200, echo.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(echo);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getSendsMapAsQuery() throws Exception {
        HttpClientUtil.get(new HttpConfig().url(base + "/echo").map(Collections.singletonMap("packageName", "a.b")), listener);
        // GET sends the map as the query, with no content type and no body.
        assertEquals("GET packageName=a.b null ", answer.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void postSendsJsonBody() throws Exception {
        HttpClientUtil.post(new HttpConfig().url(base + "/echo").json("{\"k\":1}"), listener);
        // A json body is posted as application/json, and no query is sent.
        assertEquals("POST null application/json {\"k\":1}", answer.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void postSendsMapAsFormWithoutJson() throws Exception {
        HttpClientUtil.post(new HttpConfig().url(base + "/echo").map(Collections.singletonMap("k", "v")), listener);
        // Without json, post sends the map in the query and again as a form body.
        assertEquals("POST k=v application/x-www-form-urlencoded k=v", answer.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void non200ReachesOnFail() throws Exception {
        HttpClientUtil.get(new HttpConfig().url(base + "/missing"), listener);
        // A status other than 200 reaches onFail with the status code and the reason phrase.
        assertEquals("404 Not Found", answer.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void getConnectErrorReachesOnFail() throws Exception {
        // With the server stopped the connection fails, and onFail gets -1 with a message that
        // starts with the exception's class name.
        server.stop(0);
        HttpClientUtil.get(new HttpConfig().url(base + "/echo"), listener);
        assertTrue(answer.get(5, TimeUnit.SECONDS).startsWith("-1 java.net.ConnectException"));
    }

    @Test
    public void postConnectErrorReachesOnFail() throws Exception {
        server.stop(0);
        // A POST with a json body fails to connect in the same way and reports the same form of
        // message.
        HttpClientUtil.post(new HttpConfig().url(base + "/echo").json("{}"), listener);
        assertTrue(answer.get(5, TimeUnit.SECONDS).startsWith("-1 java.net.ConnectException"));
    }
}
