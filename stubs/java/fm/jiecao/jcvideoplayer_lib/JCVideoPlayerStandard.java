// Stand-in for the JieCao video player's standard view (the library is not served): a thumbnail
// (id thumb) over the video surface (id surface_container); setUp(url, screen, title) keeps
// the address, and the play button plays it with the shared MediaPlayer of JCMediaManager.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class JCVideoPlayerStandard extends FrameLayout {
    private String url;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        SurfaceView surface = new SurfaceView(context);
        FrameLayout surfaceContainer = new FrameLayout(context);
        surfaceContainer.setId(ch999.app.UI.R.id.surface_container);
        surfaceContainer.addView(surface);
        addView(surfaceContainer);
        ImageView thumb = new ImageView(context);
        thumb.setId(ch999.app.UI.R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumb);
        TextView play = new TextView(context);
        play.setText("▶");
        play.setTextSize(40);
        play.setTextColor(0xFFFFFFFF);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        play.setOnClickListener(v -> {
            thumb.setVisibility(GONE);
            play.setVisibility(GONE);
            play(surface);
        });
    }

    /**
     * This stub keeps only the address and ignores screen and title; the library's standard player
     * also shows the title and sets up its screen mode.
     */
    public boolean setUp(String url, int screen, Object... title) {
        this.url = url;
        return true;
    }

    private void play(SurfaceView surface) {
        JCMediaManager manager = JCMediaManager.instance();
        if (manager.mediaPlayer != null) manager.mediaPlayer.release();
        manager.mediaPlayer = new MediaPlayer();
        try {
            manager.mediaPlayer.setDataSource(url);
            manager.mediaPlayer.setDisplay(surface.getHolder());
            manager.mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            manager.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            manager.mediaPlayer.release();
            manager.mediaPlayer = null;
        }
    }
}
