package com.ch999.jiujibase.data;

/** A result handed through LiveData: the data on success, the failure's message otherwise. */
public class BaseObserverData<T> {
    private final boolean succ;
    private final T data;
    private final String msg;
    private boolean cache;
    private String key;
    private int type;

    private BaseObserverData(boolean succ, T data, String msg) {
        this.succ = succ;
        this.data = data;
        this.msg = msg;
    }

    /** Data that was read from the cache (true) or has just come from the server. */
    public static <T> BaseObserverData<T> obtainSuccData(T data, boolean isCache) {
        BaseObserverData<T> result = new BaseObserverData<>(true, data, "");
        result.cache = isCache;
        return result;
    }

    /** A success of the request named by key and type, with the answer's data text and message. */
    @SuppressWarnings("unchecked")
    public static <T> BaseObserverData<T> obtainSuccData(String extra, String extraMsg, String key, int type) {
        BaseObserverData<T> result = new BaseObserverData<>(true, (T) extra, extraMsg);
        result.key = key;
        result.type = type;
        return result;
    }

    public boolean isCache() {
        return cache;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public static <T> BaseObserverData<T> obtainSuccData(T data) {
        return new BaseObserverData<>(true, data, "");
    }

    public static <T> BaseObserverData<T> obtainFailData(String msg) {
        return new BaseObserverData<>(false, null, msg);
    }

    public static <T> BaseObserverData<T> obtainFailData(Exception e) {
        return new BaseObserverData<>(false, null, e == null ? "" : e.getMessage());
    }

    public boolean isSucc() {
        return succ;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
