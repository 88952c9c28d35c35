/*
 * Runs MainActivity from a script of game calls and reports what the game received. start prepares
 * the device and launches the activity. The tests share engine and runMainThread because they need
 * the engine field and a looper idle after each step.
 */
package com.td.wakuangdaren.csj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start: does Android's part (a device with OpenGL ES 2.0 and an ANDROID_ID, then MainActivity started
 * as the launcher does), plays the game's calls read from -Dgame=FILE (one "interface message" a line;
 * "pause", "resume" and "back" act on the activity) and prints every message the game received.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    /**
     * Written as ANDROID_ID before launch; tests expect it back in loginSuccess messages.
     */
    static final String DEVICE_ID = "9774d56d682e549c";

    static ActivityController<MainActivity> start(int glEsVersion)
    {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        ConfigurationInfo configurationInfo = new ConfigurationInfo();
        configurationInfo.reqGlEsVersion = glEsVersion;
        // checkGlEsVersion reads reqGlEsVersion from this info: 0x20000 and above passes, so
        // 0x10000 fails.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(configurationInfo);
        // setup() takes the activity through create, start and resume before returning the
        // controller.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static EgretNativeAndroid engine(Activity activity)
    {
        // Reads the activity's private nativeAndroid field, so renaming that field breaks every
        // test.
        return ReflectionHelpers.getField(activity, "nativeAndroid");
    }

    /** Lets the main thread run what is due within the engine's loading time. */
    static void runMainThread()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EgretNativeAndroid.LOADING_MILLIS));
    }

    static void pressBack(Activity activity)
    {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void run() throws Exception
    {
        ActivityController<MainActivity> controller = start(0x20000);
        EgretNativeAndroid engine = engine(controller.get());
        runMainThread();
        // Falls back to the bundled example script when -Dgame is absent.
        String game = System.getProperty("game", "src/test/java/com/td/wakuangdaren/csj/game-example.txt");
        for (String line : Files.readAllLines(Paths.get(game)))
        {
            // Split at the first space only, so the message may hold spaces: "sendToPlayVideo
            // shop" gives the name sendToPlayVideo and the message shop.
            String[] call = line.trim().split(" ", 2);
            switch (call[0])
            {
                // Blank or all-space lines trim to empty and are skipped without idling the
                // looper.
                case "":
                    continue;
                case "pause":
                    controller.pause();
                    break;
                case "resume":
                    controller.resume();
                    break;
                case "back":
                    pressBack(controller.get());
                    break;
                default:
                    // Any other first word is an interface name; a line with no message sends an
                    // empty string.
                    engine.sendToNative(call[0], call.length > 1 ? call[1] : "");
            }
            // Lets the ad answers and engine state posts that this step caused run before the next
            // line.
            runMainThread();
        }
        System.out.println("The game received:");
        for (String message : engine.received)
        {
            System.out.println("  " + message);
        }
        System.out.println("Activity finishing: " + controller.get().isFinishing());
    }
}
