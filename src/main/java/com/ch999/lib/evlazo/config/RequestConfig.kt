package com.ch999.lib.evlazo.config

import android.content.Context
import android.net.Uri
import app.net.convert.ResponseConverter
import java.io.File

/** What one request is: address, method, parameters, headers, body and its settings. */
interface RequestConfig {
    val url: String
    val method: String
    val tag: String?
    val params: Map<String, Any?>
    val headers: Map<String, Any?>
    val extras: Map<String?, Any?>
    val body: Any?
    val file: File?
    val uploadUri: Pair<Context, Uri>?
    val downloadUri: Pair<Context, Uri>?
    val connectTimeoutMillis: Long
    val readTimeoutMillis: Long
    val writeTimeoutMillis: Long
    val timeoutMillis: Long
    /** How long (seconds) a kept answer may stand in when the network fails; null: the configured default. */
    val maxCacheTimeSeconds: Long?
    val writeCache: Boolean
    val cacheDisabled: Boolean
    val responseConverter: ResponseConverter?
}
