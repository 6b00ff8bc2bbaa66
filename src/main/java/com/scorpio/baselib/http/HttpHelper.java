/*
 * Adds cancel as another name for cancelTag on the client.
 */
package com.scorpio.baselib.http;

public class HttpHelper extends HttpClient {
    public void cancel(Object tag) {
        cancelTag(tag);
    }
}
