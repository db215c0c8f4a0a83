package com.lanrilia.voice2text;

import static com.lanrilia.voice2text.TestUtil.next;
import static com.lanrilia.voice2text.TestUtil.click;
import static com.lanrilia.voice2text.TestUtil.text;
import static com.lanrilia.voice2text.TestUtil.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text.ui.second.ChooseVoicerActivity;
import com.lanrilia.voice2text.ui.second.Text2VoiceActivity;
import com.lanrilia.voice2text.ui.second.Text2VoiceResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.BackendServer;

/** Text to speech from the Find tab, choosing the voice, and the synthesized result. */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechJobsTest {
    private static final String TEXT = "今天天气很好，我们一起去公园散步吧。";   // 18 characters: 4.5 s of sound
    private File out;

    @Before
    public void setUp() {
        BackendServer.get().reset();
        TestUtil.mediaDurations();
        shadowOf((Application) TestUtil.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        out = new File(Environment.getExternalStorageDirectory(), TestUtil.app().getString(R.string.app_name) + "/output");
    }

    @Test
    public void countBarsDefaultsClearAndEmptyText() {
        Activity t2v = fromFind();
        EditText input = t2v.findViewById(R.id.shapeEditText);
        input.setText("你好");
        assertEquals("字数2/4000", text(t2v, R.id.text_count));
        int[][] rows = {{R.id.bubbleSeekBar, R.id.tv_bar1, R.id.default1},
                {R.id.bubbleSeekBar2, R.id.tv_bar2, R.id.default2}, {R.id.bubbleSeekBar3, R.id.tv_bar3, R.id.default3}};
        for (int[] row : rows) {
            touch(t2v.findViewById(row[0]), 0.8f);
            assertEquals("80", text(t2v, row[1]));
            click(t2v, row[2]);
            assertEquals(50, ((SeekBar) t2v.findViewById(row[0])).getProgress());
            assertEquals("50", text(t2v, row[1]));
        }
        click(t2v, R.id.shapeTextView);
        assertEquals("", input.getText().toString());
        assertEquals("字数0/4000", text(t2v, R.id.text_count));
        input.setText("   ");
        click(t2v, R.id.start);
        assertEquals("请先输入内容", toast());
        ShadowToast.reset();
        click(t2v, R.id.finish);
        assertEquals("请先输入内容", toast());
        assertFalse(out.exists());
    }

    @Test
    public void previewPlaysToTheEndOrStopsOnASecondTap() throws Exception {
        Activity t2v = fromFind();
        ((EditText) t2v.findViewById(R.id.shapeEditText)).setText(TEXT);
        click(t2v, R.id.start);
        assertEquals("点击结束", text(t2v, R.id.start));
        waitUntil(() -> "点击试听".equals(text(t2v, R.id.start)));
        assertEquals("试听完毕", toast());
        ShadowToast.reset();
        click(t2v, R.id.start);
        assertEquals("点击结束", text(t2v, R.id.start));
        click(t2v, R.id.start);
        assertEquals("点击试听", text(t2v, R.id.start));
        pause(1500);
        assertNull(toast());
    }

    @Test
    public void synthesisIsNamedSavedAsWavAndTxtAndOpensTheResult() throws Exception {
        Activity t2v = fromFind();
        synthesize(t2v, TEXT);
        input(t2v).setText(" 我的配音 ");
        click(t2v, com.kongzue.dialogx.R.id.btn_selectPositive);
        File wav = new File(out, "我的配音.wav");
        assertEquals("RIFF", new String(Files.readAllBytes(wav.toPath()), 0, 4, "ISO-8859-1"));
        assertEquals(44 + 4.5 * 16000, wav.length(), 0);
        assertEquals(TEXT, new String(Files.readAllBytes(new File(out, "我的配音.txt").toPath()), "UTF-8").trim());
        assertEquals("xiaoyan", SPUtils.getSharedStringData(t2v, "我的配音"));
        Intent result = shadowOf(t2v).getNextStartedActivity();
        assertEquals(Text2VoiceResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(wav.getPath(), result.getStringExtra("filePath"));
        assertTrue(t2v.isFinishing());
    }

    @Test
    public void nameDialogRefusesEmptyAndTakenNamesAndAbandonDeletesTheFile() throws Exception {
        Activity t2v = fromFind();
        synthesize(t2v, TEXT);
        File temp = out.listFiles()[0];
        assertTrue(temp.getName().endsWith(".wav.temp"));
        assertTrue(new File(out, "旧作.wav").createNewFile());
        input(t2v).setText("  ");
        click(t2v, com.kongzue.dialogx.R.id.btn_selectPositive);
        assertEquals("请输入文件名", toast());
        input(t2v).setText("旧作");
        click(t2v, com.kongzue.dialogx.R.id.btn_selectPositive);
        assertEquals("文件名已存在", toast());
        assertTrue(temp.exists());
        assertNull(shadowOf(t2v).getNextStartedActivity());
        click(t2v, com.kongzue.dialogx.R.id.btn_selectNegative);
        assertFalse(temp.exists());
        assertNull(shadowOf(t2v).getNextStartedActivity());
    }

    @Test
    public void aFailedSynthesisClosesTheProgressDialog() throws Exception {
        Activity t2v = fromFind();
        assertTrue(out.getParentFile().mkdirs() && out.createNewFile());   // a file where the output folder goes
        ((EditText) t2v.findViewById(R.id.shapeEditText)).setText(TEXT);
        click(t2v, R.id.finish);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        assertEquals("合成已断开", toast());
    }

    @Test
    public void aNonMembersSynthesizeTapDoesNothing() throws Exception {
        Activity t2v = TestUtil.start(new Intent(TestUtil.app(), Text2VoiceActivity.class));
        ((EditText) t2v.findViewById(R.id.shapeEditText)).setText(TEXT);
        click(t2v, R.id.finish);
        pause(1000);
        assertFalse(out.exists());
        assertNull(toast());
    }

    @Test
    public void chosenVoiceIsPassedOnPreviewsPlayAndBackReturns() throws Exception {
        Activity t2v = fromFind();
        click(t2v, R.id.change_voicer);
        assertTrue(t2v.isFinishing());
        Activity chooser = next(t2v);
        int[][] voices = {{R.id.xiaoping, R.id.xiaoping_preview, R.mipmap.text2voice08},
                {R.id.xujiu, R.id.xujiu_preview, R.mipmap.text2voice11},
                {R.id.xiaojing, R.id.xiaojing_preview, R.mipmap.text2voice07},
                {R.id.xuxiaobao, R.id.xuxiaobao_preview, R.mipmap.text2voice12}};
        String[] names = {"小萍", "许久", "小婧", "许小宝"}, clips = {"xiaoping", "xujiu", "xiaojing", "xuxiaobao"};
        for (int i = 0; i < voices.length; i++) {
            if (i > 0) chooser = TestUtil.start(new Intent(TestUtil.app(), ChooseVoicerActivity.class));
            click(chooser, voices[i][1]);
            assertTrue(((MediaPlayer) field(chooser, "mediaPlayer")).isPlaying());
            assertEquals(TestUtil.app().getAssets().openFd(clips[i] + ".wav").getLength(), ((AssetFileDescriptor) field(chooser, "afd")).getLength());
            click(chooser, voices[i][0]);
            assertTrue(chooser.isFinishing());
            Activity chosen = next(chooser);
            assertEquals("主播：" + names[i], text(chosen, R.id.tv_voicer));
            assertEquals(voices[i][2], shadowOf(((ImageView) chosen.findViewById(R.id.civ_voicer)).getDrawable()).getCreatedFromResId());
        }
        for (int id : new int[]{R.id.xiaoyan, R.id.imageView5}) {   // the default voice, and back
            chooser = TestUtil.start(new Intent(TestUtil.app(), ChooseVoicerActivity.class));
            click(chooser, id);
            assertTrue(chooser.isFinishing());
            assertEquals("主播：小燕", text(next(chooser), R.id.tv_voicer));
        }
    }

    @Test
    public void resultPlaysPausesSeeksWithTimesAndSharesTheFile() {
        Activity t2v = fromFind();
        synthesize(t2v, TEXT);
        input(t2v).setText("作品");
        click(t2v, com.kongzue.dialogx.R.id.btn_selectPositive);
        long timers = timers();
        Activity result = next(t2v);
        assertEquals(TEXT, text(result, R.id.text));
        assertEquals("00:04", text(result, R.id.tv_length));
        SeekBar bar = result.findViewById(R.id.bubbleSeekBar);
        assertEquals(4500, bar.getMax());
        MediaPlayer player = (MediaPlayer) field(result, "mediaPlayer");
        click(result, R.id.play);
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        waitUntil(() -> bar.getProgress() >= 2000 && "00:02".equals(text(result, R.id.tv_now)));
        click(result, R.id.play);
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.text2voice38, shadowOf(((ImageView) result.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
        touch(bar, 0.8f);
        assertEquals(3600, player.getCurrentPosition(), 50);
        click(result, R.id.play);   // plays on from there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> "00:03".equals(text(result, R.id.tv_now)) && bar.getProgress() >= 3800);
        click(result, R.id.share);
        Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        assertEquals("作品.wav", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(result);   // leaving pauses, and no position timer is left
        assertFalse(player.isPlaying());
        waitUntil(() -> timers() == timers);
        click(result, R.id.play);   // back again: plays on
        assertTrue(player.isPlaying());
    }

    private static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** The Find tab's text-to-speech tile (change_speed) for a member. */
    private static Activity fromFind() {
        Activity main = TestUtil.signIn("13800000000", true);
        main.findViewById(R.id.rl_main_menu_two).performClick();
        waitUntil(() -> main.findViewById(R.id.change_speed) != null && main.findViewById(R.id.change_speed).isShown());
        click(main, R.id.change_speed);
        return next(main);
    }

    private static void synthesize(Activity t2v, String text) {
        ((EditText) t2v.findViewById(R.id.shapeEditText)).setText(text);
        click(t2v, R.id.finish);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        NumberProgressBar bar = progress.findViewById(R.id.number_progress_bar);
        waitUntil(() -> input(t2v) != null && input(t2v).isShown());
        assertEquals(100, bar.getProgress());
        assertFalse(progress.isShowing());
        assertEquals("作品名称", text(t2v, com.kongzue.dialogx.R.id.txt_dialog_title));
    }

    private static void pause(long ms) throws InterruptedException {
        Thread.sleep(ms);
        waitUntil(() -> true);
    }

    private static EditText input(Activity a) {
        return a.findViewById(com.kongzue.dialogx.R.id.txt_input);
    }

    /** The app's toasts (utilcode's ToastUtils) carry their text in the toast's own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Drags the thumb to the given fraction of the bar and lets go. */
    private static void touch(View bar, float fraction) {
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.onTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        }
        waitUntil(() -> true);
    }

    private static Object field(Object target, String name) {
        return org.robolectric.util.ReflectionHelpers.getField(target, name);
    }
}
