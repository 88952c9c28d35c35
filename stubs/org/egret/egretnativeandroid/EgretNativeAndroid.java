// Stand-in for the Egret native engine (a host that is not rebuilt here). It keeps the interfaces the
// shell registers, shows a plain view for the game, reports its state to "@onState" as the engine does,
// and keeps, in order, every message the shell sends to the game. sendToNative plays the game's script.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";
    /** How long the stand-in takes to load the game before it reports "running". */
    public static final long LOADING_MILLIS = 1000;

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
    }

    public final Config config = new Config();
    public final List<String> received = new ArrayList<>();
    public boolean paused;
    public boolean exited;
    private final Activity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootLayout;

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
    }

    public boolean checkGlEsVersion() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public boolean initialize(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Log.i(TAG, "start game " + url);
        rootLayout = new FrameLayout(activity);
        rootLayout.addView(new View(activity), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> sendToNative("@onState", "{\"state\":\"starting\"}"));
        main.postDelayed(() -> sendToNative("@onState", "{\"state\":\"running\"}"), LOADING_MILLIS);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void exitGame() {
        Log.i(TAG, "exitGame");
        exited = true;
    }

    /** The shell sends a message to the game. */
    public void callExternalInterface(String name, String message) {
        Log.i(TAG, "game receives " + name + " " + message);
        received.add(name + " " + message);
    }

    /** The game's script calls a native interface by name. */
    public void sendToNative(String name, String message) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        if (callback == null) {
            Log.w(TAG, "no interface " + name);
            return;
        }
        callback.callback(message);
    }
}
