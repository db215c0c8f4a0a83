/*
 * Each test makes a media file with FFmpeg in the app's external files directory, opens one tool
 * screen after TestUtil.signIn through fromFind or fromHub, answers its file picker with pick, and
 * presses the action. It then checks the share intent, the URL the player is playing, toasts, and
 * the output file, which FFmpeg is run on again to read its codecs, duration or mean volume.
 * Private fields are read by reflection: the player's MediaPlayer, URL and speed, and the
 * gallery's last-click time. FFmpeg runs through the app's asynchronous runner, and the test waits
 * on its callback.
 */
package com.lanrilia.voice2text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrilia.voice2text.ui.second.AudioExtractActivity;
import com.lanrilia.voice2text.ui.second.AudioVolumeAdjustActivity;
import com.lanrilia.voice2text.ui.second.ChangeSpeedActivity;
import com.lanrilia.voice2text.ui.second.VideoExtractActivity;
import com.lanrilia.voice2text.ui.second.WxAudioReFormatActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.warkiz.tickseekbar.TickSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.BackendServer;

/** The FFmpeg tools, reached from the Find tab or the tool hub, on files made with the same FFmpeg. */
@RunWith(RobolectricTestRunner.class)
public class FfmpegJobsTest {
    /**
     * The app's external files directory; inputs are written here, and each tool's output is
     * expected next to its input.
     */
    private File dir;

    @Before
    public void setUp() {
        BackendServer.get().reset();
        TestUtil.mediaDurations();
        // Storage permissions are granted, so the tools open their pickers without asking first.
        shadowOf((Application) TestUtil.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dir = TestUtil.app().getExternalFilesDir(null);
        galleryMayOpen();
    }

    /** The gallery ignores an opening within 800 ms of the last one, a time kept across tests. */
    private static void galleryMayOpen() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Zero puts the last opening far in the past, so the next one is well over 800 ms
            // later; the null target works because the field is static.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void extractWritesTheSoundTrackAsMp3AndSharesIt() {
        // Even with the upper-case .MP4 extension, the output is expected as clip.mp3 beside it.
        File mp4 = clip("clip.MP4");
        Activity screen = fromFind(R.id.audio_extract);
        assertTrue(screen instanceof AudioExtractActivity);
        pick(screen, mp4);
        assertEquals(mp4.getPath(), playing(screen));
        screen.findViewById(R.id.doExtract).performClick();
        File mp3 = new File(dir, "clip.mp3");
        assertEquals("audio/* clip.mp3", shared(screen));
        assertEquals("音频提取成功", ShadowToast.getTextOfLatestToast());
        // -f null - decodes the whole file without writing anything, and FFmpeg's log then lists
        // the streams and the duration.
        String info = ffmpeg("-i", mp3.getPath(), "-f", "null", "-");
        assertTrue(info.contains("Audio: mp3") && !info.contains("Video:"));
        assertEquals(2.0, duration(info), 0.2);
        screen.findViewById(R.id.doExtract).performClick();   // already there: reported, not redone
        TestUtil.waitUntil(() -> true);
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
        // A repeated share would show up as another started activity, so none means the existing
        // file was neither redone nor shared.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void speedTicksSetTheRateAndConvertFollowsIt() throws Exception {
        File mp4 = clip("clip.mp4");
        Activity screen = fromFind(R.id.change_format);
        assertTrue(screen instanceof ChangeSpeedActivity);
        pick(screen, mp4);
        float[] rates = {0.5f, 0.75f, 1f, 1.5f, 2f};
        for (int tick = 0; tick < 5; tick++) {
            // tick / 4 touches the five ticks at 0, 0.25, 0.5, 0.75 and 1 of the bar's width.
            touch(screen.findViewById(R.id.seekBar), tick / 4f);
            assertEquals(rates[tick], (Float) field(screen.findViewById(R.id.video_player), "speed"), 0);
        }
        touch(screen.findViewById(R.id.seekBar), 0.03f);   // near the first tick: snaps to 0.5X
        assertEquals(0, ((TickSeekBar) screen.findViewById(R.id.seekBar)).getProgress());
        click(screen, "开始转换");
        assertEquals("video/* clip_0.5X.mp4", shared(screen));
        String info = ffmpeg("-i", new File(dir, "clip_0.5X.mp4").getPath(), "-f", "null", "-");
        assertTrue(info.contains("Video:") && info.contains("Audio:"));
        // At 0.5X the 2 s clip lasts about 4 s, and the output name carries the rate, as in
        // clip_0.5X.mp4.
        assertEquals(4.0, duration(info), 0.4);
        touch(screen.findViewById(R.id.seekBar), 0.25f);
        click(screen, "开始转换");
        assertEquals("video/* clip_0.75X.mp4", shared(screen));
        File slower = new File(dir, "clip_0.75X.mp4");   // video and sound keep one length: 2 s / 0.75
        assertEquals(2.67, duration(ffmpeg("-i", slower.getPath(), "-f", "null", "-")), 0.1);
    }

    @Test
    public void volumeTicksSetTheGainAndAnExistingOutputIsPlayedAndShared() {
        File mp3 = new File(dir, "song.mp3");
        // A 2 s, 440 Hz tone from FFmpeg's lavfi source serves as the input song.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=2", mp3.getPath());
        Activity screen = fromHub(R.id.constraintLayout3);
        assertTrue(screen instanceof AudioVolumeAdjustActivity);
        pick(screen, mp3);
        assertEquals(mp3.getPath(), playing(screen));
        double source = meanVolume(mp3);
        // The far end of the bar picks the 2x gain and the near end picks 0.5x, giving
        // song_volume2x.mp3 and song_volume0.5x.mp3.
        touch(screen.findViewById(R.id.seekBar), 1f);
        click(screen, "开始转换");
        File louder = new File(dir, "song_volume2x.mp3");
        TestUtil.waitUntil(() -> louder.getPath().equals(playing(screen)));
        // Mean volume is in dB. A 2x gain adds about 6 dB and a 0.5x gain removes about 6 dB, so a
        // 5 dB margin tells each apart from the source.
        assertTrue(meanVolume(louder) > source + 5);
        touch(screen.findViewById(R.id.seekBar), 0f);
        click(screen, "开始转换");
        File quieter = new File(dir, "song_volume0.5x.mp3");
        TestUtil.waitUntil(() -> quieter.getPath().equals(playing(screen)));
        assertTrue(meanVolume(quieter) < source - 5);
        assertNull(shadowOf(screen).getNextStartedActivity());   // a new output is played, not shared
        touch(screen.findViewById(R.id.seekBar), 1f);
        click(screen, "开始转换");
        // Asking for an output that already exists plays and shares it instead of converting
        // again.
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(louder.getPath(), playing(screen));
        assertEquals("audio/* song_volume2x.mp3", shared(screen));
    }

    @Test
    public void muteKeepsTheVideoWithoutSoundAndSharesIt() {
        File mp4 = clip("clip.MP4");
        Activity screen = fromHub(R.id.constraintLayout1);
        assertTrue(screen instanceof VideoExtractActivity);
        pick(screen, mp4);
        screen.findViewById(R.id.doExtract).performClick();
        // The output name is the input's base name with muted appended, without a separator.
        assertEquals("video/* clipmuted.mp4", shared(screen));
        File muted = new File(dir, "clipmuted.mp4");
        assertEquals(muted.getPath(), playing(screen));
        String info = ffmpeg("-i", muted.getPath(), "-f", "null", "-");
        assertTrue(info.contains("Video:") && !info.contains("Audio:"));
        assertTrue(mp4.delete());                              // the picked file is gone: closes, runs and shares nothing
        screen.findViewById(R.id.doExtract).performClick();
        TestUtil.waitUntil(() -> true);
        assertEquals("暂不支持该格式", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wechatAmrBecomesAnMp3ThatPlaysAndIsShared() {
        File amr = new File(dir, "voice");   // a voice file without an extension
        // Encodes the tone as 8 kHz mono AMR-NB, the only sample rate and channel count that
        // encoder accepts.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-ar", "8000", "-ac", "1", "-c:a", "libopencore_amrnb", "-f", "amr", amr.getPath());
        Activity screen = fromFind(R.id.audio_compress);
        assertTrue(screen instanceof WxAudioReFormatActivity);
        pick(screen, amr);
        File mp3 = new File(dir, "voice.mp3");
        // Conversion starts as soon as the file is picked, with no button press, so the test waits
        // until the new mp3 is playing.
        TestUtil.waitUntil(() -> mp3.getPath().equals(playing(screen)));
        assertEquals("MP3转换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ffmpeg("-i", mp3.getPath(), "-f", "null", "-").contains("Audio: mp3"));
        click(screen, "分享");
        assertEquals("audio/* voice.mp3", shared(screen));
    }

    @Test
    public void unsupportedInputFailsAndWritesNothing() throws Exception {
        File bad = new File(dir, "bad.mp4");
        // Plain text under an .mp4 name gives FFmpeg input it cannot parse.
        Files.write(bad.toPath(), "not a video".getBytes());
        Activity screen = TestUtil.start(new Intent(TestUtil.app(), AudioExtractActivity.class));
        pick(screen, bad);
        screen.findViewById(R.id.doExtract).performClick();
        TextView output = screen.findViewById(R.id.textView);
        // The screen writes FFmpeg's failure log into this text view, so text appearing means the
        // run has ended.
        TestUtil.waitUntil(() -> output.getText().length() > 0);
        assertEquals("暂不支持此格式", ShadowToast.getTextOfLatestToast());
        assertTrue(output.getText().toString().contains("Invalid data found"));
        // No mp3 is left behind after the failure.
        assertFalse(new File(dir, "bad.mp3").exists());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aCancelledPickClosesEachScreen() {
        for (Class<?> cls : new Class<?>[]{AudioExtractActivity.class, ChangeSpeedActivity.class,
                AudioVolumeAdjustActivity.class, VideoExtractActivity.class, WxAudioReFormatActivity.class}) {
            // Reset before every screen, since each one opens the gallery as it starts and
            // openings less than 800 ms apart are ignored.
            galleryMayOpen();
            Activity screen = TestUtil.start(new Intent(TestUtil.app(), cls));
            ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
            // Answering the picker request with RESULT_CANCELED must finish the screen.
            shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            assertTrue(cls.getSimpleName(), screen.isFinishing());
            if (cls == WxAudioReFormatActivity.class) click(screen, "分享");   // nothing picked: no file to share
        }
    }

    private Activity fromFind(int tile) {
        Activity main = TestUtil.signIn("13800000000", true);
        main.findViewById(R.id.rl_main_menu_two).performClick();
        // The Find tab's tiles may be laid out only after the click, so the test waits until the
        // tile exists and is shown.
        TestUtil.waitUntil(() -> main.findViewById(tile) != null && main.findViewById(tile).isShown());
        main.findViewById(tile).performClick();
        return TestUtil.next(main);
    }

    private Activity fromHub(int tile) {
        Activity main = TestUtil.signIn("13800000000", true);
        main.findViewById(R.id.floatingActionButton).performClick();
        Activity hub = TestUtil.next(main);
        hub.findViewById(tile).performClick();
        return TestUtil.next(hub);
    }

    /** Answers the picker: PictureSelector's result as on Android Q, or a file URI. */
    private static void pick(Activity screen, File file) {
        // The first for-result request is the picker. getNextStartedActivity also takes the
        // picker's intent off the started-activity queue, so shared later sees only what follows.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        Intent data = new Intent().setData(Uri.fromFile(file));
        // A PictureSelector request gets that library's result format, with a content URI as the
        // path and the real file as the Android Q path; any other request gets the file URI as its
        // data.
        if (request.requestCode == PictureConfig.CHOOSE_REQUEST) {
            LocalMedia media = new LocalMedia();
            media.setPath("content://media/external/video/media/1");
            media.setAndroidQToPath(file.getPath());
            data = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, data);
        TestUtil.waitUntil(() -> true);
    }

    private static String playing(Activity screen) {
        View player = screen.findViewById(R.id.video_player);
        MediaPlayer mediaPlayer = (MediaPlayer) field(player, "player");
        // A player that exists but is not playing counts as nothing, so null means no file is
        // playing.
        return mediaPlayer != null && mediaPlayer.isPlaying() ? (String) field(player, "url") : null;
    }

    /** Waits for the share sheet; the shared type and file name. */
    private static String shared(Activity screen) {
        Intent[] chooser = new Intent[1];
        TestUtil.waitUntil(() -> (chooser[0] = shadowOf(screen).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getType() + " " + ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
    }

    private static void click(Activity screen, String text) {
        find(screen.getWindow().getDecorView(), text).performClick();
        TestUtil.waitUntil(() -> true);
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the label, or
        // null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Touches the bar at a fraction of its width. */
    private static void touch(View bar, float fraction) {
        // Maps the fraction onto the content width between the paddings; with a width of 100 and
        // padding of 10 on each side, 0.25 gives x = 10 + 0.25 × 80 = 30.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point act as a tap, which makes the tick bar snap to the
        // nearest tick.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField searches only the object's own class and not its superclasses, so
            // the field must be declared there.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private File clip(String name) {
        File file = new File(dir, name);
        // A 2 s, 160×120, 10 fps test pattern with a 2 s tone, encoded as MPEG-4 video with AAC
        // sound; -shortest keeps both streams at the shorter length.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                "-c:v", "mpeg4", "-c:a", "aac", "-shortest", file.getPath());
        return file;
    }

    private static double meanVolume(File file) {
        // volumedetect prints mean_volume in FFmpeg's log, and the first match is parsed.
        Matcher m = Pattern.compile("mean_volume: (\\S+) dB").matcher(ffmpeg("-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-"));
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    private static double duration(String info) {
        // Reads only the seconds from a Duration line such as 00:00:02.00, so it works only for
        // files shorter than a minute.
        Matcher m = Pattern.compile("Duration: 00:00:(\\S+),").matcher(info);
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    /** Runs FFmpeg through the app's runner; returns its output, the command must succeed. */
    private static String ffmpeg(String... args) {
        // Slot 0 receives the output on success and slot 1 on failure; the callback fills
        // whichever applies.
        String[] result = new String[2];
        FFmpegAsyncUtils task = new FFmpegAsyncUtils();
        task.setCallback(new FFmpegExecuteCallback() {
            public void onFFmpegStart() {}

            public void onFFmpegProgress(Integer progress) {}

            public void onFFmpegSucceed(String output) {
                result[0] = output;
            }

            public void onFFmpegFailed(String output) {
                result[1] = output;
            }

            public void onFFmpegCancel() {}
        });
        task.execute(args);
        TestUtil.waitUntil(() -> result[0] != null || result[1] != null);
        // A failed command fails the test, with FFmpeg's output as the message.
        assertNull(result[1], result[1]);
        return result[0];
    }
}
