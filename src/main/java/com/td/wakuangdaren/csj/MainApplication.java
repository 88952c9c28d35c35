/*
 * Initializes the ad manager once when the process starts, logging before and after so the log
 * shows whether initialization returned.
 */
package com.td.wakuangdaren.csj;

import android.app.Application;
import android.util.Log;

public class MainApplication extends Application {
    private final String CSJ_AD_TAG = "csjAD11111111111111";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(CSJ_AD_TAG,"MainApplication start");
        TTAdManagerHolder.init(this);
        Log.i(CSJ_AD_TAG,"MainApplication end");
    }
}
