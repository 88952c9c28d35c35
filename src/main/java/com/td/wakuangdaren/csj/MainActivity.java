/*
 * Runs the game page inside the Egret native runtime and connects it to an ad SDK. onCreate
 * configures the runtime, registers named handlers for calls from the game's JS, loads the page
 * and covers it with a launch image until the game reports that it is running. Through those
 * handlers the game asks for login, banner display or removal, rewarded or full-screen video, and
 * exit; answers go back through callExternalInterface. Rewarded and full-screen video each follow
 * a load-then-show cycle: a cached flag and a stored ad object let a later play request show at
 * once, and each show starts preloading the next ad. Banner state lives in mExpressContainer,
 * mTTAd and bannerIsShow, which the ad SDK's load and render callbacks read after the request has
 * returned.
 */
package com.td.wakuangdaren.csj;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.td.wakuangdaren.csj.dialog.DislikeDialog;
import com.td.wakuangdaren.csj.utils.DeviceIdUtil;
import com.td.wakuangdaren.csj.utils.TToast;

import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single activity that owns the game runtime, every JS-to-native handler and all ad objects; every
 * field below is shared between these handlers and the ad callbacks.
 */
public class MainActivity extends Activity
{
    public static final String appState = "state";
    public static final String stateEngineStarted = "starting";
    public static final String stateEngineRunning = "running";
    private final String TAG = "MainActivity";
    private EgretNativeAndroid nativeAndroid;
    /**
     * Log tag used by almost all logging here; TAG is used only for the state parse error and in
     * exitGame.
     */
    private final String CSJ_AD_TAG = "csjAD11111111111111";
    /**
     * Becomes true once hideLoadingView has been called; until then onPause and onResume do not
     * send onHide or onShow to the game.
     */
    private boolean isRunning = false;
    private FrameLayout rootLayout = null;
    private ImageView launchScreenImageView = null;
    /**
     * Bottom-centred holder for the banner view; null until the first displayBannerAD call, then
     * replaced on each later call.
     */
    private ViewGroup mExpressContainer;
    /**
     * Most recently loaded banner ad; each successful banner load overwrites it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Shared by the banner and rewarded-video download listeners so the "downloading" log is
     * written once; only the rewarded listener's onIdle clears it.
     */
    private boolean mHasShowDownloadActive;
    private int videoRewardAmount = 0;//激励视频的奖励数量，0 表示未获得奖励
    /**
     * Set by onRewardVideoCached and cleared by playAd when it consumes the cached ad.
     */
    private boolean vLoadDone = false;
    /**
     * Full-screen counterpart of vLoadDone, set by onFullScreenVideoCached and cleared by
     * playFullAd.
     */
    private boolean fullLoadDone = false;
    /**
     * Tells onRenderSuccess whether a rendered banner may be attached; displayBannerADForJS sets
     * it, while closeBannerADForJS and a successful attach clear it.
     */
    private boolean bannerIsShow = false;
    int isComplete = -1;
    int isFullComplete = -1;
    /**
     * Time stamp taken just before render() so that both render callbacks can log how long
     * rendering took in milliseconds.
     */
    private long startTime = 0;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTAdNative mTTVAdNative;
    /**
     * Device id set by sdkDoLogin; until a login call arrives it is null, and that null is what
     * loadVedioAD passes as the user id.
     */
    private String mOpenId;
    /**
     * Message from the last sendToPlayVideo call, returned unchanged to the game after the reward
     * amount when the video closes.
     */
    private String formGameStr;
    private TTFullScreenVideoAd mttFullVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters: the runtime is created and configured, handlers are registered, the page
        // is loaded, and only then is the root layout shown and covered by the launch image. Any
        // exception is only logged, which leaves the activity without a content view.
        super.onCreate(savedInstanceState);
        Log.i(CSJ_AD_TAG, "MainActivity.onCreate start");
        try
        {
            /**权限申请，在启动时获取所需权限*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Only READ_PHONE_STATE is checked, but when it is missing both it and storage
                // write access are requested; the request is asynchronous and onCreate goes on
                // without waiting for the answer.
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1100);
                }
            }
            // The runtime must exist before the GL check because the check is a method on it; if
            // either check here fails, onCreate returns early with only a toast shown.
            nativeAndroid = new EgretNativeAndroid(this);
            //检查设备是否支持OpenGL ES 2.0渲染
            if (!nativeAndroid.checkGlEsVersion())
            {
                Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
                return;
            }

            /**
             * 这里关闭显示框架层渲染帧率
             * */
            nativeAndroid.config.showFPS = false;
            nativeAndroid.config.fpsLogTime = 30;
            nativeAndroid.config.disableNativeRender = false;
            nativeAndroid.config.clearCache = false;
            nativeAndroid.config.loadingTimeout = 0;

            // This ad loader is created once and reused by both video loaders; displayBannerAD
            // creates its own loader on every call instead.
            mTTVAdNative = TTAdManagerHolder.get().createAdNative(this);
            // Handlers are registered before initialize starts loading the page, so they are
            // already in place when the game's script runs.
            setExternalInterfaces();
            //加载游戏入口页面
            if (!nativeAndroid.initialize("https://game.example/app/index.html"))
            {
                Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
                return;
            }
            // The runtime's root frame layout is both the content view and the parent that the
            // launch image and banner container are added to.
            setContentView(nativeAndroid.getRootFrameLayout());
            rootLayout = nativeAndroid.getRootFrameLayout();
            // Added after the content view is set, so the launch image sits above the game until
            // the running state arrives.
            showLoadingView();
            Log.i(CSJ_AD_TAG, "MainActivity.onCreate end");
        } catch (Exception e)
        {
            Log.i(CSJ_AD_TAG, e.toString());
        }
    }

    /**
     * 显示过度画面
     */
    private void showLoadingView()
    {
        Log.i(CSJ_AD_TAG, "MainActivity.showLoadingView 开始");
        // A fresh view is created on each call and kept in the field so that hideLoadingView can
        // find and release it.
        launchScreenImageView = new ImageView(this);
        //获取启动过度画面
        Drawable drawable = getResources().getDrawable(R.drawable.load_bg);
        launchScreenImageView.setImageDrawable(drawable);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added last, with MATCH_PARENT in both directions, so it is drawn on top of the game and
        // covers it completely.
        rootLayout.addView(launchScreenImageView, lp);
        Log.i(CSJ_AD_TAG, "MainActivity.showLoadingView 结束");
    }

    /**
     * 隐藏过度画面
     */
    private void hideLoadingView()
    {
        // The view work is posted to the UI thread because it changes the view tree, and this
        // method is reached from a runtime callback.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                //未显示过度画面时无需处理
                if (launchScreenImageView == null)
                {
                    return;
                }
                // After removal the drawable is detached and its callback cleared before the field
                // is nulled, so a second call finds null and returns.
                rootLayout.removeView(launchScreenImageView);
                Drawable drawable = launchScreenImageView.getDrawable();
                //删除ImageView 的的drawable的属性，避免回收了但是触发了回调导致奔溃
                launchScreenImageView.setImageDrawable(null);
                //清空回调
                if (drawable != null)
                {
                    drawable.setCallback(null);
                }
                //销毁这个View
                launchScreenImageView = null;
            }
        });
        // Set on the calling thread at once, before the posted removal has run; from this point
        // on, pause and resume are reported to the game.
        isRunning = true;
    }

    /**
     * 处理框架层传递给原生的appState
     */
    private void handleStateEvent(String appState)
    {
        // Only "starting" and "running" are handled; "starting" is only logged, and any other
        // value falls through without effect.
        switch (appState)
        {
            case stateEngineStarted:
                android.util.Log.d(CSJ_AD_TAG, "stateEngineStarted");
                break;
            case stateEngineRunning:
                android.util.Log.d(CSJ_AD_TAG, "stateEngineRunning");
                hideLoadingView();
                break;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Log.i(CSJ_AD_TAG, "onPause start");
        Log.i(CSJ_AD_TAG, "onPause isRunning : " + isRunning);
        // The runtime is paused first, and the game is told onHide only after it has reached the
        // running state.
        nativeAndroid.pause();
        if (isRunning) nativeAndroid.callExternalInterface("onHide", "");
        Log.i(CSJ_AD_TAG, "onPause end");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.i(CSJ_AD_TAG, "onResume start");
        Log.i(CSJ_AD_TAG, "onResume isRunning:" + isRunning);
        nativeAndroid.resume();
        // Mirrors onPause: the runtime resumes, and onShow goes to the game only once isRunning is
        // true.
        if (isRunning) nativeAndroid.callExternalInterface("onShow", "");
        Log.i(CSJ_AD_TAG, "onResume end");
    }

    /**
     * 按键监听，获取到KEYCODE_BACK 的值说明点击了返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.d(CSJ_AD_TAG, "MainActivity.onKeyDown 开始");
        // The back key is only logged here; the event still goes to the default handling through
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Log.d(CSJ_AD_TAG, "MainActivity.onKeyDown keyCode == KeyEvent.KEYCODE_BACK");
        }
        Log.d(CSJ_AD_TAG, "MainActivity.onKeyDown 结束");
        return super.onKeyDown(keyCode,event);
    }

    /**
     * 返回键退出游戏
     * **/
    @Override
    public void onBackPressed()
    {
        Log.d(CSJ_AD_TAG, "MainActivity.onBackPressed 开始");
        // Back does not call super: it always ends the game and finishes the activity, and there
        // is no message to pass on.
        exitGame(null);
        Log.d(CSJ_AD_TAG, "MainActivity.onBackPressed 结束");
    }

    /**
     * 设置监听的接口
     */
    private void setExternalInterfaces()
    {

        // The message from the game is passed along, but sdkDoLogin does not read it; the answer
        // comes back as loginSuccess.
        nativeAndroid.setExternalInterface("loginForJS", new INativePlayer.INativeInterface()
        {
            @Override
            public void callback(String message)
            {
                Log.d(CSJ_AD_TAG, "loginForJS ：" + message);
                sdkDoLogin(message);
            }
        });

        // Expects JSON like {"state":"running"}; with that value handleStateEvent hides the launch
        // image. Malformed JSON or a missing "state" key is only logged, and the raw message is
        // logged in every case.
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface()
        {
            @Override
            public void callback(String message)
            {
                Log.d(CSJ_AD_TAG, "onState 开始 ");
                try
                {
                    JSONObject jsonObj = new JSONObject(message);
                    String appState = jsonObj.getString(MainActivity.appState);
                    handleStateEvent(appState);
                } catch (JSONException ex)
                {
                    Log.e(TAG, " onState message failed to analyze");
                }
                Log.d(CSJ_AD_TAG, "Native get onState message: " + message);
                Log.d(CSJ_AD_TAG, "onState 结束 ");
            }
        });

        // Takes the same path as loginForJS, so asking for the device id also answers with
        // loginSuccess carrying that id.
        nativeAndroid.setExternalInterface("sendToGetDeviceID", new INativePlayer.INativeInterface()
        {
            @Override
            public void callback(String message)
            {
                Log.d(CSJ_AD_TAG, "sendToGetDeviceID ：" + message);
                sdkDoLogin(message);
            }
        });

        nativeAndroid.setExternalInterface("sendToPlayVideo", new INativePlayer.INativeInterface()
        {
            @Override
            public void callback(String message)
            {
                Log.d(CSJ_AD_TAG, "sendToPlayVideo 开始");
                Log.d(CSJ_AD_TAG, message);
                // The message is stored for the close callback, and the reward is zeroed before
                // any play attempt, so a play that ends without verification reports 0.
                formGameStr = message;
                videoRewardAmount = 0;
                playAd(message);
                Log.d(CSJ_AD_TAG, "sendToPlayVideo 结束");
            }
        });

        nativeAndroid.setExternalInterface("sendPlayFullScreenVideo", new INativePlayer.INativeInterface()
        {
            @Override
            public void callback(String message)
            {
                Log.d(CSJ_AD_TAG, "sendToFullPlayVideo 开始");
                Log.d(CSJ_AD_TAG, message);
                // Unlike the rewarded path, nothing is stored here and no reply is sent to the
                // game when this video closes.
                playFullAd(message);
                Log.d(CSJ_AD_TAG, "sendToFullPlayVideo 结束");
            }
        });

        nativeAndroid.setExternalInterface("exitGameForJS", new INativePlayer.INativeInterface()
        {
            @Override
            public void callback(String message)
            {
                Log.d(CSJ_AD_TAG, "exitGameForJS : " + message);
                // Goes through the same exit path as the back button, with the game's message
                // passed along.
                exitGame(message);
            }
        });
        //显示广告
        nativeAndroid.setExternalInterface("displayBannerADForJS", new INativePlayer.INativeInterface()
        {
            @Override
            public void callback(String sendCode)
            {
                Log.d(CSJ_AD_TAG, "displayBannerADForJS 开始");
                Log.d(CSJ_AD_TAG, "displayBannerADForJS : " + sendCode);
                // Sets the flag read by onRenderSuccess, then loads the banner.
                bannerIsShow = true;
                // sendCode names the banner size ("smallBanner", "middleBanner" or "bigBanner");
                // any other value gets the default size.
                displayBannerAD(sendCode);
                Log.d(CSJ_AD_TAG, "displayBannerADForJS 结束");
            }
        });
        //关闭广告
        nativeAndroid.setExternalInterface("closeBannerADForJS", new INativePlayer.INativeInterface()
        {
            @Override
            public void callback(String callBackCode)
            {
                Log.d(CSJ_AD_TAG, "closeBannerADForJS 开始");
                Log.d(CSJ_AD_TAG, "closeBannerADForJS : " + callBackCode);
                // A render that finishes after this will not be attached, and a banner already on
                // screen is removed.
                bannerIsShow = false;
                // closeBannerAD only empties the container; the container itself stays in the
                // layout until the next display call replaces it.
                closeBannerAD(callBackCode);
                Log.d(CSJ_AD_TAG, "closeBannerADForJS 结束");
            }
        });
    }

    /**
     * 显示广告
     * */
    private void displayBannerAD(final String viewType)
    {
        // Builds a new container, picks the slot id and the requested size from viewType, and asks
        // for one express banner. The banner view is attached later, by onRenderSuccess, and only
        // if bannerIsShow is still set.
        Log.d(CSJ_AD_TAG, "displayBannerAD start");
        Log.d(CSJ_AD_TAG, "displayBannerAD 开始绘制FrameLayout");
        // Each call replaces the previous container, and the banner in it, with a new one that
        // mExpressContainer points at.
        if (mExpressContainer != null) rootLayout.removeView(mExpressContainer);
        // The banner wraps its content and sits bottom-centre; the gravity passed to the
        // constructor is then overwritten with BOTTOM | CENTER_HORIZONTAL.
        mExpressContainer = new FrameLayout(this);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        rootLayout.addView(mExpressContainer, flp);
        Log.d(CSJ_AD_TAG, "displayBannerAD 结束绘制FrameLayout");
        // Defaults are 640x100 on the 600x90 slot. For example, "middleBanner" becomes 320x144 on
        // the 600x260 slot, and "bigBanner" becomes 320x222 on the 600x400 slot.
        String codeId = Constans.BANNER_ID_600x90;
        float finalWidth = 640;
        float finalHeight = 100;
        try
        {
            if (viewType.equals("smallBanner"))
            {
                finalWidth = 320;
                finalHeight = 50;
            } else if (viewType.equals("middleBanner"))
            {
                finalWidth = 320;
                finalHeight = 144;
                codeId = Constans.BANNER_ID_600x260;
            } else if (viewType.equals("bigBanner"))
            {
                finalWidth = 320;
                finalHeight = 222;
                codeId = Constans.BANNER_ID_600x400;
            }
        } catch (Exception e)
        {
            // A null viewType throws on equals and lands here, so the request is sent with width
            // 640, height 0 and the default slot.
            finalHeight = 0;
        }
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(finalWidth, finalHeight) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
        //请求广告，调用load广告接口请求广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener()
        {
            @Override
            public void onError(int code, String message)
            {
                // Clears whatever container the field holds when the error arrives, which is the
                // newest one if another display call came in meanwhile.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
            {
                // An empty or null result returns quietly, so the container stays empty and
                // nothing is reported to the game.
                if (ads == null || ads.size() == 0)
                {
                    return;
                }
                // Only the first ad is used, even though one was requested; it replaces the
                // earlier mTTAd before listeners are bound.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Rendering is asynchronous, and its result arrives in the listener bound just
                // above, so the listener must be set before render() is called.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
        Log.d(CSJ_AD_TAG, "displayBannerAD end");
    }

    private void bindAdListener(TTNativeExpressAd ad)
    {
        // Binds render and click callbacks and the default dislike popup; a download listener is
        // added only for ads whose interaction type is download.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener()
        {
            @Override
            public void onAdClicked(View view, int type)
            {
                Log.d(CSJ_AD_TAG, "bindAdListener onAdClicked 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type)
            {
                Log.d(CSJ_AD_TAG, "bindAdListener onAdShow 广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code)
            {
                // A failed render is only logged; the container stays empty and bannerIsShow stays
                // set.
                Log.d(CSJ_AD_TAG, "bindAdListener onRenderFail " + msg + " code:"+code);
                Log.e(CSJ_AD_TAG, "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height)
            {
                Log.e(CSJ_AD_TAG, "render suc:" + (System.currentTimeMillis() - startTime));
                Log.d(CSJ_AD_TAG, "bindAdListener onRenderSuccess 渲染成功");
                // Emptied first so the container never holds more than one banner, even when the
                // view is not attached.
                mExpressContainer.removeAllViews();
                Log.d(CSJ_AD_TAG, "bindAdListener onRenderSuccess bannerIsShow :" + bannerIsShow);
                // The view is attached only if the game still wants a banner; clearing the flag
                // means a later render without a new display request is not shown.
                if (bannerIsShow){
                    mExpressContainer.addView(view);
                    bannerIsShow = false;
                }
            }
        });
        // false selects the SDK's default dislike popup rather than the custom dialog.
        bindDislike(ad, false);
        // Ads that do not lead to an app download get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
        {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener()
        {
            @Override
            public void onIdle()
            {
                Log.d(CSJ_AD_TAG, "bindAdListener onIdle 点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName)
            {
                // Because the shared flag is never cleared on the banner path, this log appears
                // only once until a rewarded ad's onIdle resets it.
                if (!mHasShowDownloadActive)
                {
                    mHasShowDownloadActive = true;
                    Log.d(CSJ_AD_TAG, "bindAdListener onIdle 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName)
            {
                Log.d(CSJ_AD_TAG, "bindAdListener onIdle 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName)
            {
                Log.d(CSJ_AD_TAG, "bindAdListener onIdle 下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName)
            {
                Log.d(CSJ_AD_TAG, "bindAdListener onIdle 安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName)
            {
                Log.d(CSJ_AD_TAG, "bindAdListener onIdle 点击安装");
            }
        });
    }

    //设置广告的不喜欢
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle)
    {
        // When true, a DislikeDialog is built from the ad's filter words; if there are none,
        // nothing is bound at all.
        if (customStyle)
        {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty())
            {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick()
            {
                @Override
                public void onItemClick(FilterWord filterWord)
                {
                    //点击ITEM的回调，用户选择不喜欢的原因后，移除广告展示
                    Log.d(CSJ_AD_TAG, "bindDislike setOnDislikeItemClick 点击 "+filterWord.getName());
                    // Choosing a reason removes the banner by emptying the container; the
                    // container itself stays in the layout.
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            // Returns so the custom dialog is not replaced by the default callback below.
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(MainActivity.this, new TTAdDislike.DislikeInteractionCallback()
        {
            @Override
            public void onSelected(int position, String value)
            {
                Log.d(CSJ_AD_TAG, "bindDislike setDislikeCallback 点击 "+value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel()
            {
                Log.d(CSJ_AD_TAG, "bindDislike onCancel 点击取消 ");
            }
        });
    }

    private void closeBannerAD(String closeCode)
    {
        Log.d(CSJ_AD_TAG, "closeBannerAD start");
        // The null check covers a close that arrives before any banner was requested; otherwise
        // only the views inside the container are removed.
        if (mExpressContainer != null) mExpressContainer.removeAllViews();
        Log.d(CSJ_AD_TAG, "closeBannerAD end");
    }

    /**
     * 播放广告
     */
    public void playAd(String jscode)
    {
        // There are three cases. If the cached flag is set and an ad is stored, the ad is shown
        // and the next one is preloaded. If the flag is set but no ad is stored, a toast is shown
        // and a load starts. If the flag is not set, only a load starts. The label passed to
        // loadVedioAD only appears in logs, so a finished load is not shown by itself; the game
        // must call sendToPlayVideo again.
        Log.i(CSJ_AD_TAG, "playAd start");
        isComplete = -1;
        try
        {
            if (vLoadDone)
            {
                Log.i(CSJ_AD_TAG, "playAd vLoadDone ：" + vLoadDone);
                // Cleared before showing so that a second request cannot reuse the same cached
                // state.
                vLoadDone = false;
                if (mttRewardVideoAd != null)
                {
                    Log.i(CSJ_AD_TAG, "playAd 视频已经加载完毕");
                    mttRewardVideoAd.showRewardVideoAd(MainActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // A shown ad is dropped right away, so the preload below must finish and cache
                    // before the next play can show anything.
                    mttRewardVideoAd = null;
                    Log.i(CSJ_AD_TAG, "playAd 视频已播放，开始预加载");
                    //加载下次广告
                    loadVedioAD("initVideo");
                } else
                {
                    TToast.show(MainActivity.this, "请先加载广告");
                    Log.i(CSJ_AD_TAG, "playAd 未加载广告，请先加载广告");
                    //如果广告位空了（为null时） 就要加载下一次广告
                    loadVedioAD("doneToPlay");
                }
            } else
            {
                loadVedioAD("doneToPlay");
            }
        } catch (Exception e)
        {
            // Any exception is only logged; the game gets no callJSPlayVideo reply for this
            // request.
            Log.e(CSJ_AD_TAG, "Video Ad Worker e : ", e);
        }
        Log.i(CSJ_AD_TAG, "playAd end");
    }

    /**
     * 加载视频广告
     */
    private void loadVedioAD(final String doneToPlay)
    {
        // Requests one vertical rewarded video worth 1 "金币" for the current mOpenId. Success is
        // split across two callbacks: onRewardVideoAdLoad stores the ad and onRewardVideoCached
        // sets vLoadDone.
        Log.i(CSJ_AD_TAG, "loadVedioAD 开始");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("REWARD_VIDEO_CODE_ID")//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //奖励的名称
                .setRewardName("金币")
                //奖励的数量
                .setRewardAmount(1)
                //用户id
                .setUserID(mOpenId)
                //媒体扩展参数
                .setMediaExtra("")
                //设置广告的横竖屏
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // mTTVAdNative is assigned in onCreate.
        mTTVAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
        {

            @Override
            public void onError(int code, String message)
            {
                // A failed load is only logged; vLoadDone stays false, so the next playAd starts
                // another load.
                Log.i(CSJ_AD_TAG, "loadRewardVideoAd.onError message: " + message);
            }

            @Override
            public void onRewardVideoCached()
            {
                Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd video cached");
                Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd video cached doneToPlay : " + doneToPlay);
                //标记广告已缓存完毕
                vLoadDone = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {
                Log.i(CSJ_AD_TAG, "loadRewardVideoAd onRewardVideoAdLoad rewardVideoAd loaded");
                // A newly loaded ad replaces any earlier one that was never shown.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
                {

                    @Override
                    public void onAdShow()
                    {
                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose()
                    {
                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd close");
                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd doneToPlay : " + doneToPlay);

                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd formGameStr:" + formGameStr);
                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd videoRewardAmount:" + videoRewardAmount);
                        // Sends "<amount>_<message>" to the game. For example, after a verified
                        // reward of 1 with the stored message "lv3" the game gets "1_lv3"; if
                        // there was no verification it gets "0_lv3".
                        nativeAndroid.callExternalInterface("callJSPlayVideo", videoRewardAmount + "_" + formGameStr);
                        // Resets the amount so the next video starts from "no reward" even if
                        // sendToPlayVideo is not called again before it.
                        videoRewardAmount = 0;
                    }

                    @Override
                    public void onVideoComplete()
                    {
                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError()
                    {
                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName)
                    {
                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // onRewardVerify sets the amount that onAdClose later reports. If the ad
                        // closes before verification, or the reward is not verified, the game receives 0.
                        videoRewardAmount = rewardVerify ? rewardAmount : 0;
                    }

                    @Override
                    public void onSkippedVideo()
                    {
                        Log.i(CSJ_AD_TAG, "loadRewardVideoAd rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener()
                {
                    @Override
                    public void onIdle()
                    {
                        // Clears the flag shared with the banner download listener, so the next
                        // active download is logged once again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName)
                    {
                        if (!mHasShowDownloadActive)
                        {
                            mHasShowDownloadActive = true;
                            Log.i(CSJ_AD_TAG, "setDownloadListener onDownloadActive 下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName)
                    {
                        Log.i(CSJ_AD_TAG, "setDownloadListener onDownloadActive 下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName)
                    {
                        Log.i(CSJ_AD_TAG, "setDownloadListener onDownloadActive 下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName)
                    {
                        Log.i(CSJ_AD_TAG, "setDownloadListener onDownloadActive 安装完成，点击下载区域打开");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName)
                    {
                        Log.i(CSJ_AD_TAG, "setDownloadListener onDownloadActive 下载完成，点击下载区域重新下载");
                    }
                });
            }
        });
        Log.i(CSJ_AD_TAG, "loadVedioAD 结束");
    }

    /**
     * 播放全屏广告
     */
    public void playFullAd(String jscode)
    {
        // Follows the same three cases as playAd, using fullLoadDone, mttFullVideoAd and
        // loadFullAd; the game is never sent a result for this kind of video.
        Log.i(CSJ_AD_TAG, "playFullAd start");
        isFullComplete = -1;
        try
        {
            if (fullLoadDone)
            {
                Log.i(CSJ_AD_TAG, "playFullAd fullLoadDone ：" + fullLoadDone);
                // Cleared before showing, as in playAd, so the cached state is used at most once.
                fullLoadDone = false;
                if (mttFullVideoAd != null)
                {
                    Log.i(CSJ_AD_TAG, "playFullAd 视频已经加载完毕");
                    mttFullVideoAd.showFullScreenVideoAd(MainActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // The shown ad is dropped and a new one preloaded, so the next request can
                    // play only after that load has cached.
                    mttFullVideoAd = null;
                    Log.i(CSJ_AD_TAG, "playFullAd 视频已播放，开始预加载");
                    //加载下次广告
                    loadFullAd("initVideo");
                } else
                {
                    TToast.show(MainActivity.this, "请先加载广告");
                    Log.i(CSJ_AD_TAG, "playFullAd 未加载广告，请先加载广告");
                    //如果广告位空了（为null时） 就要加载下一次广告
                    loadFullAd("doneToPlay");
                }
            } else
            {
                loadFullAd("doneToPlay");
            }
        } catch (Exception e)
        {
            Log.e(CSJ_AD_TAG, "playFullAd Worker e : ", e);
        }
        Log.i(CSJ_AD_TAG, "playFullAd end");
    }

    /**
     * 加载全屏广告
     */
    private void loadFullAd(final String doneToPlay)
    {
        // Requests one vertical full-screen video. As with rewarded video, onFullScreenVideoAdLoad
        // stores the ad and onFullScreenVideoCached sets the ready flag.
        Log.i(CSJ_AD_TAG, "loadFullAd 开始");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("FULL_SCREEN_VIDEO_CODE_ID")//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //设置广告的横竖屏
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTVAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener()
        {

            @Override
            public void onError(int code, String message)
            {
                // A failed load is only logged; fullLoadDone stays false, so the next playFullAd
                // starts another load.
                Log.i(CSJ_AD_TAG, "loadFullAd.onError message: " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
            {
                // This replaces any earlier full-screen ad that was never shown.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener()
                {
                    @Override
                    public void onAdShow()
                    {
                        Log.i(CSJ_AD_TAG, "loadFullAd FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                        Log.i(CSJ_AD_TAG, "loadFullAd FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose()
                    {
                        // Closing is only logged; unlike the rewarded path, nothing is sent back
                        // to the game.
                        Log.i(CSJ_AD_TAG, "loadFullAd FullVideoAd close click");
                        Log.i(CSJ_AD_TAG, "loadFullAd FullVideoAd doneToPlay : " + doneToPlay);
                    }

                    @Override
                    public void onVideoComplete()
                    {
                        Log.i(CSJ_AD_TAG, "loadFullAd FullVideoAd complete");

                    }

                    @Override
                    public void onSkippedVideo()
                    {
                        Log.i(CSJ_AD_TAG, "loadFullAd FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached()
            {
                Log.i(CSJ_AD_TAG, "loadFullAd video cached");
                Log.i(CSJ_AD_TAG, "loadFullAd video cached doneToPlay : " + doneToPlay);
                // With this flag set, the next playFullAd shows the stored ad instead of starting
                // another load.
                fullLoadDone = true;
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    private void sdkDoLogin(String jsData)
    {
        Log.i(CSJ_AD_TAG, "MainActivity.sdkDoLogin start");
        // The id is fetched again on every call, and jsData is not read. The stored id also
        // becomes the user id for later rewarded-video loads.
        mOpenId = DeviceIdUtil.getDeviceId(this);
        Log.i(CSJ_AD_TAG, "MainActivity.sdkDoLogin mOpenId : " + mOpenId);

        // The game receives the raw device id as the loginSuccess payload.
        nativeAndroid.callExternalInterface("loginSuccess", mOpenId);
        Log.i(CSJ_AD_TAG, "MainActivity.sdkDoLogin end");
    }

    private void exitGame(String exGameMsg)
    {
        Log.i(TAG, "MainActivity.exitGame 开始");
        // The runtime is told to exit before the activity finishes; exGameMsg is not read and may
        // be null when the call comes from the back button.
        nativeAndroid.exitGame();
        finish();
        Log.i(TAG, "MainActivity.exitGame 结束");
    }
}
