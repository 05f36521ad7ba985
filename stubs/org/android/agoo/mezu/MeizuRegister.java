/*
 * Logs only; the library's version registers Meizu push.
 */
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Meizu push channel's registrar, a device maker's push service that can't be had
 * here: it only logs the registration, so that the code that starts the channel runs.
 */
public class MeizuRegister {

    public static void register(Context context, String meizuAppId, String meizuAppKey) {
        Log.i("MeizuRegister", "Meizu push channel registered (stand-in)");
    }
}
