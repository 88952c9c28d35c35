/*
 * Reads the device's ANDROID_ID from secure settings, or null when the setting is absent.
 */
package com.td.wakuangdaren.csj.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {

    /**
     * 本设备的 ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
