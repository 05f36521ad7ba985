/*
 * Logs only; the library's version registers Huawei push.
 */
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Huawei push channel's registrar, a device maker's push service that can't be had
 * here: it only logs the registration, so that the code that starts the channel runs.
 */
public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel registered (stand-in)");
    }
}
