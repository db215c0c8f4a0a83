// Replacement of the FFmpeg runner library's callback (com.mobile.ffmpeg.util): all calls come on the main thread.
package com.mobile.ffmpeg.util;

public interface FFmpegExecuteCallback {
    void onFFmpegStart();

    void onFFmpegProgress(Integer progress);

    void onFFmpegSucceed(String output);

    void onFFmpegFailed(String output);

    void onFFmpegCancel();
}
