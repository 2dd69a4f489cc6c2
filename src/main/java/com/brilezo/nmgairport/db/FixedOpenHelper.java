/*
 * Replaces the drop-and-recreate upgrade with MigrationHelper. It passes callbacks that drop and
 * create every table through DaoMaster, plus the DAO classes whose tables should be carried across
 * the version change. Only DictFlightNumDao is passed, so a new DAO must also be added to that
 * argument list.
 */
package com.brilezo.nmgairport.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class FixedOpenHelper extends DaoMaster.OpenHelper
{
    public FixedOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DictFlightNumDao.class);
    }

}
