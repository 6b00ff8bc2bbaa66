/*
 * Client that adds jsonRequest and paramRequest as other names for starting a JSON POST and a form
 * POST.
 */
package com.scorpio.baselib.http;

import com.scorpio.baselib.http.builder.PostFormBuilder;
import com.scorpio.baselib.http.builder.RequestBuilder;

public class HttpUtils extends HttpClient {
    public RequestBuilder jsonRequest() {
        return postJson();
    }

    public PostFormBuilder paramRequest() {
        return post();
    }
}
