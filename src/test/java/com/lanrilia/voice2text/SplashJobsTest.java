/*
 * Robolectric tests of the launch flow: the first-launch consent dialog and its confirm step, a
 * returning launch without dialogs, the splash ad paths, and the update check the main screen
 * runs. Each path is judged by the intents the splash or main screen starts, read from the shadow
 * activity with permission requests skipped. Time is driven by idling the main looper, and
 * assertMainOnce checks that skip, time-out and no-ad each start MainActivity exactly once. setUp
 * resets the shared BackendServer and the static flags TTAdSdk.noAd and AppConstant.updateCancel,
 * since static state outlives a single test.
 */
package com.lanrilia.voice2text;

import static com.lanrilia.voice2text.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text.global.AppConstant;
import com.lanrilia.voice2text.ui.main.activity.MainActivity;
import com.lanrilia.voice2text.ui.main.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {
    /**
     * Singleton the tests reconfigure through its switches and version name to choose the path the
     * app takes.
     */
    private final BackendServer server = BackendServer.get();

    @Before
    public void setUp() {
        server.reset();
        // Static fields keep their values between tests in one JVM, so both are set back before
        // each test.
        TTAdSdk.noAd = false;
        AppConstant.updateCancel = false;
    }

    private static void later(long ms) {
        // Advances the main looper's clock by ms and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next started app screen or installer, skipping the system permission prompts; null if none. */
    private static Intent started(Activity from) {
        // Drains the started-activity queue past permission requests, which are consumed; null
        // when nothing else is left.
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /** The screen started next, or null; runs the main looper for a while first. */
    private static Intent startedAfter(Activity from, long ms) {
        // Steps of 50 ms looper time repeat for ms of wall-clock time, so the looper clock can
        // move well past ms, e.g. many 50 ms steps inside 300 real ms.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) later(50);
        return started(from);
    }

    private static Intent nextIntent(Activity from) {
        // waitUntil retries until started returns an intent; the array carries it out of the
        // lambda, which cannot assign locals.
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = started(from)) != null);
        return found[0];
    }

    @Test
    public void firstLaunchConsentAgreeStartsSdksAndGoesToMain() {
        Activity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView content = consent.findViewById(R.id.first_enter_content);
        Spanned text = (Spanned) content.getText();
        String s = text.toString();
        assertTrue(s.startsWith("亲，感谢您对" + app().getString(R.string.app_name)));
        for (String link : new String[]{"《用户协议》", "《隐私政策》"}) {
            // Both links are 6 characters, brackets included, so indexOf(link) to +6 covers one
            // link; exactly one span must be found and start at the opening bracket.
            ClickableSpan[] spans = text.getSpans(s.indexOf(link), s.indexOf(link) + 6, ClickableSpan.class);
            assertEquals(1, spans.length);
            assertEquals(s.indexOf(link), text.getSpanStart(spans[0]));
            TextPaint paint = new TextPaint();
            // updateDrawState writes the span's style into the paint, checked as the first_enter
            // colour, bold and no underline.
            spans[0].updateDrawState(paint);
            assertEquals(app().getResources().getColor(R.color.first_enter), paint.getColor());
            assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), paint.getTypeface());
            assertFalse(paint.isUnderlineText());
        }
        // Agree closes the dialog, stores notFirstEnter, starts MainActivity and finishes the
        // splash.
        consent.findViewById(R.id.first_enter_agree).performClick();
        assertFalse(consent.isShowing());
        assertTrue(SPUtils.getSharedBooleanData(splash, "notFirstEnter"));
        assertTrue(next(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelAsksAgainAndAgreeAndContinueGoesOn() {
        Activity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.first_enter_cancel).performClick();
        // Lets pending main-looper work run before the latest dialog is read.
        later(10);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // 不同意 calls System.exit(0), which would end the test JVM: only its presence is checked.
        assertEquals("不同意", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("同意并继续", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Agree and continue ends as agreeing in the first dialog does: the flag is stored and
        // MainActivity starts.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(10);
        assertTrue(SPUtils.getSharedBooleanData(splash, "notFirstEnter"));
        assertTrue(next(splash) instanceof MainActivity);
    }

    @Test
    public void secondLaunchShowsNoDialog() {
        agreeOnFirstLaunch();
        // agreeOnFirstLaunch left its consent dialog recorded; after the reset a null latest
        // dialog proves this launch showed none.
        ShadowDialog.reset();
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        later(500);
        assertTrue(next(splash) instanceof MainActivity);
    }

    /** A returning launch with the ad switch on: waits for the placeholder ad and returns the splash. */
    private Activity launchWithAd(boolean expectAd) {
        // The server's adSwitch and both preference flags are set before launch, making this a
        // returning launch with ads on; a shown ad is one child in splash_container.
        server.adSwitch = "1";
        SPUtils.setSharedBooleanData(app(), "notFirstEnter", true);
        SPUtils.setSharedBooleanData(app(), "advertisingSwitch", true);
        Activity splash = launch();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        if (expectAd) waitUntil(() -> container.getChildCount() == 1);
        return splash;
    }

    private static void assertMainOnce(Activity splash) {
        // Nothing within 300 ms of stepping nor after another 5000 ms may follow, so a second
        // start, e.g. from the ad timer firing after a skip, fails the test.
        assertEquals(MainActivity.class.getName(), nextIntent(splash).getComponent().getClassName());
        assertNull(startedAfter(splash, 300));
        later(5000);
        assertNull(started(splash));
    }

    @Test
    public void adSkipGoesToMainOnce() {
        Activity splash = launchWithAd(true);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // While the ad shows, nothing has been started yet.
        assertNull(started(splash));
        View skip = findText(container, "跳过");
        skip.performClick();
        assertMainOnce(splash);
    }

    @Test
    public void adTimeOverGoesToMainOnce() {
        Activity splash = launchWithAd(true);
        // After 2000 ms the ad is still up; by 3100 ms in total the time-out has moved on, so it
        // fires between these two points.
        later(2000);
        assertNull(started(splash));
        later(1100);
        assertMainOnce(splash);
    }

    @Test
    public void noAdGoesToMainOnce() {
        // With noAd set no ad is added, so launchWithAd does not wait and the container stays
        // empty.
        TTAdSdk.noAd = true;
        Activity splash = launchWithAd(false);
        assertMainOnce(splash);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
    }

    private static View findText(ViewGroup group, String text) {
        // Depth-first search in child order for the first TextView whose whole text equals text;
        // null when there is none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
            // A subtree that matched is searched a second time to return the view it found.
            if (v instanceof ViewGroup && findText((ViewGroup) v, text) != null) return findText((ViewGroup) v, text);
        }
        return null;
    }

    /** A returning launch to the main screen, which then asks for update info; returns the update splash or null. */
    private Activity mainThenUpdateSplash(Activity[] main) {
        // main[0] receives the main screen so callers can check what it starts later. Nothing
        // started within 1500 ms means no update was offered and null is returned; otherwise the
        // intent must target SplashActivity and the started activity is returned.
        SPUtils.setSharedBooleanData(app(), "notFirstEnter", true);
        Activity splash = launch();
        later(500);
        main[0] = next(splash);
        Intent update = startedAfter(main[0], 1500);
        if (update == null) return null;
        assertEquals(SplashActivity.class.getName(), update.getComponent().getClassName());
        return start(update);
    }

    @Test
    public void optionalUpdateCancelGoesOnAndIsNotAskedAgain() {
        // 1.0.1 is treated as newer, so an optional update with a visible cancel control appears.
        server.latestVersionName = "1.0.1";
        Activity[] main = new Activity[1];
        Activity splash = mainThenUpdateSplash(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本： 1.0.1", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        View cancel = dialog.findViewById(R.id.update_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertFalse(dialog.isShowing());
        // After cancel the splash goes on to MainActivity, and the new main screen asks nothing
        // within 1500 ms.
        Activity main2 = start(nextIntent(splash));
        assertTrue(main2 instanceof MainActivity);
        assertNull(startedAfter(main2, 1500));
    }

    @Test
    public void forcedUpdateHasNoCancelAndDownloadsWholeFile() throws Exception {
        server.latestVersionName = "2.0.0";
        // updateSwitch "1" makes the update forced, so the cancel control is gone.
        server.updateSwitch = "1";
        Activity splash = mainThenUpdateSplash(new Activity[1]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.update_cancel).getVisibility());
        TextView agree = dialog.findViewById(R.id.update_agree);
        agree.performClick();
        // Agree turns into a download: the label changes and the progress bar shows.
        assertEquals("下载中", agree.getText().toString());
        ProgressBar bar = dialog.findViewById(R.id.proBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = started(splash)) != null);
        // The install intent views the file as a package archive through the app's FileProvider
        // authority.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.lanrilia.voice2text.fileprovider", install[0].getData().getAuthority());
        byte[] expected;
        // Fetches the same file straight from BASE_URL to compare byte for byte with the copy in
        // the external cache.
        try (InputStream in = new URL(AppConstant.BASE_URL + "download/voice2text.apk").openStream()) {
            expected = in.readAllBytes();
        }
        File file = new File(app().getExternalCacheDir(), "voice2text.apk");
        assertTrue(Arrays.equals(expected, Files.readAllBytes(file.toPath())));
        // Max and progress both equal the file length, so the bar ends full.
        assertEquals(expected.length, bar.getMax());
        assertEquals(expected.length, bar.getProgress());
    }

    @Test
    public void equalOrOlderVersionShowsNoUpdate() {
        // Neither version offers an update, so no update splash starts; both launches share the
        // same server settings apart from the version.
        for (String version : new String[]{"1.0.0", "0.9.9"}) {
            server.latestVersionName = version;
            assertNull(mainThenUpdateSplash(new Activity[1]));
        }
    }
}
