/*
 * Sends one GET through HttpClient for each enqueue call and stores the outcome in the given
 * LiveData, wrapped by d1_2.success or d1_2.failure. The Class passed to create is what
 * HttpCallback parses the answer into, through getResultType.
 */
package net;

import androidx.lifecycle.MutableLiveData;

import com.scorpio.baselib.http.HttpClient;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;

import java.lang.reflect.Type;

import kotlin.d1_2;
import okhttp3.Call;
import okhttp3.Request;

/** A GET whose parsed answer (or failure) is posted to a LiveData instead of a callback. */
public final class LiveDataRequest<T> {
    private final String url;
    private final Class<T> type;

    private LiveDataRequest(String url, Class<T> type) {
        this.url = url;
        this.type = type;
    }

    public static <T> LiveDataRequest<T> create(String url, Class<T> type) {
        return new LiveDataRequest<>(url, type);
    }

    public void enqueue(MutableLiveData<d1_2<T>> liveData) {
        HttpClient.send(new Request.Builder().url(url).get().build(), null, 0, new HttpCallback<T>(null, new LoadingHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // LiveData.setValue throws off the main thread, so both outcomes rely on these
                // callbacks arriving there.
                liveData.setValue(d1_2.failure(e));
            }

            @Override
            public void deliverSuccess(T data, String msg, String raw, int code) {
                liveData.setValue(d1_2.success(data));
            }

            @Override
            public Type getResultType() {
                return type;
            }
        });
    }
}
