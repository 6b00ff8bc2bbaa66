/*
 * Client with no members of its own; everything is inherited.
 */
package com.scorpio.baselib.http;

public class HttpRequest extends HttpClient {
}
