package com.ch999.lib.view.markdown.video

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

/**
 * The small video window of a list of markdown rows: a playing video whose row scrolls away goes on
 * in a small window, keyed by the list's tag and the row's position.
 */
interface SmallVideoController {
    var tag: Any?

    var playPosition: Int

    fun showSmallVideo(videoPlayer: GSYVideoPlayer?, tag: Any?, position: Int)

    fun swapWindow(videoPlayer: GSYVideoPlayer?, tag: Any?, position: Int): Boolean

    fun hideCurrentAndReset(videoPlayer: GSYVideoPlayer?, tag: Any?, position: Int): Boolean

    fun showIfPlaying(videoPlayer: GSYVideoPlayer?, tag: Any?)

    fun destroy()

    fun hideIfCurrent(videoPlayer: GSYVideoPlayer?)
}
