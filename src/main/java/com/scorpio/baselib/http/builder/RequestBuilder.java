/*
 * Collects method, address, parameters, headers, JSON text and tag. build turns them into an
 * OkHttp request wrapped in a RequestCall together with the tag. The method decides where
 * parameters go: GET and JSON POST put them in the query, while a form POST puts them in the body.
 * Addresses under the shop domain are redirected to the configured host first.
 */
package com.scorpio.baselib.http.builder;

import com.google.gson.Gson;
import com.scorpio.baselib.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import config.HostConfig;

/** Builds a GET, form POST or JSON POST request: address, parameters, body and tag. */
public class RequestBuilder {
    public static final String GET = "GET";
    public static final String POST = "POST";
    /**
     * Not an HTTP method; build sends it as a POST with a JSON body.
     */
    public static final String POST_JSON = "POST_JSON";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** The shop's own domain, whose hosts some requests name in full (m.shop.example, ...). */
    private static final String SHOP_DOMAIN = "shop.example";

    protected final String method;
    protected String url;
    protected Object tag;
    /**
     * Insertion order is kept in the query or form. A repeated key keeps its last value at its
     * first position.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected String content;

    public RequestBuilder(String method) {
        this.method = method;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** A null value is sent as an empty string. */
    public RequestBuilder param(String key, Object value) {
        // param("page", 2), for example, stores "2".
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public RequestBuilder addParam(String key, Object value) {
        return param(key, value);
    }

    public RequestBuilder intParam(String key, int value) {
        return param(key, value);
    }

    public RequestBuilder params(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                param(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public RequestBuilder addHeader(String key, Object value) {
        // Unlike param, a null header value is dropped rather than sent empty.
        if (value != null) headers.put(key, String.valueOf(value));
        return this;
    }

    /** The JSON body of a JSON POST, from an object (Gson). */
    public RequestBuilder body(Object body) {
        // A String is taken as already-written JSON; anything else is serialised with Gson.
        content = body instanceof String ? (String) body : new Gson().toJson(body);
        return this;
    }

    /** The JSON body of a JSON POST, as text. */
    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        // HttpUrl.get throws IllegalArgumentException for an address that is not a well-formed
        // http or https URL.
        HttpUrl parsed = HttpUrl.get(url);
        // A request to one of the shop's own hosts goes to the host setting when one is given.
        if (!HostConfig.getHost().isEmpty() && parsed.host().endsWith(SHOP_DOMAIN)) {
            // Scheme, host and port come from the setting, while path and query stay from the
            // original address.
            HttpUrl host = HttpUrl.get(HostConfig.getHost());
            parsed = parsed.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
        }
        Request.Builder builder = new Request.Builder();
        // Headers are set first and apply to every method. HttpClient later adds interceptor
        // headers only where these are absent.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (GET.equals(method)) {
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build()).get();
        } else if (POST_JSON.equals(method)) {
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build()).post(RequestBody.create(JSON, content == null ? "{}" : content));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            builder.url(parsed).post(form.build());
        }
        return new RequestCall(builder.build(), tag);
    }
}
