package com.scorpio.mylib.ottoBusProvider;

/**
 * An event on the app's bus: its kind (read as action, type or code), a text, an int and an
 * object (read as object or data).
 */
public class BusEvent {
    private int action;
    private String content;
    private int intValue;
    private Object object;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getType() {
        return action;
    }

    public void setType(int type) {
        this.action = type;
    }

    public int getCode() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getData() {
        return object;
    }
}
