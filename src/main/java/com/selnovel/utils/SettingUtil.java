package com.selnovel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values passed between screens (ids such as "warning_id", the "from" marker, database flags),
 * kept in one app-private preferences file so they survive fragments and process restarts. A key
 * never written, or removed, reads 0.
 */
public class SettingUtil {

    private static final String PREFS_NAME = "selnovel_settings";

    private static SharedPreferences getPreferences(Context context) {
        // The application context gives the same file from any screen and holds on to no activity.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int readIntSettings(Context context, String key) {
        // 0 is the default, so a stored 0 and a missing key cannot be told apart.
        return getPreferences(context).getInt(key, 0);
    }

    // commit rather than apply: the next screen reads the value straight away.
    public static void writeIntSettings(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static void removeSettings(Context context, String key) {
        // Committed at once like writeIntSettings; afterwards the key reads 0.
        getPreferences(context).edit().remove(key).commit();
    }
}
