// Replacement for the PreferencesHelper library: int values kept in a SharedPreferences file of its own,
// opened with the Context that the app hands it when it starts.
package khangtran.preferenceshelper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    private static PreferencesHelper instance;
    private final SharedPreferences preferences;

    private PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("preferences_helper", Context.MODE_PRIVATE);
    }

    public static void initHelper(Context context) {
        instance = new PreferencesHelper(context.getApplicationContext());
    }

    public static PreferencesHelper getInstance() {
        return instance;
    }

    public int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
