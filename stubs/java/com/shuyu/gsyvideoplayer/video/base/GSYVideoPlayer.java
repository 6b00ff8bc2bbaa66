// Stand-in for GSYVideoPlayer's player view (the library is not served; a video player is not
// rebuilt here): it keeps its play tag and position and whether it plays; the playing player is the
// video manager's listener, as in the library; the small window is only marked shown or hidden.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Point;
import android.widget.FrameLayout;

public class GSYVideoPlayer extends FrameLayout {
    private static GSYVideoPlayer playing;
    private String playTag = "";
    private int playPosition = -1;
    private boolean smallVideoShowing;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Starts playing; the player that played before stops. */
    public void startPlayLogic() {
        playing = this;
    }

    public boolean isInPlayingState() {
        return playing == this;
    }

    public VideoManager getGSYVideoManager() {
        return new VideoManager();
    }

    public GSYVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        smallVideoShowing = true;
        return this;
    }

    public void hideSmallVideo() {
        smallVideoShowing = false;
    }

    public boolean isSmallVideoShowing() {
        return smallVideoShowing;
    }

    /** The video manager: its listener is the playing player. */
    public static class VideoManager {
        public Object listener() {
            return playing;
        }
    }
}
