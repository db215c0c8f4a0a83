// Plain stand-in for the cloud speech SDK's SpeechSynthesizer: no cloud voice. A preview only reports
// its progress; synthesizeToUri writes a plain tone WAV whose length grows with the text. Callbacks
// come on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int RATE = 8000;
    private static final int STEP_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean speaking;
    // Bumped by stopSpeaking, so steps of an earlier run are dropped.
    private int generation;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(0));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /** Preview: begin, ten progress steps, then completion; stopSpeaking ends it silently. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        speaking = true;
        listener.onSpeakBegin();
        steps(10, percent -> {
            listener.onSpeakProgress(percent, 0, text.length());
            if (percent == 100) {
                speaking = false;
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    /** Writes the WAV at once, then reports buffer progress up to 100 and completion. */
    public int synthesizeToUri(String text, String uri, SynthesizerListener listener) {
        stopSpeaking();
        SpeechError error = null;
        try {
            writeWav(new File(uri), text.length());
        } catch (IOException e) {
            error = new SpeechError(e.toString());
        }
        SpeechError result = error;
        steps(5, percent -> {
            listener.onBufferProgress(percent, 0, text.length(), null);
            if (percent == 100) {
                listener.onCompleted(result);
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        generation++;
        speaking = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    /** A short worker posts count steps (as percents) to the main thread, 100 ms apart, until stopped. */
    private void steps(int count, Step step) {
        int run = generation;
        new Thread(() -> {
            for (int i = 1; i <= count; i++) {
                try {
                    Thread.sleep(STEP_MS);
                } catch (InterruptedException e) {
                    return;
                }
                int percent = i * 100 / count;
                handler.post(() -> {
                    if (run == generation) {
                        step.report(percent);
                    }
                });
            }
        }).start();
    }

    private interface Step {
        void report(int percent);
    }

    /** 16-bit mono 440 Hz tone, a quarter second per character (at least one second). */
    private static void writeWav(File file, int chars) throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        int samples = Math.max(RATE, chars * RATE / 4);
        int dataLen = samples * 2;
        byte[] out = new byte[44 + dataLen];
        put(out, 0, "RIFF");
        le(out, 4, 36 + dataLen, 4);
        put(out, 8, "WAVEfmt ");
        le(out, 16, 16, 4);
        le(out, 20, 1, 2);
        le(out, 22, 1, 2);
        le(out, 24, RATE, 4);
        le(out, 28, RATE * 2, 4);
        le(out, 32, 2, 2);
        le(out, 34, 16, 2);
        put(out, 36, "data");
        le(out, 40, dataLen, 4);
        for (int i = 0; i < samples; i++) {
            le(out, 44 + i * 2, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)), 2);
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(out);
        }
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void le(byte[] b, int at, int v, int n) {
        for (int i = 0; i < n; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
