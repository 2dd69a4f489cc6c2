/*
 * Sets up the greenDAO schema for the single FlightNum table and opens sessions on it. Building a
 * DaoMaster registers DictFlightNumDao, which puts its config into daoConfigMap, and each
 * newSession call passes that map to a new DaoSession. OpenHelper creates the table when a
 * database is new. DevOpenHelper handles any version change by dropping and recreating all tables,
 * which discards the stored rows.
 */
package com.brilezo.nmgairport.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every helper and to the base class. Raising it makes Android call onUpgrade on
     * databases that were created with a lower number.
     */
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database database, boolean ifNotExists) {
        // Only one table exists, so a new entity needs its createTable call here and its dropTable
        // call below.
        DictFlightNumDao.createTable(database, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database database, boolean ifExists) {
        DictFlightNumDao.dropTable(database, ifExists);
    }

    /** Opens a new session on a database created through a DevOpenHelper. */
    public static DaoSession newDevSession(Context context, String name) {
        // Because this opens through DevOpenHelper, a schema version bump erases existing rows on
        // the next open.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false omits IF NOT EXISTS, which works because Android calls onCreate only
            // when the database is first created.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop runs first so that onCreate, which creates without IF NOT EXISTS, does not fail
            // on a table that already exists.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig that DaoSession later looks up by
        // DictFlightNumDao.class. Without it, that lookup has nothing to return.
        registerDaoClass(DictFlightNumDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
