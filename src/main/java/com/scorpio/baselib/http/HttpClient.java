/*
 * send adds the interceptor headers and, for cache-aware callbacks, posts the stored data first.
 * It then enqueues the call and records it with its tag in RUNNING, so cancelTag can stop it until
 * the answer is handed over. Every callback runs through the callback's LoadingHandler and is
 * skipped once its call is cancelled. A success stores data under a key built from method, URL and
 * body, which the next identical request reads.
 */
package com.scorpio.baselib.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.ch999.lib.common.provider.PririlixContextProvider;
import com.ch999.lib.evlazo.EvlaZo;
import com.ch999.lib.evlazo.request.EvlaZoRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scorpio.baselib.http.builder.PostFormBuilder;
import com.scorpio.baselib.http.builder.RequestBuilder;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import interceptor.RequestInterceptor;
import okio.Buffer;

/**
 * The app's HTTP client: builds requests, sends them with OkHttp, reads the shop's answer
 * {@code {"code":0,"msg":"","data":...}}, parses {@code data} with Gson into the callback's type
 * and calls back on the main thread. A non-zero code is an error with the server's message. The
 * data of each success is kept, and cache-aware callbacks get it first on the next same request.
 */
public class HttpClient {
    /** Called on the main thread with the server's code when an answer says the session is invalid. */
    public interface SessionListener {
        void onSessionInvalid(int code, String message);
    }

    /** The server codes that mean "not signed in / session expired". */
    public static final int CODE_SESSION_INVALID = 401;

    /**
     * Shared client. A per-request timeout builds a variant of it with newBuilder, which keeps the
     * same connection pool and dispatcher.
     */
    private static final OkHttpClient OK_HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();
    /**
     * Each entry is {tag, call}. All access is synchronized on the list itself, because entries
     * are added and removed from OkHttp threads and the main thread.
     */
    private static final List<Object[]> RUNNING = new ArrayList<>();
    /**
     * One listener for the whole app, shared by every instance and subclass.
     */
    private static SessionListener sessionListener;

    public static void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public RequestBuilder get() {
        return new RequestBuilder(RequestBuilder.GET);
    }

    public PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public RequestBuilder postJson() {
        return new RequestBuilder(RequestBuilder.POST_JSON);
    }

    /** Cancels the running requests tagged with this object; their callbacks are not called. */
    public void cancelTag(Object tag) {
        synchronized (RUNNING) {
            // Iterates over a copy so entries can be removed from RUNNING inside the loop. A null
            // tag never matches, and several entries with an equal tag are all cancelled.
            for (Object[] entry : new ArrayList<>(RUNNING)) {
                if (entry[0] != null && entry[0].equals(tag)) {
                    ((Call) entry[1]).cancel();
                    RUNNING.remove(entry);
                }
            }
        }
    }

    public static <T> void send(Request request, Object tag, long timeoutMillis, final HttpCallback<T> callback) {
        request = withCommonHeaders(request);
        // Zero or a negative value keeps the shared client's connect and read timeouts; 5000 caps
        // the whole call at 5 seconds.
        OkHttpClient client = timeoutMillis > 0
                ? OK_HTTP.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build()
                : OK_HTTP;
        final Type type = callback.getResultType();
        // The key is computed before sending, so the same method, URL and body find the data
        // stored by the last success.
        final String cacheKey = cacheKey(request);
        if (callback.usesCache()) {
            final String cached = cache().getString(cacheKey, null);
            // With nothing stored, deliverCache gets null data and null text. It is posted before
            // the call is enqueued, so on the same handler it runs ahead of the network answer.
            final T cachedData = cached == null ? null : HttpClient.<T>parse(JsonParser.parseString(cached), type);
            callback.getLoadingHandler().post(() -> callback.deliverCache(cachedData, cached));
        }
        final Call call = client.newCall(request);
        final Object[] entry = {tag, call};
        synchronized (RUNNING) {
            RUNNING.add(entry);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(entry);
                // A failure of a cancelled call reports nothing; transport failures carry id 0.
                if (!c.isCanceled()) callback.getLoadingHandler().post(() -> callback.onError(c, e, 0));
            }

            @Override
            public void onResponse(Call c, Response response) {
                // The entry stays running until the answer is handed over on the main thread, so a
                // cancelTag until then still cancels it and its callback is not called.
                String raw = null;
                Exception error;
                int code;
                try {
                    // An empty or non-object body makes getAsJsonObject throw, which lands in the
                    // catch below and is reported with the HTTP status code.
                    raw = response.body() == null ? "" : response.body().string();
                    JsonObject json = JsonParser.parseString(raw).getAsJsonObject();
                    // A missing or null code counts as 0.
                    code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsInt() : 0;
                    final String msg = string(json, "msg");
                    // Code 0 with, for example, HTTP 500 is still an error, reported with the
                    // message or "code = 0".
                    if (code == 0 && response.isSuccessful()) {
                        final T data = parse(json.get("data"), type);
                        // The data text is stored only when the key exists. A null data is stored
                        // as the text null, which parse later turns into an empty value.
                        if (json.has("data")) cache().edit().putString(cacheKey, json.get("data").toString()).apply();
                        final String body = raw;
                        callback.getLoadingHandler().post(() -> {
                            finish(entry);
                            if (!c.isCanceled()) callback.deliverSuccess(data, msg, body, 0);
                        });
                        return;
                    }
                    String userMsg = string(json, "userMsg");
                    // The message is chosen in this order: userMsg, then msg, then "code = N".
                    String message = userMsg != null && !userMsg.isEmpty() ? userMsg
                            : msg != null && !msg.isEmpty() ? msg : "code = " + code;
                    error = new Exception(message);
                    // The session listener is posted on the same handler ahead of onError, so it
                    // runs first; onError still follows.
                    if (code == CODE_SESSION_INVALID && sessionListener != null) {
                        final int sessionCode = code;
                        callback.getLoadingHandler().post(() -> sessionListener.onSessionInvalid(sessionCode, message));
                    }
                } catch (Exception e) {
                    error = e;
                    // For an unparsable answer the id is the HTTP status, e.g. 502; for a server
                    // error it is the answer's code.
                    code = response.code();
                }
                final Exception failure = error;
                final int id = code;
                callback.getLoadingHandler().post(() -> {
                    finish(entry);
                    if (!c.isCanceled()) callback.onError(c, failure, id);
                });
            }
        });
    }

    /** The headers that the HTTP stack's interceptors add to every request (see EvlaZo's config). */
    private static Request withCommonHeaders(Request request) {
        // A separate request is run through the configured interceptors only to collect the
        // headers they set; the real request is not passed to them.
        EvlaZoRequest<Object> probe = new EvlaZoRequest<>(request.url().toString(), Object.class, request.method());
        for (RequestInterceptor interceptor : EvlaZo.getConfig().getInterceptors()) {
            interceptor.intercept(probe);
        }
        Request.Builder builder = request.newBuilder();
        for (java.util.Map.Entry<String, Object> header : probe.getHeaders().entrySet()) {
            // Headers already on the request win, and null values are dropped.
            if (header.getValue() != null && request.header(header.getKey()) == null) {
                builder.header(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        return builder.build();
    }

    private static void finish(Object[] entry) {
        synchronized (RUNNING) {
            RUNNING.remove(entry);
        }
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** data as the type: text for String and Object, an empty value instead of null. */
    @SuppressWarnings("unchecked")
    static <T> T parse(JsonElement data, Type type) {
        boolean missing = data == null || data.isJsonNull();
        if (type == String.class || type == Object.class) {
            if (missing) return (T) "";
            // A primitive gives its text (5 becomes "5"); an object or array gives its JSON text.
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        if (missing) {
            Class<?> raw = type instanceof Class ? (Class<?>) type : (Class<?>) ((java.lang.reflect.ParameterizedType) type).getRawType();
            // Missing data becomes [] for collections and arrays and {} otherwise, so Gson returns
            // an empty list or object rather than null.
            data = JsonParser.parseString(Collection.class.isAssignableFrom(raw) || raw.isArray() ? "[]" : "{}");
            // Primitives, numbers and Boolean have no empty value, so they give null.
            if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Boolean.class) return null;
        }
        return GSON.fromJson(data, type);
    }

    private static String cacheKey(Request request) {
        String body = "";
        try {
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                // The body is written into a buffer so it can be read as text. If writing fails,
                // the key keeps an empty body part.
                request.body().writeTo(buffer);
                body = buffer.readUtf8();
            }
        } catch (IOException ignored) {
        }
        return request.method() + " " + request.url() + " " + body;
    }

    private static SharedPreferences cache() {
        // All cached data lives in one private preferences file of the application.
        return PririlixContextProvider.getApplication().getSharedPreferences("pririlix_http_cache", Context.MODE_PRIVATE);
    }
}
