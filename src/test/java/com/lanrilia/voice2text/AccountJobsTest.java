/*
 * Robolectric tests of the consent dialog, the login screen and the member centre. The openLink
 * helper taps a link inside the consent text and checks the web page it opens, and login walks
 * from the main screen's Find tab through the login form and returns the intent that reopens the
 * main screen. Results are read from screen texts, started intents, toasts and values stored with
 * SPUtils, such as the token, phone number and member flag.
 */
package com.lanrilia.voice2text;

import static com.lanrilia.voice2text.TestUtil.app;
import static com.lanrilia.voice2text.TestUtil.next;
import static com.lanrilia.voice2text.TestUtil.click;
import static com.lanrilia.voice2text.TestUtil.text;
import static com.lanrilia.voice2text.TestUtil.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text.ui.main.activity.LoginActivity;
import com.lanrilia.voice2text.ui.main.activity.MainActivity;
import com.lanrilia.voice2text.ui.main.activity.MemberCenterActivity;
import com.lanrilia.voice2text.ui.main.activity.PrivateFileWebActivity;
import com.lanrilia.voice2text.ui.main.activity.UserFileWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from a freshly reset server.
        BackendServer.get().reset();
    }

    /** Opens the page behind one consent link, checks its URL, and closes it with back. */
    private static void openLink(Activity splash, Spanned content, String link, Class<?> page, String url) {
        // The +1 moves the query one character into the link, so a span that ends exactly where
        // the link begins is not returned; a link starting at index 10 is queried at 11.
        int at = content.toString().indexOf(link) + 1;
        // The first span found at that offset is clicked, with a null view.
        content.getSpans(at, at, ClickableSpan.class)[0].onClick(null);
        Activity web = next(splash);
        assertEquals(page, web.getClass());
        // The URL is read from the WebView's Robolectric shadow, which records the last loaded
        // URL.
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_activity_mine_private)).getLastLoadedUrl());
        click(web, R.id.iv_activity_login_back);
        assertTrue(web.isFinishing());
    }

    /** Logs in from the main screen's Find tab (next=main) and returns the new main screen's intent. */
    private static Intent login(MainActivity main) {
        click(main, R.id.rl_main_menu_two);
        click(main, R.id.constraintLayout5);
        LoginActivity login = next(main);
        // The next extra tells the login screen to go on to the main screen once it is done.
        assertEquals("main", login.getIntent().getStringExtra("next"));
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret");
        click(login, R.id.tv_login_commit);
        // Login completes only after the server replies, so the test waits for the login screen to
        // finish before reading the intent it started.
        waitUntil(login::isFinishing);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void consentLinksOpenBothPagesAndBackClosesThem() {
        Activity splash = TestUtil.launch();
        // TestUtil.launch leaves the consent dialog showing, and the links live in its content
        // text view.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_content);
        Spanned spanned = (Spanned) content.getText();
        openLink(splash, spanned, "《用户协议》", UserFileWebActivity.class, "file:///android_asset/user_agreement.html");
        openLink(splash, spanned, "《隐私政策》", PrivateFileWebActivity.class, "file:///android_asset/privacy_policy.html");
        // Opening and closing both pages must leave the launcher screen open.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void mineTabShowsLoggedOutStateAndOpensLoginAndMemberCentre() {
        MainActivity main = TestUtil.agreeOnFirstLaunch();
        click(main, R.id.rl_main_menu_four);
        assertEquals("未登录", text(main, R.id.tv_mine_phone));
        assertEquals("非会员", text(main, R.id.tv_mine_member));
        click(main, R.id.ll_mine_account);
        assertEquals(LoginActivity.class, next(main).getClass());
        click(main, R.id.ll_mine_member);
        assertEquals(MemberCenterActivity.class, next(main).getClass());
    }

    @Test
    public void loginStoresTokenAndFindNoLongerSendsToLogin() {
        MainActivity main = TestUtil.agreeOnFirstLaunch();
        // Waits until the launch's reply has turned paySwitch on, because the Find-tab check later
        // in this test depends on it.
        waitUntil(() -> SPUtils.getSharedBooleanData(app(), "paySwitch"));
        login(main);
        assertFalse(SPUtils.getSharedStringData(app(), "app_sso_token").isEmpty());
        assertEquals("13800000000", SPUtils.getSharedStringData(app(), "phonenumber"));
        // After a successful non-member login, SettingFlag is true and member stays false.
        assertTrue(SPUtils.getSharedBooleanData(app(), "SettingFlag"));
        assertFalse(SPUtils.getSharedBooleanData(app(), "member"));
        // Logged in, not a member, pay switch on: the entry now goes to the member centre.
        click(main, R.id.constraintLayout5);
        assertEquals(MemberCenterActivity.class, next(main).getClass());
        click(main, R.id.rl_main_menu_four);
        assertEquals("13800000000", text(main, R.id.tv_mine_phone));
    }

    @Test
    public void emptyFieldIsRefusedWithoutRequest() {
        LoginActivity login = TestUtil.start(new Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000000");
        click(login, R.id.tv_login_commit);
        // Polls for one wall-clock second, so any reply to a request the click might have sent has
        // time to arrive before the checks.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        // The stand-in would answer an empty password with "手机号或密码不能为空".
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getSharedStringData(app(), "app_sso_token"));
    }

    @Test
    public void memberCentreListsPlansAndPaymentComesBackUnpaid() {
        MainActivity main = TestUtil.agreeOnFirstLaunch();
        login(main);
        click(main, R.id.rl_main_menu_four);
        click(main, R.id.ll_mine_member);
        MemberCenterActivity centre = next(main);
        LinearLayout plans = centre.findViewById(R.id.ll_member_plans);
        // The plan rows appear only after the server replies; three rows are expected, the second
        // being the quarterly plan at 45.
        waitUntil(() -> plans.getChildCount() == 3);
        assertEquals("季度会员  45", ((TextView) plans.getChildAt(1)).getText().toString());
        assertEquals("非会员", text(centre, R.id.tv_member_state));
        plans.getChildAt(1).performClick();
        click(centre, R.id.tv_member_pay);
        // The payment attempt must end with the not-completed toast and leave the member flag
        // false.
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtils.getSharedBooleanData(app(), "member"));
        click(centre, R.id.iv_member_back);
        assertTrue(centre.isFinishing());
    }
}
