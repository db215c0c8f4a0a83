/*
 * Robolectric tests that drive the app's speech screens from launch: the 15-second trial limit for
 * non-members, live transcription for members with its copy, share and history steps, the empty
 * history, parsing of result JSON, the handshake signature check, and the recorder's WAV file and
 * naming dialog. setUp resets the BackendServer and TranscriptionServer singletons, turns
 * paySwitch off and grants the audio and storage permissions before each test. A shadowed
 * AudioRecord source fills every read with a fixed square wave and adds what it handed out to
 * samplesRead, which tests use to tell how much audio the app pulled. Dialogs are detected by
 * counting shown TextViews with a given text.
 */
package com.lanrilia.voice2text;

import static com.lanrilia.voice2text.TestUtil.app;
import static com.lanrilia.voice2text.TestUtil.next;
import static com.lanrilia.voice2text.TestUtil.click;
import static com.lanrilia.voice2text.TestUtil.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text.ui.second.VoiceToTextActivity;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import standin.BackendServer;
import standin.TranscriptionServer;

@RunWith(RobolectricTestRunner.class)
public class SpeechJobsTest {
    /**
     * Exact text of the trial-over dialog; count() compares whole TextView texts, so it must match
     * character for character.
     */
    private static final String TRIAL_OVER = "试用已结束，开通会员即可使用";
    /**
     * Total shorts handed to the app by the shadowed microphone across every read; each test
     * instance starts it at zero.
     */
    private final AtomicLong samplesRead = new AtomicLong();

    @Before
    public void setUp() {
        // Both singletons keep state between tests, so they are reset first; paySwitch is set
        // after the reset so the reset cannot undo it.
        BackendServer.get().reset();
        BackendServer.get().paySwitch = "0";
        TranscriptionServer.get().reset();
        // Granted up front so recording and file writing do not stop at a permission prompt.
        shadowOf((Application) app()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Microphone: a square wave of +-2000 (66 dB), each read taking sleepMs. */
    private void microphone(long sleepMs) {
        // Tests call this before opening any screen, so the app's first read already gets this
        // wave.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] a, int off, int n, boolean blocking) {
                // The sign flips every 8 indices, e.g. 0–7 give 2000 and 8–15 give -2000, a period
                // of 16 samples; 20·log10(2000) ≈ 66 dB. The index restarts at 0 on every read, so
                // each read begins at +2000.
                for (int i = 0; i < n; i++) a[off + i] = (short) ((i / 8) % 2 == 0 ? 2000 : -2000);
                // Counted before the sleep, so a waiting test sees the samples as soon as they are
                // filled.
                samplesRead.addAndGet(n);
                try {
                    // Paces how fast audio arrives; 0 means reads return at once. An interrupt
                    // only ends the sleep early and the read still returns n.
                    Thread.sleep(sleepMs);
                } catch (InterruptedException ignored) {
                }
                // Always reports all n samples, so the app never sees a short or failed read.
                return n;
            }
        });
    }

    /**
     * Depth-first walk adding each TextView whose whole text equals text and which isShown, so it
     * and all its ancestors are visible; the one list is passed through the recursion and
     * returned.
     */
    private static List<TextView> texts(View v, String text, List<TextView> out) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), text, out);
        return out;
    }

    private static int count(Activity a, String text) {
        // Number of shown matches anywhere under the window's decor view; 0 means the text is not
        // on screen.
        return texts(a.getWindow().getDecorView(), text, new ArrayList<>()).size();
    }

    /** From the app's start: Find tab, log in, Find tab again, speech to text. Returns {main, speech}. */
    private static Activity[] openSpeechToText(String phone, boolean paid) {
        // signIn yields the main screen; the two clicks pick the tab and then the speech-to-text
        // entry, and next(main) returns the screen that entry started.
        Activity main = TestUtil.signIn(phone, paid);
        click(main, R.id.rl_main_menu_two);
        click(main, R.id.constraintLayout5);
        return new Activity[]{main, next(main)};
    }

    @Test
    public void trialStopsAt15SecondsThenEveryTapShowsTheTrialOverDialog() {
        microphone(0);
        Activity speech = openSpeechToText("13800000001", false)[1];
        click(speech, R.id.start_rec);
        // The trial ends by itself without a second tap, and exactly one dialog must be shown.
        waitUntil(() -> count(speech, TRIAL_OVER) == 1);
        // 15 × 16000 = 240000 samples, matching 15 seconds at 16000 samples a second; exact
        // equality means not one sample was read past the limit.
        assertEquals(15 * 16000, samplesRead.get());
        assertTrue(SPUtils.getSharedBooleanData(speech, "isTrialed"));
        click(speech, R.id.start_rec);
        // The first dialog was never dismissed, so a second tap adds another and the count reaches
        // 2; the unchanged total below shows no new recording began.
        waitUntil(() -> count(speech, TRIAL_OVER) == 2);
        assertEquals(15 * 16000, samplesRead.get());
    }

    @Test
    public void memberTranscribesSavesCopiesSharesAndListsHistory() {
        microphone(1); // a second of sound every 25 ms: results come less than 40 ms apart
        // paid=true signs in as a member, so no trial limit applies, as the zero trial-dialog
        // count below confirms.
        Activity[] screens = openSpeechToText("13800000002", true);
        Activity speech = screens[1];
        click(speech, R.id.start_rec);
        EditText field = speech.findViewById(R.id.text_result);
        // Results are appended into this one field; waiting for the eighth-second result ensures
        // at least eight arrived before stopping.
        waitUntil(() -> field.getText().toString().contains("[8.0秒 响度66]"));
        // The second tap on the same control stops the recording.
        click(speech, R.id.start_rec);
        waitUntil(() -> true);
        // 32000 bytes are 16000 16-bit samples that reached TranscriptionServer.
        assertTrue(TranscriptionServer.get().bytesReceived.get() >= 32000);
        assertEquals(0, count(speech, TRIAL_OVER));
        String text = field.getText().toString();
        StringBuilder each = new StringBuilder();   // every result, none dropped
        // Builds "[1.0秒 响度66][2.0秒 响度66]…" until it is at least as long as text; exact equality
        // then fails on any gap, repeat, reordering or extra text.
        for (int i = 1; each.length() < text.length(); i++) each.append("[").append(i).append(".0秒 响度66]");
        assertEquals(each.toString(), text);

        // the result page copies and shares the text
        click(speech, R.id.finish);
        // finish opens the result page, which must hold the same text unchanged.
        Activity result = next(speech);
        assertEquals(text, ((EditText) result.findViewById(R.id.text_result)).getText().toString());
        // The primary clip's first item must hold the full text after this click.
        click(result, R.id.textView7);
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(result, R.id.share);
        // Sharing goes through a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying the
        // text.
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));

        // the history lists the saved text
        click(screens[0], R.id.rl_main_menu_one);
        // screens[0] is still the main screen; history must now hide the empty picture and list
        // one entry equal to the transcribed text.
        click(screens[0], R.id.imageButton);
        Activity history = next(screens[0]);
        assertEquals(View.GONE, history.findViewById(R.id.empty).getVisibility());
        RecyclerView rv = history.findViewById(R.id.rv_history);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(text, ((TextView) rv.getChildAt(0).findViewById(R.id.history_text)).getText().toString());
    }

    @Test
    public void historyShowsTheEmptyPictureWhenNothingWasSaved() {
        // A fresh first launch without signing in or recording, so nothing has been saved.
        Activity main = TestUtil.agreeOnFirstLaunch();
        click(main, R.id.imageButton);
        Activity history = next(main);
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty).getVisibility());
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }

    @Test
    public void getContentReadsType0WordsOnly() {
        // The words sit at cn.st.rt[].ws[].cw[].w, with type "0"; each w is appended in order.
        String words = "{\"cn\":{\"st\":{\"type\":\"0\",\"rt\":[{\"ws\":[{\"cw\":[{\"w\":\"你\"}]},{\"cw\":[{\"w\":\"好\"}]}]}]}}}";
        assertEquals("你好", VoiceToTextActivity.getContent(words));
        // Same JSON with type "1" yields an empty string, not the words.
        assertEquals("", VoiceToTextActivity.getContent(words.replace("\"0\"", "\"1\"")));
        // Input that is not JSON comes back unchanged.
        assertEquals("not json", VoiceToTextActivity.getContent("not json"));
    }

    private static String firstMessage(String params) {
        // Opens a websocket with the given query string appended, within a 5000 ms connect
        // timeout, and returns the first text message received.
        WebSocketSetting setting = new WebSocketSetting();
        setting.setConnectUrl("ws://rtasr.xfyun.cn/v1/ws" + params);
        setting.setConnectTimeout(5000);
        // One-element array so the listener, which only sees effectively final locals, can hand
        // the message out.
        String[] got = new String[1];
        WebSocketHandler.init(setting).addListener(new SimpleListener() {
            @Override
            public <T> void onMessage(String message, T data) {
                // Later messages are ignored; only the first is kept.
                if (got[0] == null) got[0] = message;
            }
        }).start();
        waitUntil(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void standInAcceptsOnlyTheAppsHandshakeSignature() {
        TranscriptionServer.get();
        // Params signed with the key the server expects get a "started" action; signing with
        // another key gets "error".
        assertTrue(firstMessage(VoiceToTextActivity.getHandShakeParams("YOUR_APP_ID", "YOUR_SECRET_KEY")).contains("\"action\":\"started\""));
        assertTrue(firstMessage(VoiceToTextActivity.getHandShakeParams("YOUR_APP_ID", "other")).contains("\"action\":\"error\""));
    }

    @Test
    public void recorderWritesTheSoundToAWavAndNamingRefusesEmptyAndTakenNames() throws Exception {
        microphone(10); // 40 ms of 48 kHz audio every 10 ms
        Activity main = TestUtil.signIn("13800000003", true);
        // A member reaches the recorder through floatingActionButton and then constraintLayout4 on
        // the screen that started.
        click(main, R.id.floatingActionButton);
        Activity hub = next(main);
        click(hub, R.id.constraintLayout4);
        Activity rec = next(hub);
        click(rec, R.id.shapeImageView4);   // nothing recorded yet: nothing to name
        assertEquals(0, count(rec, "录音名称"));
        click(rec, R.id.button);
        // 48000 samples are one second at 48 kHz, so the file should hold at least 96000 data
        // bytes of 16-bit audio.
        waitUntil(() -> samplesRead.get() >= 48000);
        click(rec, R.id.button);
        waitUntil(() -> count(rec, "录音名称") == 1);
        // The first entry of the rec folder under external storage and the app name is taken as
        // the recording.
        File dir = new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name) + "/rec");
        File wav = dir.listFiles()[0];
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            byte[] riff = new byte[4];
            in.readFully(riff);
            // A WAV file opens with the four ASCII bytes RIFF.
            assertEquals("RIFF", new String(riff));
            // Offset 24 holds the sample rate as a little-endian int, while readInt reads
            // big-endian, hence reverseBytes.
            in.seek(24);
            assertEquals(48000, Integer.reverseBytes(in.readInt()));
            // The header takes 44 bytes; 96000 data bytes are the 48000 samples waited for.
            assertTrue(wav.length() - 44 >= 96000);
            in.seek(44);
            // Each little-endian sample is swapped back; abs accepts both halves of the wave, so
            // only the amplitude 2000 is checked over the first 100 samples.
            for (int i = 0; i < 100; i++) assertEquals(2000, Math.abs(Short.reverseBytes(in.readShort())));
        }
        // Kept to prove the rename moves the same bytes.
        long length = wav.length();
        EditText input = rec.findViewById(com.kongzue.dialogx.R.id.txt_input);
        // A name of only spaces is refused and the file stays.
        input.setText("  ");
        click(rec, com.kongzue.dialogx.R.id.btn_selectPositive);
        assertTrue(wav.exists());
        // Occupies taken.wav so the next name collides and is refused.
        assertTrue(new File(dir, "taken.wav").createNewFile());
        input.setText("taken");
        click(rec, com.kongzue.dialogx.R.id.btn_selectPositive);
        assertTrue(wav.exists());
        // A free name renames the file: the old path is gone and the new file has the same length.
        input.setText("我的录音");
        click(rec, com.kongzue.dialogx.R.id.btn_selectPositive);
        assertFalse(wav.exists());
        assertEquals(length, new File(dir, "我的录音.wav").length());
        waitUntil(() -> count(rec, "录音名称") == 0);
        click(rec, R.id.shapeImageView4);   // already named: nothing left to name
        assertEquals(0, count(rec, "录音名称"));
        // Starts a new recording, then stops the activity; the start control showing again means
        // the recording ended.
        click(rec, R.id.button);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(rec);   // leaving ends the recording
        assertEquals(View.VISIBLE, rec.findViewById(R.id.start_rec).getVisibility());
    }
}
