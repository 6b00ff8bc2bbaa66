package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.LinkedHashMap

/**
 * Uploads files to a bucket with an upload token (fetched from the token url when none is given),
 * on a worker thread; the callback hears the uploaded addresses by key, on the main thread.
 */
class FileUploader private constructor(private val context: Context, private val tokenUrl: String?) {
    interface UploadCallback {
        fun onSuccess(urls: LinkedHashMap<String, String>)
        fun onFailure(message: String?)
    }

    class Builder(private val context: Context) {
        private var tokenUrl: String? = null

        fun tokenUrl(url: String) = apply { tokenUrl = url }
        fun build() = FileUploader(context.applicationContext, tokenUrl)
    }

    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())

    fun upload(bucket: String, files: LinkedHashMap<String, Uri>, callback: UploadCallback) = work(callback) {
        val token = gson.fromJson(data(request(tokenUrl ?: error("no token url"), "GET", null, null)), UploadTokenBean::class.java)
        send(token, bucket, files)
    }

    fun uploadWithToken(token: UploadTokenBean, bucket: String, retries: Int, files: LinkedHashMap<String, Uri>,
        callback: UploadCallback) = work(callback) {
        var attempt = 0
        var urls: LinkedHashMap<String, String>? = null
        while (urls == null) {
            try {
                urls = send(token, bucket, files)
            } catch (e: Exception) {
                if (attempt++ >= retries) throw e
            }
        }
        urls
    }

    private fun send(token: UploadTokenBean, bucket: String, files: LinkedHashMap<String, Uri>): LinkedHashMap<String, String> {
        val urls = LinkedHashMap<String, String>()
        for ((key, uri) in files) {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: error("cannot read $uri")
            val name = uri.lastPathSegment ?: key
            val address = "${token.uploadUrl}?bucket=$bucket&name=${URLEncoder.encode(name, "UTF-8")}"
            urls[key] = data(request(address, "POST", token.token, bytes)).asJsonObject.get("url").asString
        }
        return urls
    }

    private fun work(callback: UploadCallback, block: () -> LinkedHashMap<String, String>) {
        Thread {
            try {
                val urls = block()
                main.post { callback.onSuccess(urls) }
            } catch (e: Exception) {
                main.post { callback.onFailure(e.message) }
            }
        }.start()
    }

    /** The answer's data; a non-zero code fails with the server's message. */
    private fun data(answer: String) = gson.fromJson(answer, JsonObject::class.java).let {
        if (it.get("code")?.asInt != 0) error(it.get("userMsg")?.asString ?: it.get("msg")?.asString ?: "upload failed")
        it.get("data")
    }

    private fun request(url: String, method: String, token: String?, body: ByteArray?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            token?.let { connection.setRequestProperty("token", it) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/octet-stream")
                connection.outputStream.use { it.write(body) }
            }
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            return stream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = Builder(context)
    }
}
