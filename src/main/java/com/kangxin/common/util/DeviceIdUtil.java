/*
 * Reads ANDROID_ID from Settings.Secure through the context's content resolver on every call, with
 * nothing cached.
 */
package com.kangxin.common.util;

import android.content.Context;
import android.provider.Settings;

/**
 * This device's id.
 */
public class DeviceIdUtil {

    /**
     * The ANDROID_ID of this device, as Android gives it for this app.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
