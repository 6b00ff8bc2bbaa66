// Stand-in for the map SDK's web service (a host library that is not rebuilt): asks the stand-in
// server (the host in the system property "pririlix.host") off the main thread and answers on it.
package com.ch999.lib.map.search;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class MapService {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MapService() {
    }

    /** Calls path with the given name/value pairs; answer gets the service's code (0: success, -1: no answer) and data. */
    static void call(String path, String[] params, AnswerListener answer) {
        WORKER.execute(() -> {
            int code;
            JsonElement data = null;
            try {
                HttpUrl.Builder url = HttpUrl.get(System.getProperty("pririlix.host", "") + "/map/v1/" + path).newBuilder();
                for (int i = 0; i + 1 < params.length; i += 2) {
                    url.addQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
                }
                try (Response response = HTTP.newCall(new Request.Builder().url(url.build()).build()).execute()) {
                    JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    code = reply.get("code").getAsInt();
                    data = reply.get("data");
                }
            } catch (Exception e) {
                code = -1;
            }
            int result = code;
            JsonElement body = data;
            MAIN.post(() -> answer.onAnswer(result, body));
        });
    }

    interface AnswerListener {
        void onAnswer(int code, JsonElement data);
    }
}
