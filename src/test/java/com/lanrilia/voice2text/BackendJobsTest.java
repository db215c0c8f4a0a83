/*
 * Robolectric tests of how the screens deal with the backend: launch-time switches, the token and
 * membership checks, the application report, tab switching, and which tools open for members and
 * for non-members. State lives in SPUtils flags that the app reads and writes (paySwitch,
 * advertisingSwitch, SettingFlag, member, notFirstEnter); on reads them and set writes them. The
 * helpers chain together: returningLaunch follows the launcher to the main screen, login posts
 * straight to the login API for a token, and memberLaunch combines both for a paid user. started
 * and tap poll for the next screen launched, and tapOpensNothing expects none.
 */
package com.lanrilia.voice2text;

import static com.lanrilia.voice2text.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.global.AppConstant;
import com.lanrilia.voice2text.ui.main.activity.LoginActivity;
import com.lanrilia.voice2text.ui.main.activity.MainActivity;
import com.lanrilia.voice2text.ui.main.activity.MemberCenterActivity;
import com.lanrilia.voice2text.ui.main.contract.HomeContract;
import com.lanrilia.voice2text.ui.main.fragment.FindFragment;
import com.lanrilia.voice2text.ui.main.fragment.HomeFragment;
import com.lanrilia.voice2text.ui.main.fragment.MineFragment;
import com.lanrilia.voice2text.ui.main.model.HomeModel;
import com.lanrilia.voice2text.ui.main.presenter.HomePresenter;
import com.lanrilia.voice2text.ui.second.*;
import com.lanrilia.voice2text.utils.DeviceIdUtil;
import com.lanrilia.voice2text.utils.VersionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CountDownLatch;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    /**
     * Tests set fields on this server object, such as switch values and the hold latch, before the
     * app's requests reach it.
     */
    private final BackendServer server = BackendServer.get();

    @Before
    public void setUp() {
        server.reset();
    }

    private static boolean on(String key) {
        return SPUtils.getSharedBooleanData(app(), key);
    }

    private static void set(String key, boolean value) {
        SPUtils.setSharedBooleanData(app(), key, value);
    }

    /** The next screen the activity starts (skipping permission prompts), or null after a short while. */
    private static String started(Activity from, long ms) {
        // Advances the main looper 50 ms at a time until a screen start shows up or ms
        // milliseconds of wall-clock time have passed.
        long end = System.currentTimeMillis() + ms;
        Intent i = null;
        while (i == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Implicit intents carry no component, and this inner loop drops them, so only an
            // explicit screen start is returned.
            do {
                i = shadowOf(from).getNextStartedActivity();
            } while (i != null && i.getComponent() == null);
        }
        // null means nothing was started within the time allowed.
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Allows 3 s for a screen to appear; tapOpensNothing waits only 800 ms because it always
        // sits out its whole window.
        return started(a, 3000);
    }

    private static void tapOpensNothing(Activity a, int id) {
        a.findViewById(id).performClick();
        assertNull(started(a, 800));
    }

    /** A returning launch (consent given before) from the launcher, followed to the main screen. */
    private static MainActivity returningLaunch() {
        set("notFirstEnter", true);
        Activity splash = launch();
        String[] next = new String[1];
        // Polls in 300 ms slices until the launcher starts something, and the one-element array
        // carries the class name out of the lambda.
        waitUntil(() -> (next[0] = started(splash, 300)) != null);
        assertEquals(MainActivity.class.getName(), next[0]);
        // Robolectric only records the started intent and does not launch it, so the main screen
        // is started here from a fresh intent.
        MainActivity main = start(new Intent(app(), MainActivity.class));
        repliesIn();
        return main;
    }

    private static String login(String phone) throws Exception {
        // Posts form-encoded credentials with a fixed password straight to the login endpoint,
        // bypassing the app's screens.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstant.BASE_URL + "api/userLogin").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("phonenumber=" + phone + "&password=pw").getBytes());
        }
        String body = new String(c.getInputStream().readAllBytes());
        // A regex pulls the token value out of the JSON body; if no token field matches,
        // replaceAll returns the whole body unchanged.
        return body.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }

    /** A returning launch of a user who signed in before (token kept) and whom the backend marked paid. */
    private MainActivity memberLaunch(String phone) throws Exception {
        // The phone is marked paid on the server before its token is issued and before the app
        // checks membership.
        server.markPaid(phone);
        SPUtils.setSharedStringData(app(), "app_sso_token", login(phone));
        MainActivity main = returningLaunch();
        // Waits until both the token check, seen through SettingFlag, and the membership check
        // have replied.
        waitUntil(() -> on("SettingFlag") && on("member"));
        return main;
    }

    @Test
    public void everyLaunchStoresPayAndAdSwitches() {
        // "0" and "1" are the server's off and on values. paySwitch is preset true, so seeing it
        // turn false proves the launch overwrote it.
        server.paySwitch = "0";
        server.adSwitch = "1";
        set("paySwitch", true);
        launch();
        waitUntil(() -> on("advertisingSwitch") && !on("paySwitch"));
    }

    @Test
    public void returningLaunchChecksTokenThenMembership() throws Exception {
        memberLaunch("13900000000");
    }

    @Test
    public void unknownTokenIsANon200ReplyThatClearsLoginAndKeepsMember() throws Exception {
        memberLaunch("13900000000");
        // Swaps in a token the server never issued, so the next launch's token check fails.
        SPUtils.setSharedStringData(app(), "app_sso_token", "not-issued");
        returningLaunch();
        // The failed check clears only the login flag; the member flag from the previous launch is
        // kept.
        waitUntil(() -> !on("SettingFlag"));
        assertTrue(on("member"));
    }

    @Test
    public void tabsSwitchIconsToggleFindAndBackGoesToBackground() {
        MainActivity main = returningLaunch();
        TextView one = main.findViewById(R.id.tv_main_menu_one), four = main.findViewById(R.id.tv_main_menu_four);
        // #5360FF marks the selected tab's label and #262626 an unselected one.
        assertEquals(Color.parseColor("#5360FF"), one.getCurrentTextColor());
        click(main, R.id.rl_main_menu_two);
        assertEquals(Color.parseColor("#262626"), one.getCurrentTextColor());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(FindFragment.TAG).isVisible());
        click(main, R.id.rl_main_menu_two);                     // second tap toggles back home
        assertEquals(Color.parseColor("#5360FF"), one.getCurrentTextColor());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).isVisible());
        click(main, R.id.rl_main_menu_one);
        click(main, R.id.rl_main_menu_four);
        // A second tap on Mine keeps Mine shown, while a second tap on Find went back to Home.
        click(main, R.id.rl_main_menu_four);
        assertEquals(Color.parseColor("#5360FF"), four.getCurrentTextColor());
        assertEquals(Color.parseColor("#262626"), one.getCurrentTextColor());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG).isVisible());
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());   // each tab's fragment is reused
        // Back on the main screen is consumed and moves the task to the back instead of finishing
        // the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anUpdateReplyAfterBackAndAnotherTabShowsHomeWithItsIcon() {
        // The latch keeps the server from answering until countDown, so the tab switch and the
        // move to the background both happen before the reply arrives.
        server.hold = new CountDownLatch(1);
        Intent intent = new Intent(app(), MainActivity.class);   // TestUtil counts the requests from its first use
        // Built through Robolectric directly, so the controller can drive pause and stop later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.rl_main_menu_two).performClick();   // Find, before the reply of the same version
        // pause, saveInstanceState and stop are the lifecycle calls Android makes when the task
        // goes to the background while the activity stays alive.
        screen.pause().saveInstanceState(new Bundle()).stop();     // back: the task goes to the background
        server.hold.countDown();
        repliesIn();
        // The delayed reply must bring Home and its selected icon back even though Find was chosen
        // and the activity is stopped.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).isVisible());
        assertEquals(Color.parseColor("#5360FF"), ((TextView) main.findViewById(R.id.tv_main_menu_one)).getCurrentTextColor());
    }

    @Test
    public void mainScreenReportsApplicationInfoWithChannelAndDeviceId() {
        returningLaunch();
        // The report is sent in the background after launch, so the test waits for the first one
        // to reach the server.
        waitUntil(() -> !server.reports().isEmpty());
        Map<String, String> report = server.reports().get(0);
        assertEquals("official", report.get("channelAbbreviation"));
        // Compares against DeviceIdUtil itself, which returns the same value on every call once
        // ANDROID_ID or a saved id exists.
        assertEquals(DeviceIdUtil.getDeviceId(app()), report.get("deviceUniqueCode"));
        assertFalse(report.get("deviceUniqueCode").isEmpty());
        assertEquals("1.0.0", report.get("versionName"));
    }

    @Test
    public void homeTabShowsDateWeekdayWelcomeAndItsTwoButtons() {
        MainActivity main = returningLaunch();
        Date now = new Date();
        // The expected texts are built from the current date with the same patterns, so the test
        // passes on any day; EEEE in Locale.CHINA gives names such as 星期一.
        assertEquals(new SimpleDateFormat("yyyy/MM").format(now), text(main, R.id.tv_date));
        assertEquals(new SimpleDateFormat("dd").format(now), text(main, R.id.tv_day));
        assertEquals(new SimpleDateFormat("EEEE", Locale.CHINA).format(now), text(main, R.id.tv_week));
        assertEquals("欢迎来到" + app().getString(R.string.app_name), text(main, R.id.tv_welcome));
        assertEquals(HomeVoicePlayActivity.class.getName(), tap(main, R.id.floatingActionButton));
        assertEquals(HistoryActivity.class.getName(), tap(main, R.id.imageButton));
    }

    @Test
    public void findTabEntryFollowsLoginPaySwitchAndMemberAndToolsNeedMember() throws Exception {
        MainActivity main = memberLaunch("13700000000");
        waitUntil(() -> on("paySwitch"));                      // the launch's replies are in
        click(main, R.id.rl_main_menu_two);
        // Granting the recording and storage permissions lets the tools open instead of stopping
        // at a permission request.
        shadowOf((Application) app()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        assertEquals(VoiceToTextActivity.class.getName(), tap(main, R.id.constraintLayout5));
        // The two arrays pair up by index; the ids do not match the screens they open by name, for
        // example change_format opens ChangeSpeedActivity and change_speed opens
        // Text2VoiceActivity.
        int[] tools = {R.id.change_format, R.id.audio_extract, R.id.change_speed, R.id.audio_compress};
        Class<?>[] opened = {ChangeSpeedActivity.class, AudioExtractActivity.class, Text2VoiceActivity.class, WxAudioReFormatActivity.class};
        for (int i = 0; i < tools.length; i++) assertEquals(opened[i].getName(), tap(main, tools[i]));
        // Another user, one the backend has not marked, signed in before.
        SPUtils.setSharedStringData(app(), "app_sso_token", login("13700000001"));
        set("paySwitch", false);
        main = returningLaunch();
        // paySwitch was preset false, so seeing it true shows this launch's replies are in, along
        // with member being cleared for the unmarked user.
        waitUntil(() -> !on("member") && on("paySwitch"));
        click(main, R.id.rl_main_menu_two);
        // A logged-in non-member with the pay switch on is sent to the member centre, and each
        // tool tile then opens nothing.
        assertEquals(MemberCenterActivity.class.getName(), tap(main, R.id.constraintLayout5));
        for (int id : tools) tapOpensNothing(main, id);
        set("paySwitch", false);
        // With the pay switch off, the same non-member reaches the voice-to-text screen.
        assertEquals(VoiceToTextActivity.class.getName(), tap(main, R.id.constraintLayout5));
        set("SettingFlag", false);
        main.findViewById(R.id.constraintLayout5).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        // With the login flag cleared, the entry goes to login and asks it to continue to the main
        // screen afterwards.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("main", login.getStringExtra("next"));
        waitUntil(() -> true);                                 // lets Butter Knife take clicks again (its guard is static)
    }

    @Test
    public void toolHubTilesNeedMemberThenOpenTheirTools() throws Exception {
        MainActivity main = returningLaunch();
        main.findViewById(R.id.floatingActionButton).performClick();
        // The hub is started from the intent the floating button recorded, since Robolectric does
        // not launch it by itself.
        Activity hub = start(shadowOf(main).getNextStartedActivity());
        shadowOf((Application) app()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        int[] tiles = {R.id.constraintLayout, R.id.constraintLayout3, R.id.constraintLayout4, R.id.constraintLayout2, R.id.constraintLayout1};
        // For a user who is not a member, none of the five hub tiles opens a screen.
        for (int id : tiles) tapOpensNothing(hub, id);
        // memberLaunch replaces the state with a paid, logged-in user, and a new hub is then
        // opened from the new main screen.
        main = memberLaunch("13700000000");
        main.findViewById(R.id.floatingActionButton).performClick();
        hub = start(shadowOf(main).getNextStartedActivity());
        Class<?>[] opened = {VoiceToTextActivity.class, AudioVolumeAdjustActivity.class, RecActivity.class,
                WxAudioReFormatActivity.class, VideoExtractActivity.class};
        for (int i = 0; i < tiles.length; i++) assertEquals(opened[i].getName(), tap(hub, tiles[i]));
    }

    @Test
    public void compareVersionComparesDottedNumbersPartByPart() {
        // 10 is compared with 9 as numbers, not as strings, so 1.0.10 is the newer version.
        assertEquals(1, VersionUtils.compareVersion("1.0.10", "1.0.9"));
        // For 1.2 against 1.10, 2 is less than 10 and the result is -1, where a string comparison
        // would rank 1.2 higher.
        assertEquals(-1, VersionUtils.compareVersion("1.2", "1.10"));
        // The missing third part of 1.0 counts as 0, so it equals 1.0.0.
        assertEquals(0, VersionUtils.compareVersion("1.0", "1.0.0"));
        // The first part alone settles the result, 2 against 1.
        assertEquals(1, VersionUtils.compareVersion("2", "1.9.9"));
    }

    @Test
    public void presenterErrorsGoToShowErrorTip() {
        List<String> tips = new ArrayList<>();
        HomePresenter presenter = new HomePresenter();
        // The update callback throws, so the test can check that an exception thrown by the view's
        // callback also reaches showErrorTip.
        presenter.setVM(new HomeContract.View() {
            public void returnQuestionInfo(BaseDataBean data) { }
            public void returnAppUpdateInfo(BaseDataBean data) throws PackageManager.NameNotFoundException {
                throw new PackageManager.NameNotFoundException("no package");
            }
            public void returnApplicationInfo(BaseBean data) { }
            public void showLoading(String title) { }
            public void stopLoading() { }
            public void showErrorTip(String msg) { tips.add(msg); }
        }, new HomeModel());
        Map<String, Object> bad = new HashMap<>();
        bad.put("appCode", null);                              // the request cannot be built
        presenter.putApplicationInfo(bad);
        // Errors arrive asynchronously, so the test waits on the number of tips collected.
        waitUntil(() -> tips.size() == 1);
        assertTrue(tips.get(0), tips.get(0).contains("appCode"));
        presenter.getAppUpdateInfo(new HashMap<>());           // the callback throws NameNotFoundException
        waitUntil(() -> tips.size() == 2);
        // The tip is the exception's message, passed on unchanged.
        assertEquals("no package", tips.get(1));
    }
}
