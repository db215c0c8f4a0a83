package com.lanrilia.voice2text;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import standin.BackendServer;

/** Shared test helpers: the app's start, following started activities, waiting on the main looper. */
public final class TestUtil {
    /** The app's requests in flight: actions on RxJava's schedulers, counted from scheduling to their end. */
    private static final AtomicInteger inFlight = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(action -> {
            inFlight.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    inFlight.decrementAndGet();
                }
            };
        });
    }

    private TestUtil() {
    }

    public static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Idles the main looper until the condition holds (network replies and workers arrive meanwhile). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the view, then lets the main looper run what the tap posted. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the app's requests are answered and their replies handled (a late reply may switch the tab). */
    public static void repliesIn() {
        waitUntil(() -> inFlight.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the manifest's launcher activity, as Android does at the app's start. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /**
     * Creates, starts and resumes the activity the intent names. FileProvider keeps the folders of its first
     * use in a static cache, and each test has other folders: the cache is emptied first.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one, then opens that one (permission prompts are passed over). */
    public static <T extends Activity> T next(Activity from) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            found[0] = shadowOf(from).getNextStartedActivity();
            return found[0] != null && found[0].getComponent() != null;
        });
        return start(found[0]);
    }

    /** The first launch: agrees to the consent dialog and opens the screen the splash goes on to. */
    public static <T extends Activity> T agreeOnFirstLaunch() {
        Activity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.first_enter_agree).performClick();
        T main = next(splash);
        repliesIn();
        return main;
    }

    /**
     * From the app's start: the Find tab sends to login and the user signs in there. The backend first marks
     * the user paid when asked, so the sign-in stores them as a member. Returns the main screen it opens.
     */
    public static <T extends Activity> T signIn(String phone, boolean paid) {
        if (paid) BackendServer.get().markPaid(phone);
        Activity main = agreeOnFirstLaunch();
        click(main, R.id.rl_main_menu_two);
        main.findViewById(R.id.constraintLayout5).performClick();
        Activity login = next(main);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("pw");
        login.findViewById(R.id.tv_login_commit).performClick();
        T signedIn = next(login);
        repliesIn();
        return signedIn;
    }

    /**
     * Host setup: Robolectric's MediaPlayer is told each file's duration, read from a WAV header as a
     * device's decoder would; other sources get one second.
     */
    public static void mediaDurations() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationOf(source), 0));
    }

    private static int durationOf(Object source) {
        try {
            Field field = source.getClass().getDeclaredField("dataSource");
            field.setAccessible(true);
            File file = new File(String.valueOf(field.get(source)).replace("file://", ""));
            if (file.getName().endsWith(".wav") && file.length() > 44) {
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    in.seek(28);
                    int byteRate = Integer.reverseBytes(in.readInt());
                    return (int) ((file.length() - 44) * 1000 / byteRate);
                }
            }
        } catch (Exception ignored) {
        }
        return 1000;
    }
}
