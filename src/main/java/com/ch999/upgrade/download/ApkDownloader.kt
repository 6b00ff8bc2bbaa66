/*
 * Streams a URL into a file on a new thread per call, resuming from a byte offset with an HTTP
 * Range header. Each listener call is posted to the main looper in order: start with the expected
 * total, loading after each buffer, then complete with the path or fail with the message.
 */
package com.ch999.upgrade.download

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** Downloads a file on a worker thread; the listener hears start, progress and the end on the main thread. */
object ApkDownloader {
    interface DownloadListener {
        fun start(total: Long)
        fun loading(current: Long)
        fun complete(file: String?)
        fun fail(errorMsg: String?)
    }

    private val main = Handler(Looper.getMainLooper())

    /** From byte [from] on, appending to [file] when it is not 0. */
    fun download(url: String, listener: DownloadListener, file: File, from: Long) {
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                // Asks only for the rest when resuming; from 0 fetches the whole file.
                if (from > 0) connection.setRequestProperty("Range", "bytes=$from-")
                // Any non-2xx code, such as 404 or 416, ends in fail with the code in its message;
                // 200 and 206 both pass.
                if (connection.responseCode / 100 != 2) throw IllegalStateException("下载失败(${connection.responseCode})")
                // The content length counts only the bytes sent, so the offset is added. Resuming
                // at 1,000 of a 5,000-byte file reads 4,000, and total is 5,000.
                val total = from + connection.contentLengthLong
                main.post { listener.start(total) }
                var current = from
                // Appends only when resuming, so a download from 0 overwrites the file.
                connection.inputStream.use { input ->
                    FileOutputStream(file, from > 0).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            current += read
                            // A val copy is posted because a lambda holding current would read it
                            // later, after more bytes were added.
                            val loaded = current
                            main.post { listener.loading(loaded) }
                        }
                    }
                }
                main.post { listener.complete(file.path) }
            } catch (e: Exception) {
                // Any failure, including one mid-stream, ends in fail; bytes already written stay
                // in the file.
                main.post { listener.fail(e.message) }
            }
        }.start()
    }
}
