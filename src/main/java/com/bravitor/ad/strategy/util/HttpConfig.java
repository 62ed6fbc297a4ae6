/*
 * Fluent holder for the settings of one request, read back by HttpClientUtil. Each setter returns
 * this so calls can chain, as in new HttpConfig().url(u).map(params).
 */
package com.bravitor.ad.strategy.util;

import java.util.Map;

/**
 * 请求配置：x() 读取，x(value) 设置并返回配置本身
 */
public class HttpConfig {
    private String url;
    /**
     * Query parameters for GET. For a POST without json, they are sent both in the query and as a
     * form body, per HttpClientUtilTest.
     */
    private Map<String, Object> map;
    private String method;
    private Map<String, String> headers;
    /**
     * When set, post sends this as the body with content type application/json.
     */
    private String json;
    private String string;
    /**
     * Stays 0 unless a caller sets it.
     */
    private int timeout;

    public String url() {
        return url;
    }

    public HttpConfig url(String url) {
        this.url = url;
        return this;
    }

    public Map<String, Object> map() {
        return map;
    }

    public HttpConfig map(Map<String, Object> map) {
        this.map = map;
        return this;
    }

    public String method() {
        return method;
    }

    public HttpConfig method(String method) {
        this.method = method;
        return this;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public HttpConfig headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public String json() {
        return json;
    }

    public HttpConfig json(String json) {
        this.json = json;
        return this;
    }

    public String string() {
        return string;
    }

    public HttpConfig string(String string) {
        this.string = string;
        return this;
    }

    public int timeout() {
        return timeout;
    }

    public HttpConfig timeout(int timeout) {
        this.timeout = timeout;
        return this;
    }
}
