package com.quabevo.storymer.database.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keyed string cache (splash page, home data, guide flag, address data) in the app's database.
 */
public class CacheManager extends SQLiteOpenHelper {
    private static final String TABLE = "cache";

    public CacheManager(Context context) {
        super(context, "storymer_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (cache_key TEXT PRIMARY KEY, cache_value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** the stored value, or null when the key has none */
    public Object query(String key) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"cache_value"}, "cache_key = ?",
                new String[]{key}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** the stored value, or "" when the key has none */
    public String queryValue(String key) {
        Object value = query(key);
        return value == null ? "" : (String) value;
    }

    public void saveOrUpdate(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("cache_key", key);
        values.put("cache_value", value);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String key) {
        getWritableDatabase().delete(TABLE, "cache_key = ?", new String[]{key});
    }
}
