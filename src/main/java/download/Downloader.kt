/*
 * Streams an HTTP download into a content or file Uri through the ContentResolver, built as
 * Downloader.url(...).saveTo(...).execute(...). execute calls onStart at once on the caller's
 * thread and opens the target there. It then copies the body on a new thread in 8 KB chunks. Every
 * later callback is posted to the main looper in the order raised, so all progress events arrive
 * before onCompleted or onError.
 */
package download

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import ch999.app.UI.helper.DownloadCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Downloads an address into a content or file [Uri]: the target is opened at once, the download runs
 * on a background thread, and the callback hears of it on the main thread. An answer other than 2xx
 * is an error.
 */
class Downloader private constructor(private val url: String) {
    private var context: Context? = null
    private var target: Uri? = null

    fun saveTo(context: Context, uri: Uri): Downloader = apply {
        this.context = context.applicationContext
        target = uri
    }

    /**
     * saveTo must come first: without it the !! checks throw inside the try, onError is posted and
     * nothing is downloaded.
     */
    fun execute(callback: DownloadCallback) {
        val main = Handler(Looper.getMainLooper())
        callback.onStart()
        val out = try {
            context!!.contentResolver.openOutputStream(target!!) ?: throw IOException("无法写入文件")
        } catch (e: Exception) {
            main.post { callback.onError(e) }
            return
        }
        thread {
            try {
                // use closes the output stream whether the copy finishes or throws, and this
                // happens before onCompleted is posted.
                out.use { stream ->
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("下载失败 ${response.code()}")
                        val body = response.body() ?: throw IOException("下载失败 无内容")
                        val total = body.contentLength()
                        val input = body.byteStream()
                        val buffer = ByteArray(8192)
                        var written = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            stream.write(buffer, 0, read)
                            written += read
                            // A body of unknown length reports -1, so no progress is sent. With
                            // 16384 bytes, the first 8192-byte read posts 0.5.
                            if (total > 0) {
                                val progress = written.toFloat() / total
                                main.post { callback.onProgress(progress) }
                            }
                        }
                    }
                }
                main.post { callback.onCompleted() }
            } catch (e: Throwable) {
                main.post { callback.onError(e) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun url(url: String): Downloader = Downloader(url)
    }
}
