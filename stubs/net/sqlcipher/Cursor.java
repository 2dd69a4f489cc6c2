// Stand-in for SQLCipher's cursor (net.sqlcipher), whose served package holds only Android native
// libraries that cannot load on the JVM. It does NOT encrypt anything: it wraps a plain
// android.database cursor.
package net.sqlcipher;

import android.database.CursorWrapper;

/**
 * A class here, while in SQLCipher Cursor is an interface.
 */
public class Cursor extends CursorWrapper {

    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
