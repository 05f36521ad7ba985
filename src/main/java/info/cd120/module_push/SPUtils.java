/*
 * Stores and reads string values in one private SharedPreferences file, which keeps the push
 * device token across restarts.
 */
package info.cd120.module_push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <pre>
 *
 *     desc  : SP工具类
 * </pre>
 */
class SPUtils {

    private static final String S_NAME = "info.cd120.module_push.sharedpreferences";

    static void put(Context context, String key, String content) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        getEditor(context).putString(key, content).apply();
    }

    static String get(Context context, String key, String def) {
        // Returns def when the key was never written.
        return getSharedPreferences(context).getString(key, def);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(S_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

}
