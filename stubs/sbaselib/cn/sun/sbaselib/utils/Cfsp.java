/* Stand-in for the maker's base library cn.sun.sbaselib (not served): the app's SharedPreferences store. */
package cn.sun.sbaselib.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class Cfsp {
    private static Cfsp instance;
    private final SharedPreferences sp;

    private Cfsp(Context context) {
        sp = context.getSharedPreferences("sun_cfsp", Context.MODE_PRIVATE);
    }

    /** Bound to the running application; a new Application (a new test) gets a new store. */
    public static synchronized Cfsp getInstance() {
        Application app = AppManager.getApplication();
        if (instance == null || instance.app != app) {
            instance = new Cfsp(app);
            instance.app = app;
        }
        return instance;
    }

    private Application app;

    public String getString(String key) { return sp.getString(key, ""); }

    public String getString(String key, String def) { return sp.getString(key, def); }

    public void putString(String key, String value) { sp.edit().putString(key, value).apply(); }

    public boolean getBoolean(String key) { return sp.getBoolean(key, false); }

    public boolean getBoolean(String key, boolean def) { return sp.getBoolean(key, def); }

    public void putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }

    public int getInt(String key, int def) { return sp.getInt(key, def); }

    public void putInt(String key, int value) { sp.edit().putInt(key, value).apply(); }

    public void removeAll() { sp.edit().clear().apply(); }
}
