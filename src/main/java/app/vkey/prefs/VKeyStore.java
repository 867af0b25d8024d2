/*
 * Reads and writes single string entries of the "vkeyid_settings" preferences, passing each value
 * through b_2 helpers on the way in and on the way out. Both methods lock on the class, so calls
 * to them never overlap. Both swallow every Throwable: a failed write stores nothing, and a failed
 * read returns null.
 */
package app.vkey.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import app.vkey.prefs.b_2;
import app.vkey.prefs.c_2;

/**
 * vkeyid_settings 的读写类，值加密后保存在 SharedPreferences 中，读取时解密
 */
public final class VKeyStore {

    public static void putSecureValue(Context context, String key, String value) {
        synchronized (VKeyStore.class) {
            // Returns without writing when the file name or key fails the b_2.l check or the
            // context is null.
            if (b_2.l("vkeyid_settings") || b_2.l(key) || context == null) {
                return;
            }
            try {
                // The value is transformed with b_2.r() before storing; if that throws, nothing is
                // written.
                value = b_2.t(b_2.r(), value);
                Map<String, String> map = new HashMap<String, String>();
                map.put(key, value);
                // c_2.a receives a map holding just this one key.
                c_2.a(context, "vkeyid_settings", map);
            } catch (Throwable t) {
            }
        }
    }

    public static String getSecureValue(Context context, String key) {
        synchronized (VKeyStore.class) {
            String value = null;
            if (context == null || b_2.l("vkeyid_settings") || b_2.l(key)) {
                return value;
            }
            try {
                SharedPreferences settings = context.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE);
                String stored = settings.getString(key, "");
                // A stored value that fails the b_2.l check returns null before b_2.y runs.
                if (b_2.l(stored)) {
                    return null;
                }
                value = b_2.y(b_2.r(), stored);
            } catch (Throwable t) {
            }
            return value;
        }
    }
}
