// Stand-in for JiaoZi/JieCao video player's JCMediaManager (the library is not served): the one
// media player of the app (d = the MediaPlayer, under its shortened name, null until a video plays).
package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

public class JCMediaManager {
    private static final JCMediaManager INSTANCE = new JCMediaManager();
    public MediaPlayer d;

    public static JCMediaManager instance() {
        return INSTANCE;
    }
}
