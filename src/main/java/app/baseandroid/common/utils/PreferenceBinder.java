/*
 * Copies the non-static String fields declared by a class to and from SharedPreferences, using
 * each field's name as its key. fieldsOf builds that field list, and loadFrom, saveTo and
 * PreferenceStore.clearFields all share it, so load, save and clear always touch the same keys.
 */
package app.baseandroid.common.utils;

import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds an object's String fields to SharedPreferences keys of the same names.
 */
public class PreferenceBinder {

    /**
     * Always returns an instance; fields with no stored value stay null.
     */
    public static <T> T loadFrom(Class<T> cls, SharedPreferences sp) {
        try {
            // Needs a no-argument constructor the caller can reach. Any failure here or while
            // reading is rethrown as IllegalStateException.
            T obj = cls.newInstance();
            for (Field f : fieldsOf(cls)) {
                // A key holding a non-String value makes getString throw ClassCastException, which
                // also ends up as IllegalStateException.
                f.set(obj, sp.getString(f.getName(), null));
            }
            return obj;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null fields are removed, so a later loadFrom reads them as null too.
     */
    public static void saveTo(Object obj, SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        try {
            for (Field f : fieldsOf(obj.getClass())) {
                String value = (String) f.get(obj);
                if (value == null) {
                    editor.remove(f.getName());
                } else {
                    editor.putString(f.getName(), value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        editor.commit();
    }

    static List<Field> fieldsOf(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields leaves out inherited fields, so a superclass's String fields are
        // neither loaded nor saved; setAccessible below lets private fields be used.
        for (Field f : cls.getDeclaredFields()) {
            if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }
}
