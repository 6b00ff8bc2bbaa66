package ch999.app.UI.helper

/** What a download tells on the main thread. */
interface DownloadCallback {
    fun onStart()

    /** The share already written, 0 to 1. */
    fun onProgress(progress: Float)

    fun onCompleted()

    fun onError(throwable: Throwable)
}
