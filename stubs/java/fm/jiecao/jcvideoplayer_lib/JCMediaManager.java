// Stand-in for JiaoZi/JieCao video player's JCMediaManager (the library is not served): the one
// media player of the app (mediaPlayer, null until a video plays).
package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

public class JCMediaManager {
    private static final JCMediaManager INSTANCE = new JCMediaManager();
    public MediaPlayer mediaPlayer;

    public static JCMediaManager instance() {
        return INSTANCE;
    }
}
