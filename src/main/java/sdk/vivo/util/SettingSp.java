package sdk.vivo.util;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.vivo.App;

/**
 * Settings that override the built-in ad ids; an unset key gives the caller's default.
 */
public class SettingSp {
    private static SettingSp _my;

    public static SettingSp getInstance() {
        if (_my == null) {
            _my = new SettingSp();
        }
        return _my;
    }

    private SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String def) {
        return sp().getString(key, def);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }
}
