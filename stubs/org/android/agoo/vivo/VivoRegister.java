/*
 * Logs; the library's version registers vivo.
 */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the vivo push channel's registrar, a device maker's push service that can't be had
 * here: it only logs the registration, so that the code that starts the channel runs.
 */
public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel registered (stand-in)");
    }
}
