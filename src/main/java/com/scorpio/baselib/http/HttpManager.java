/*
 * Client whose newRequest starts a form POST, the same as post.
 */
package com.scorpio.baselib.http;

import com.scorpio.baselib.http.builder.PostFormBuilder;

public class HttpManager extends HttpClient {
    /** A form POST. */
    public PostFormBuilder newRequest() {
        return post();
    }
}
