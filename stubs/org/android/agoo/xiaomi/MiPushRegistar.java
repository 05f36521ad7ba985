/*
 * Logs only; the library's version registers Xiaomi push.
 */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Xiaomi push channel's registrar, a device maker's push service that can't be had
 * here: it only logs the registration, so that the code that starts the channel runs.
 */
public class MiPushRegistar {

    public static void register(Context context, String xiaomiId, String xiaomiKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel registered (stand-in)");
    }
}
