package com.selbevia.origo.network.apiendpoint;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * A request to the SDK's servers: its path, method, body with its content type, and headers.
 * The one-letter getters are the names that OrigoHttpClient calls.
 */
public class OrigoApiEndpoint {
    /** The content type of a body when the endpoint names none. */
    private static final String JSON = "application/json; charset=utf-8";

    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }

    private final String path;
    private final HttpMethod method;
    private final String body;
    private final String contentType;
    private final List<Pair<String, String>> headers;

    public OrigoApiEndpoint(String path, HttpMethod method) {
        this(path, method, "", JSON, Collections.<Pair<String, String>>emptyList());
    }

    public OrigoApiEndpoint(String path, HttpMethod method, List<Pair<String, String>> headers) {
        this(path, method, "", JSON, headers);
    }

    public OrigoApiEndpoint(String path, HttpMethod method, String body, List<Pair<String, String>> headers) {
        this(path, method, body, JSON, headers);
    }

    public OrigoApiEndpoint(String path, HttpMethod method, String body, String contentType,
                            List<Pair<String, String>> headers) {
        this.path = path;
        this.method = method;
        this.body = body == null ? "" : body;
        this.contentType = contentType;
        this.headers = headers == null ? Collections.<Pair<String, String>>emptyList() : headers;
    }

    /** The content type of the body. */
    public String a() {
        return contentType;
    }

    /** The body; empty for none. */
    public String b() {
        return body;
    }

    /** The headers. */
    public List<Pair<String, String>> c() {
        return headers;
    }

    /** The path below the server's base URL. */
    public String d() {
        return path;
    }

    /** The HTTP method. */
    public HttpMethod e() {
        return method;
    }
}
