/*
 * Sets up the CSJ ad SDK with the app id and name from Constans, then hands out its ad manager;
 * init must run before get().
 */
package com.td.wakuangdaren.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告 SDK 的入口：MainApplication 启动时初始化，之后由 get() 取得广告管理器
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        // Throws IllegalStateException while init has not yet run.
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(Constans.APP_ID)
                .appName(Constans.APP_NANME)
                .build());
    }
}
