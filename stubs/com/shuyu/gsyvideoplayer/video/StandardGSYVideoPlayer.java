// Plain stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not the real player): a FrameLayout that plays the
// file with android.media.MediaPlayer and holds small back and full-screen buttons.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.IOException;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    private float speed = 1f;
    private MediaPlayer player;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        addView(backButton);
        addView(fullscreenButton);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        this.speed = speed;
    }

    /** Plays the file set up last from its start, at the chosen speed. */
    public void startPlayLogic() {
        if (player != null) GSYVideoManager.release(player);
        player = new MediaPlayer();
        GSYVideoManager.add(player);
        try {
            player.setDataSource(url);
            player.prepare();
        } catch (IOException e) {
            return;
        }
        if (speed != 1f) player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        player.start();
    }
}
