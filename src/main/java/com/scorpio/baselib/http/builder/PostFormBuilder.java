/*
 * Request builder fixed to form POST. Its setters are overridden only to return PostFormBuilder,
 * so a chain keeps access to boolParam. Each one delegates to RequestBuilder unchanged.
 */
package com.scorpio.baselib.http.builder;

import java.util.Map;

/** A form POST. */
public class PostFormBuilder extends RequestBuilder {
    public PostFormBuilder() {
        super(POST);
    }

    @Override
    public PostFormBuilder url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public PostFormBuilder param(String key, Object value) {
        super.param(key, value);
        return this;
    }

    @Override
    public PostFormBuilder addParam(String key, Object value) {
        super.addParam(key, value);
        return this;
    }

    @Override
    public PostFormBuilder intParam(String key, int value) {
        super.intParam(key, value);
        return this;
    }

    /**
     * A null Boolean is sent as an empty string; true and false are sent as "true" and "false".
     */
    public PostFormBuilder boolParam(String key, Boolean value) {
        super.param(key, value);
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, ?> values) {
        super.params(values);
        return this;
    }

    @Override
    public PostFormBuilder addHeader(String key, Object value) {
        super.addHeader(key, value);
        return this;
    }
}
