/*
 * Wraps one private SharedPreferences file opened by name. It offers single-key reads and writes
 * plus whole-object load, save and clear through PreferenceBinder's field list. Every write ends
 * in commit, so the data is stored before the method returns.
 */
package app.baseandroid.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

/**
 * A named SharedPreferences file, read and written by key or by an object's fields.
 */
public class PreferenceStore {
    private final SharedPreferences sp;

    private PreferenceStore(SharedPreferences sp) {
        this.sp = sp;
    }

    public static PreferenceStore open(Context context, String name) {
        return new PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public <T> T readFields(Class<T> cls) {
        return PreferenceBinder.loadFrom(cls, sp);
    }

    public void saveFields(Object obj) {
        PreferenceBinder.saveTo(obj, sp);
    }

    public void clearFields(Class<?> cls) {
        SharedPreferences.Editor editor = sp.edit();
        // Removes only the keys named by the class's String fields; other keys in the file stay.
        for (Field f : PreferenceBinder.fieldsOf(cls)) {
            editor.remove(f.getName());
        }
        editor.commit();
    }

    public String get(String key, String defaultValue) {
        // A key stored with another type makes getString throw ClassCastException, and the boolean
        // overload behaves the same way.
        return sp.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * Stores keys[i] = values[i] for each pair.
     */
    public void putAll(String[] keys, String[] values) {
        SharedPreferences.Editor editor = sp.edit();
        // values must be at least as long as keys, or values[i] throws
        // ArrayIndexOutOfBoundsException; extra values are ignored.
        for (int i = 0; i < keys.length; i++) {
            editor.putString(keys[i], values[i]);
        }
        editor.commit();
    }
}
