/*
 * Keeps one shared record of which player floats in a small window, as a tag plus a list position,
 * where playPosition -1 means none. The show methods float a playing player and record it, the
 * hide methods check that record and then hide and clear it, and swapWindow exchanges a player
 * with the manager's current listener between their parent views.
 */
package com.ch999.lib.view.markdown.video

import android.graphics.Point
import android.view.ViewGroup
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

/**
 * 小窗控制器默认实现。
 */
object SmallVideoWindowManager : SmallVideoController {

    override var tag: Any? = null

    /**
     * -1 means nothing is recorded, and hideCurrentAndReset returns false early in that case.
     */
    override var playPosition: Int = -1

    override fun showSmallVideo(videoPlayer: GSYVideoPlayer?, tag: Any?, position: Int) {
        if (videoPlayer == null) {
            return
        }
        // Floats only when the playing video has this tag but sits at another position, for
        // example playing item 3 while called for item 5.
        if (videoPlayer.isInPlayingState && tag.toString() == videoPlayer.playTag && position != videoPlayer.playPosition) {
            showSmallVideo(videoPlayer)
            playPosition = videoPlayer.playPosition
            this.tag = tag
        }
    }

    override fun swapWindow(videoPlayer: GSYVideoPlayer?, tag: Any?, position: Int): Boolean {
        if (videoPlayer == null) {
            return false
        }
        // The manager's current listener is taken as the player to swap with, and it must match
        // the tag and position and still be playing.
        val placeholder = (videoPlayer.gsyVideoManager.listener() as? GSYVideoPlayer) ?: return false
        if (tag.toString() != placeholder.playTag || position != placeholder.playPosition || !placeholder.isInPlayingState) {
            return false
        }
        // Returns true without swapping when either view has no parent.
        val container = placeholder.parent as? ViewGroup ?: return true
        val player2Parent = videoPlayer.parent as? ViewGroup ?: return true
        container.removeView(placeholder)
        player2Parent.removeView(videoPlayer)
        container.addView(videoPlayer)
        player2Parent.addView(placeholder)
        return true
    }

    override fun hideCurrentAndReset(videoPlayer: GSYVideoPlayer?, tag: Any?, position: Int): Boolean {
        if (videoPlayer == null) {
            return false
        }
        if (playPosition == -1) {
            return false
        }
        if (tag == this.tag && position == playPosition) {
            videoPlayer.post { hideAndReset(videoPlayer) }
            return true
        }
        return false
    }

    override fun showIfPlaying(videoPlayer: GSYVideoPlayer?, tag: Any?) {
        if (videoPlayer == null) {
            return
        }
        if (videoPlayer.isInPlayingState) {
            showSmallVideo(videoPlayer)
            playPosition = videoPlayer.playPosition
            this.tag = tag
        }
    }

    override fun destroy() {
        resetState()
    }

    override fun hideIfCurrent(videoPlayer: GSYVideoPlayer?) {
        if (videoPlayer == null) {
            return
        }
        // Compares against the player's own tag property, not its playTag.
        if (tag == videoPlayer.tag && playPosition == videoPlayer.playPosition) {
            hideAndReset(videoPlayer)
        }
    }

    private fun showSmallVideo(player: GSYVideoPlayer) {
        player.showSmallVideo(Point(0, 0), true, true)
    }

    private fun hideAndReset(player: GSYVideoPlayer) {
        player.hideSmallVideo()
        resetState()
    }

    private fun resetState() {
        playPosition = -1
        tag = null
    }
}
