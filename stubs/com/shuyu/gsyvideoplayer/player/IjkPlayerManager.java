// Plain stand-in for GSYVideoPlayer's IjkPlayerManager: there is no ijkplayer, so the log level is only kept.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
