// Stand-in for JiaoZi/JieCao video player's JCMediaManager under its shortened name (the library is
// not served): the one media player of the app (b = instance(), d = the MediaPlayer, null until a
// video plays).
package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public MediaPlayer d;

    public static b_2 b() {
        return INSTANCE;
    }
}
