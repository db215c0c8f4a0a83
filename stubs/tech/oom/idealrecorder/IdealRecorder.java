// Replacement of the idealrecorder library (tech.oom.idealrecorder): records PCM with android.media.AudioRecord
// on a reading thread, reports volume every interval, stops at the max record time (counted in recorded audio),
// and writes a WAV file when a path is set.
package tech.oom.idealrecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class IdealRecorder {
    private static final IdealRecorder INSTANCE = new IdealRecorder();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private RecordConfig config = new RecordConfig(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private long volumeInterval = 200;
    private long maxRecordTime = 6000;
    private StatusListener listener;
    private String recordFilePath;
    private volatile boolean recording;

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setVolumeInterval(long intervalMillis) {
        this.volumeInterval = intervalMillis;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTimeMillis) {
        this.maxRecordTime = maxRecordTimeMillis;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener listener) {
        this.listener = listener;
        return this;
    }

    public IdealRecorder setRecordFilePath(String path) {
        this.recordFilePath = path;
        return this;
    }

    public boolean start() {
        if (recording) {
            return false;
        }
        recording = true;
        final RecordConfig c = config;
        final StatusListener l = listener;
        final String path = recordFilePath;
        final long interval = volumeInterval, max = maxRecordTime;
        new Thread(() -> record(c, l, path, interval, max), "IdealRecorder").start();
        return true;
    }

    public void stop() {
        recording = false;
    }

    private void post(StatusListener l, Runnable r) {
        if (l != null) {
            main.post(r);
        }
    }

    private void record(RecordConfig c, StatusListener l, String path, long interval, long max) {
        int channels = c.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int frame = c.sampleRate / 25 * channels; // 40 ms of samples
        int minBuf = AudioRecord.getMinBufferSize(c.sampleRate, c.channelConfig, c.audioFormat);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(c.audioSource, c.sampleRate, c.channelConfig, c.audioFormat, Math.max(minBuf, frame * 2));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            recording = false;
            post(l, () -> l.onRecordError(1, e.toString()));
            return;
        }
        post(l, l::onStartRecording);
        String fileError = null;
        FileOutputStream out = null;
        if (path != null) {
            try {
                out = new FileOutputStream(path);
                out.write(new byte[44]);
            } catch (IOException e) {
                fileError = e.toString();
            }
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        short[] buffer = new short[frame];
        long samples = 0, lastVolumeAt = 0;
        long perSecond = (long) c.sampleRate * channels;
        while (recording && samples * 1000 / perSecond < max) {
            int n = audioRecord.read(buffer, 0, buffer.length);
            if (n < 0) {
                post(l, () -> l.onRecordError(n, "read error " + n));
                break;
            }
            if (n == 0) {
                continue;
            }
            short[] data = Arrays.copyOf(buffer, n);
            byte[] bytes = new byte[n * 2];
            double sum = 0;
            for (int i = 0; i < n; i++) {
                bytes[2 * i] = (byte) data[i];
                bytes[2 * i + 1] = (byte) (data[i] >> 8);
                sum += (double) data[i] * data[i];
            }
            all.write(bytes, 0, bytes.length);
            if (out != null) {
                try {
                    out.write(bytes);
                } catch (IOException e) {
                    fileError = e.toString();
                }
            }
            samples += n;
            if (l != null) {
                l.onRecordDataOnWorkerThread(data, n);
            }
            post(l, () -> l.onRecordData(data, n));
            if ((samples - lastVolumeAt) * 1000 / perSecond >= interval) {
                lastVolumeAt = samples;
                // loudness in dB of the mean square: quiet speech is in the 40s, loud in the 70s
                int volume = (int) (sum == 0 ? 0 : 10 * Math.log10(sum / n));
                post(l, () -> l.onVoiceVolume(volume));
            }
        }
        recording = false;
        audioRecord.stop();
        audioRecord.release();
        post(l, l::onStopRecording);
        byte[] pcm = all.toByteArray();
        post(l, () -> l.onRecordedAllData(pcm));
        if (path != null) {
            if (out != null) {
                try {
                    out.close();
                    writeWavHeader(new File(path), pcm.length, c.sampleRate, channels);
                } catch (IOException e) {
                    fileError = e.toString();
                }
            }
            String error = fileError;
            post(l, () -> {
                if (error == null) {
                    l.onFileSaveSuccess(path);
                } else {
                    l.onFileSaveFailed(error);
                }
            });
        }
    }

    private static void writeWavHeader(File file, int dataLength, int sampleRate, int channels) throws IOException {
        byte[] h = new byte[44];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(h).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes()).putInt(dataLength);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.write(h);
        }
    }

    public static class RecordConfig {
        public int audioSource;
        public int sampleRate;
        public int channelConfig;
        public int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
