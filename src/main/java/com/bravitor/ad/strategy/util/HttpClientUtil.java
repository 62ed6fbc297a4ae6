/*
 * Sends HTTP GET and POST requests on a background executor and reports each outcome to a
 * ResponseListener. The public get and post only queue a task. sendGet and sendPost then build the
 * URL with buildUrl, which appends the HttpConfig map as a query string, set the method on the
 * config, open and configure the connection in buildConnection, and read the body on a 200 reply.
 * For POST, buildHeaders picks the body and Content-Type and stores the headers back into the
 * config before they are copied onto the connection. The config's method, timeout and headers are
 * written during a request.
 */
package com.bravitor.ad.strategy.util;

import android.util.Log;

import com.bravitor.ad.strategy.service.interfaces.ResponseListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpClientUtil {

    /**
     * Returns at once: sendGet runs as a task on the shared request executor, so the listener is
     * called from that task's thread, not the caller's.
     */
    public static void get(HttpConfig httpConfig, ResponseListener responseListener) {
        ThreadLoopUtils.getRequestExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                sendGet(httpConfig, responseListener);
            }
        });
    }

    public static void post(HttpConfig httpConfig, ResponseListener responseListener) {
        ThreadLoopUtils.getRequestExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                sendPost(httpConfig, responseListener);
            }
        });
    }

    /**
     * Calls the listener exactly once. It calls onSuccess with the body on 200, or onFail with the
     * status code and message for any other code, including other 2xx codes such as 204. If
     * anything throws, it calls onFail(-1, ...).
     */
    private static void sendGet(HttpConfig httpConfig, ResponseListener responseListener) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        try {
            String urlStr = buildUrl(httpConfig);
            URL url = new URL(urlStr);
            // Written into the config because buildConnection reads the method from it.
            httpConfig.method("GET");
            connection = buildConnection(url, httpConfig);
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                String line;
                // readLine drops line terminators, so a body with the lines "a" and "b" arrives as
                // "ab".
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                String response = result.toString();
                responseListener.onSuccess(response);
            } else {
                Log.e("HTTP_TAG", "request fail，code: " + responseCode);
                responseListener.onFail(responseCode, connection.getResponseMessage());
            }
        } catch (Exception e) {
            // An exception reaches the listener as onFail with code -1, as when no response came.
            Log.e("HTTP_TAG", "request Exception: " + e);
            responseListener.onFail(-1, e.toString());

        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e("HTTP_TAG", "request IOException: " + e);
            }
            if (null != connection) {
                connection.disconnect();
            }

        }
    }

    private static void sendPost(HttpConfig httpConfig, ResponseListener responseListener) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        StringBuilder result = new StringBuilder();
        try {

            String urlStr = buildUrl(httpConfig);
            URL url = new URL(urlStr);
            httpConfig.method("POST");
            connection = buildConnection(url, httpConfig);
            connection.setDoOutput(true);
            // 设置请求头
            String content = buildHeaders(httpConfig);
            // buildHeaders must run before this loop: it may replace a missing or empty header map
            // with one holding a default Content-Type, and the loop reads that stored map back
            // from the config. Headers must also be set before getOutputStream, which connects.
            if (httpConfig.headers() != null) {
                for (Map.Entry<String, String> entry : httpConfig.headers().entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // 写入请求数据
            writer = buildWriter(content, connection.getOutputStream());
            // 获取响应数据
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                String response = result.toString();
                responseListener.onSuccess(response);
            } else {
                // 请求失败，进行错误处理
                responseListener.onFail(responseCode, connection.getResponseMessage());
                Log.e("HTTP_TAG","request fail code: " + responseCode + ", msg is : " + connection.getResponseMessage());
            }
        } catch (Exception e) {
            Log.e("HTTP_TAG", "request Exception: " + e);
            responseListener.onFail(-1, e.toString());
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.e("HTTP_TAG", "request IOException: " + e);
            }
        }
    }

    /**
     * Chooses the POST body and its Content-Type. A non-empty json string is sent as is, with
     * application/json only when no headers were given. Otherwise the plain string is used, or
     * failing that the map encoded by mapToContent, and both of these set Content-Type to
     * application/x-www-form-urlencoded. A non-empty header map from the caller is changed in
     * place.
     */
    private static String buildHeaders(HttpConfig httpConfig) {
        Map<String, String> header = httpConfig.headers();
        if (header == null || header.isEmpty()) {
            header = new HashMap<>();
            header.put("Content-Type", "application/json");
        }
        String content = httpConfig.json();
        if (content == null || content.isEmpty()) {
            content = httpConfig.string();
            if (content == null || content.isEmpty()) {
                // If the map is null this throws, and sendPost reports it as onFail(-1, ...). The
                // same map has already been appended to the URL by buildUrl.
                content = MapUtils.mapToContent(httpConfig.map());
            }
            header.put("Content-Type", "application/x-www-form-urlencoded");
        }
        httpConfig.headers(header);
        return content;
    }

    /**
     * Writes and flushes the whole body before returning, so the request is sent before sendPost
     * asks for the response code. An IOException is rethrown as a RuntimeException, which sendPost
     * reports as onFail(-1). The writer is returned so sendPost can close it in its finally block.
     */
    private static BufferedWriter buildWriter(String content, OutputStream outputStream) {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream,
                StandardCharsets.UTF_8));
        try {
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return writer;
    }

    /**
     * Failures are only logged. The result is null if openConnection fails, and the caller's next
     * call on it then throws and is reported as onFail(-1). If setRequestMethod fails, the
     * connection keeps its default method.
     */
    private static HttpURLConnection buildConnection(URL url, HttpConfig config) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(config.method());
            // A timeout of 0 is replaced by 5000 and written back to the config, so connect and
            // read timeouts both become 5 seconds. Any other value, in milliseconds, is used as is
            // for both.
            if (config.timeout() == 0) {
                config.timeout(5000);
            }
            connection.setConnectTimeout(config.timeout());
            connection.setReadTimeout(config.timeout());

        } catch (ProtocolException e) {
            Log.e("HTTP_TAG", "ProtocolException: " + e);
        } catch (IOException e) {
            Log.e("HTTP_TAG", "IOException: " + e);
        }
        return connection;
    }

    /**
     * Without map params the URL is returned unchanged. With base URL base and map {a=1}, the
     * result is base?a=1. An encoding error is logged and the bare URL is kept.
     */
    public static String buildUrl(HttpConfig httpConfig) {
        String urlStr = httpConfig.url();
        Map<String, Object> urlParams = httpConfig.map();
        try {
            if (urlParams != null && !urlParams.isEmpty()) {
                String content = MapUtils.mapToContent(urlParams);
                urlStr = urlStr + "?" + content;
            }
        } catch (Exception e) {
            Log.e("HTTP_TAG", "build url error : " + e);
        }
        return urlStr;
    }

}
