// Plain stand-in for GSYVideoPlayer's GSYVideoManager: keeps the MediaPlayers the stand-in player started.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final List<MediaPlayer> PLAYERS = new ArrayList<>();

    public static void add(MediaPlayer player) {
        PLAYERS.add(player);
    }

    public static void release(MediaPlayer player) {
        PLAYERS.remove(player);
        player.release();
    }

    /** Stops and releases every player started. */
    public static void releaseAllVideos() {
        for (MediaPlayer player : PLAYERS) player.release();
        PLAYERS.clear();
    }
}
