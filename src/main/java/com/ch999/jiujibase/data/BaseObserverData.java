package com.ch999.jiujibase.data;

/** A result handed through LiveData: the data on success, the failure's message otherwise. */
public class BaseObserverData<T> {
    private final boolean succ;
    private final T data;
    private final String msg;

    private BaseObserverData(boolean succ, T data, String msg) {
        this.succ = succ;
        this.data = data;
        this.msg = msg;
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
