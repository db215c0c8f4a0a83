package com.lanrilia.voice2text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lanrilia.voice2text.global.MyApplication;
import com.lanrilia.voice2text.ui.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchShowsTheConsentDialog() {
        BackendServer.get().reset();
        assertTrue(TestUtil.app() instanceof MyApplication);
        Activity splash = TestUtil.launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals("同意", ((TextView) consent.findViewById(R.id.first_enter_agree)).getText().toString());
        assertEquals("不同意", ((TextView) consent.findViewById(R.id.first_enter_cancel)).getText().toString());
        assertTrue(((TextView) consent.findViewById(R.id.first_enter_content)).getText().toString().endsWith("《隐私政策》"));
    }
}
