// Replacement of the FFmpeg runner library (com.mobile.ffmpeg.util): runs each command (FFmpeg arguments without
// the program name) with the static FFmpeg binary that ws.schild:jave-nativebin-linux64 / -linux-arm64 ship.
package com.mobile.ffmpeg.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegAsyncUtils extends AsyncTask<String[], Integer, String> {
    private static File binary;
    private FFmpegExecuteCallback callback;
    private boolean failed;

    public void setCallback(FFmpegExecuteCallback callback) {
        this.callback = callback;
    }

    /** Copies the binary for this machine's architecture out of the class path once per process. */
    private static synchronized File binary() throws IOException {
        if (binary == null) {
            String arch = System.getProperty("os.arch");
            String name = arch.equals("aarch64") || arch.equals("arm64") ? "ffmpeg-aarch64" : "ffmpeg-amd64";
            File file = File.createTempFile("ffmpeg", "");
            file.deleteOnExit();
            try (InputStream in = FFmpegAsyncUtils.class.getResourceAsStream("/ws/schild/jave/nativebin/" + name)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            file.setExecutable(true);
            binary = file;
        }
        return binary;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) callback.onFFmpegStart();
    }

    @Override
    protected String doInBackground(String[]... commands) {
        StringBuilder output = new StringBuilder();
        Process process = null;
        try {
            for (String[] command : commands) {
                if (isCancelled()) break;
                List<String> args = new ArrayList<>();
                args.add(binary().getPath());
                args.addAll(Arrays.asList(command));
                process = new ProcessBuilder(args).redirectErrorStream(true)
                        .redirectInput(new File("/dev/null")).start();
                output.append(new String(process.getInputStream().readAllBytes()));
                if (process.waitFor() != 0) {
                    failed = true;
                    break;
                }
            }
        } catch (IOException | InterruptedException e) {
            failed = true;
            output.append(e);
            if (process != null) process.destroy();
        }
        return output.toString();
    }

    @Override
    protected void onPostExecute(String output) {
        if (callback == null) return;
        if (failed) callback.onFFmpegFailed(output);
        else callback.onFFmpegSucceed(output);
    }

    @Override
    protected void onCancelled(String output) {
        if (callback != null) callback.onFFmpegCancel();
    }
}
