/*
 * Checks MainActivity under Robolectric through the engine it owns. Each test starts the activity
 * on a device with or without OpenGL ES 2.0 and plays game calls with sendToNative. It idles the
 * main looper so posted ad loads and state changes run. It then asserts on the views in the
 * engine's root layout, the messages the game received, and toasts and logs. The helpers find the
 * banner container and check view sizes in dp.
 */
package com.td.wakuangdaren.csj;

import static com.td.wakuangdaren.csj.Launch.engine;
import static com.td.wakuangdaren.csj.Launch.runMainThread;
import static com.td.wakuangdaren.csj.Launch.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Meets the engine's check of reqGlEsVersion >= 0x20000.
     */
    private static final int GL_ES_2 = 0x20000;

    private static List<String> csjLogs()
    {
        // Messages logged under this tag, in logged order; the ad checks match these exact texts.
        return ShadowLog.getLogsForTag("csjAD11111111111111").stream().map(log -> log.msg).toList();
    }

    /** The banner container is the last view over the game. */
    private static FrameLayout bannerContainer(MainActivity activity)
    {
        ViewGroup root = engine(activity).getRootFrameLayout();
        // Taken as the last child, so this holds only while nothing is added over the banner
        // container.
        return (FrameLayout) root.getChildAt(root.getChildCount() - 1);
    }

    private static void assertDpSize(View view, int widthDp, int heightDp)
    {
        // Expected pixels are dp times density, truncated to int as the ad view's size is: at
        // density 1.5, 320 by 222 dp must be 480 by 333 px.
        float density = view.getResources().getDisplayMetrics().density;
        assertEquals((int) (widthDp * density), view.getLayoutParams().width);
        assertEquals((int) (heightDp * density), view.getLayoutParams().height);
    }

    @Test
    public void startAsksPermissionsAndShowsTheGameUnderTheSplash()
    {
        MainActivity activity = start(GL_ES_2).get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 1100 is the request code the activity must use; the two permissions are expected in this
        // order.
        assertEquals(1100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        ViewGroup root = engine(activity).getRootFrameLayout();
        assertSame(root, shadowOf(activity).getContentView());
        // The game view and, over it, the splash image.
        assertEquals(2, root.getChildCount());
        assertTrue(root.getChildAt(1) instanceof ImageView);
    }

    @Test
    public void startWithoutOpenGlEs2ToastsAndStops()
    {
        // 0x10000 is below the 0x20000 threshold, so startup stops before the engine makes a root
        // layout.
        MainActivity activity = start(0x10000).get();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(engine(activity).getRootFrameLayout());
    }

    @Test
    public void onlyTheRunningStateRemovesTheSplash()
    {
        MainActivity activity = start(GL_ES_2).get();
        EgretNativeAndroid engine = engine(activity);
        // Text that is not JSON and a state other than running both leave the splash in place.
        engine.sendToNative("@onState", "not json");
        engine.sendToNative("@onState", "{\"state\":\"starting\"}");
        assertEquals(2, engine.getRootFrameLayout().getChildCount());
        engine.sendToNative("@onState", "{\"state\":\"running\"}");
        // Idled first so that work posted by the running state runs before the count is taken.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, engine.getRootFrameLayout().getChildCount());
    }

    @Test
    public void pauseAndResumeTellTheGameOnlyOnceItRuns()
    {
        ActivityController<MainActivity> controller = start(GL_ES_2);
        EgretNativeAndroid engine = engine(controller.get());
        controller.pause();
        // The engine follows pause and resume even before the game runs, but the game is not told.
        assertTrue(engine.paused);
        controller.resume();
        assertFalse(engine.paused);
        assertTrue(engine.received.isEmpty());
        // Runs past the loading time, when the engine reports running.
        runMainThread();
        controller.pause().resume();
        // Each message is the name, a space and an empty text, hence the trailing space.
        assertEquals(Arrays.asList("onHide ", "onShow "), engine.received);
    }

    @Test
    public void loginGivesTheGameTheDeviceId()
    {
        EgretNativeAndroid engine = engine(start(GL_ES_2).get());
        engine.sendToNative("loginForJS", "x");
        engine.sendToNative("sendToGetDeviceID", "y");
        String success = "loginSuccess " + Launch.DEVICE_ID;
        // Both interfaces answer the same, whatever message they get.
        assertEquals(Arrays.asList(success, success), engine.received);
    }

    @Test
    public void rewardVideoPlaysOnceCachedAndReportsTheReward()
    {
        MainActivity activity = start(GL_ES_2).get();
        EgretNativeAndroid engine = engine(activity);
        engine.sendToNative("sendToPlayVideo", "shop");
        runMainThread();
        // The first call only loads the video, so nothing is played or reported.
        assertTrue(engine.received.isEmpty());
        engine.sendToNative("sendToPlayVideo", "shop");
        runMainThread();
        // The text after the underscore is the message the game passed; 1 marks a verified reward.
        assertEquals(Arrays.asList("callJSPlayVideo 1_shop"), engine.received);

        // The next video closes after a reward that the SDK did not verify.
        TTRewardVideoAd.RewardAdInteractionListener listener =
                ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mttRewardVideoAd"), "listener");
        // A false verify turns the prefix to 0; it lands at index 1, after the first report.
        listener.onRewardVerify(false, 1, "金币");
        listener.onAdClose();
        assertEquals("callJSPlayVideo 0_shop", engine.received.get(1));
    }

    @Test
    public void fullScreenVideoShowsOnceCached()
    {
        EgretNativeAndroid engine = engine(start(GL_ES_2).get());
        engine.sendToNative("sendPlayFullScreenVideo", "x");
        runMainThread();
        // As with the reward video, the first call only loads.
        assertFalse(csjLogs().contains("loadFullAd FullVideoAd show"));
        engine.sendToNative("sendPlayFullScreenVideo", "x");
        runMainThread();
        // The show and the close are matched by their exact log texts.
        assertTrue(csjLogs().containsAll(Arrays.asList("loadFullAd FullVideoAd show", "loadFullAd FullVideoAd close click")));
    }

    @Test
    public void bannerShowsAtTheBottomCentreUntilClosed()
    {
        MainActivity activity = start(GL_ES_2).get();
        EgretNativeAndroid engine = engine(activity);
        // Closing before any banner is shown must not fail.
        engine.sendToNative("closeBannerADForJS", "x");
        engine.sendToNative("displayBannerADForJS", "smallBanner");
        runMainThread();
        engine.sendToNative("displayBannerADForJS", "bigBanner");
        runMainThread();
        // The game view and one banner container: the small banner went with its container.
        assertEquals(2, engine.getRootFrameLayout().getChildCount());
        FrameLayout container = bannerContainer(activity);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        // bigBanner asks for 320 by 222 dp.
        assertDpSize(container.getChildAt(0), 320, 222);
        engine.sendToNative("closeBannerADForJS", "x");
        // Closing empties the container at once, with no looper idle needed.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void unknownBannerTypeGetsTheDefaultSizeAndItsDislikeRemovesIt()
    {
        MainActivity activity = start(GL_ES_2).get();
        engine(activity).sendToNative("displayBannerADForJS", "hugeBanner");
        runMainThread();
        FrameLayout container = bannerContainer(activity);
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        // A type the activity does not know falls back to 640 by 100 dp.
        assertDpSize(banner, 640, 100);
        // The banner's first child is its close control; this click alone must empty the
        // container.
        banner.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void backKeyAndExitGameStopTheEngineAndFinish()
    {
        MainActivity activity = start(GL_ES_2).get();
        Launch.pressBack(activity);
        // Back reaches the engine's exitGame before the activity finishes.
        assertTrue(engine(activity).exited);
        assertTrue(activity.isFinishing());

        // A fresh activity, since the first one is finishing.
        activity = start(GL_ES_2).get();
        engine(activity).sendToNative("exitGameForJS", "bye");
        assertTrue(engine(activity).exited);
        assertTrue(activity.isFinishing());
    }
}
