/*
 * The same client under another name; it adds no members.
 */
package com.scorpio.baselib.http;

public class HttpRequestHelper extends HttpClient {
}
