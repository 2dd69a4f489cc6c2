// Stand-in for SQLCipher's SQLiteDatabase (net.sqlcipher.database), whose served package holds only
// Android native libraries that cannot load on the JVM: the members greenDAO 3.2.2's
// EncryptedDatabase calls. It does NOT encrypt: it hands everything on to a plain
// android.database.sqlite database, and the password is not used.
package net.sqlcipher.database;

import android.content.Context;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {

    /**
     * Empty here, while SQLCipher's CursorFactory declares newCursor, which this stub never calls.
     */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase delegate;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    /** Nothing to load: there is no native library here. */
    public static void loadLibs(Context context) {
    }

    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        delegate.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new Cursor(delegate.rawQuery(sql, selectionArgs));
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(delegate.compileStatement(sql));
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void endTransaction() {
        delegate.endTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    public void close() {
        delegate.close();
    }
}
