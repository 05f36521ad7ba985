/*
 * Logs only; the library's version registers OPPO push.
 */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OPPO push channel's registrar, a device maker's push service that can't be had
 * here: it only logs the registration, so that the code that starts the channel runs.
 */
public class OppoRegister {

    public static void register(Context context, String oppoKey, String oppoSecret) {
        Log.i("OppoRegister", "OPPO push channel registered (stand-in)");
    }
}
