/*
 * Starts the app the way a launcher would, going through the splash screen to the activity it
 * opens, and calls the game's public methods by name with one text argument, as Unity does. play
 * runs the semicolon-separated calls in the calls system property and prints the log, and
 * MainActivityTest uses the same helpers.
 */
package com.jalvevio.qygame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.fkcq.common.MessageType;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start, playing Unity's part: calls the game's methods by name from -Dcalls="Login;Pay 600 1 o-7 Gold p1 1". */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Activity game = start().get();
        for (String call : System.getProperty("calls", "").split(";")) {
            if (!call.isBlank()) {
                call(game, call.trim());
            }
        }
    }

    static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The manifest decides which activity answers the intent, and setup takes it through
        // creation to the resumed, visible state.
        ActivityInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
    }

    static ActivityController<? extends Activity> start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        // Two idle seconds run the splash screen's delayed close, which starts the game activity,
        // and that recorded intent is launched next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return launch(shadowOf(splash).getNextStartedActivity());
    }

    static void call(Activity game, String call) throws Exception {
        // Splitting at the first space turns "Pay 600 1 o-7 Gold p1 1" into the name Pay and the
        // single argument "600 1 o-7 Gold p1 1"; a call with no space has no argument, so it only
        // suits methods without parameters.
        String[] parts = call.split(" ", 2);
        for (Method method : game.getClass().getMethods()) {
            if (method.getName().equals(parts[0])) {
                Class<?>[] types = method.getParameterTypes();
                // Every public method with that name is invoked, overloads included. An int
                // parameter gets the text parsed as a number and any other type gets the text
                // itself, and a name that matches nothing does nothing.
                method.invoke(game, types.length == 0 ? new Object[0]
                        : new Object[] {types[0] == int.class ? Integer.valueOf(parts[1]) : parts[1]});
            }
        }
        // Runs callbacks posted to the main thread, such as SDK answers, so their log lines exist
        // before call returns.
        shadowOf(Looper.getMainLooper()).idle();
        // For Login it also waits up to ten seconds (100 × 100 ms) for OnLogin to show in the log,
        // since that message can arrive after the idle.
        for (int i = 0; i < 100 && parts[0].equals("Login") && !log().contains(MessageType.ON_LOGIN); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Each entry becomes "tag: message" plus a newline, the form the tests match against.
     */
    static String log() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return log.toString();
    }
}
