package com.lanrilia.voice2text;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.TranscriptionServer;

/**
 * The start command (README): mvn -B test -Dtest=AppStart. Starts the stand-in servers, then, as Android does,
 * creates MyApplication, launches the manifest's launcher activity and prints the screen it reaches.
 * Left out of the normal test run by pom.xml's surefire excludes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        TestUtil.mediaDurations();
        BackendServer.get();
        TranscriptionServer.get();
        System.out.println("application: " + TestUtil.app().getClass().getName());
        Activity activity = TestUtil.launch();
        TestUtil.waitUntil(() -> true);
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", "\n" + indent));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
