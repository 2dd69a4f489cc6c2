/*
 * Maps DictFlightNum objects to rows of the FlightNum table, which has seven nullable TEXT columns
 * and no primary key. Several places follow the same order, FlightId through AirlineId: the
 * Properties ordinals, the column order in createTable, the 1-based bind indices in both
 * bindValues overloads and the cursor offsets in both readEntity overloads. Changing one means
 * changing all of them. The key hooks return null or false because the key type is Void.
 */
package com.brilezo.nmgairport.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brilezo.nmgairport.entity.DictFlightNum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DictFlightNumDao extends AbstractDao<DictFlightNum, Void> {

    /**
     * Table name without quotes. createTable and dropTable spell it out again in quotes, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "FlightNum";

    /**
     * Properties of entity DictFlightNum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that the binding and reading code relies on.
         * The false marks each property as not part of a primary key, which matches the table
         * definition.
         */
        public final static Property FlightId = new Property(0, String.class, "FlightId", false, "FLIGHT_ID");
        public final static Property FlightName = new Property(1, String.class, "FlightName", false, "FLIGHT_NAME");
        public final static Property FlightTime = new Property(2, String.class, "FlightTime", false, "FLIGHT_TIME");
        public final static Property FlightRoute = new Property(3, String.class, "FlightRoute", false, "FLIGHT_ROUTE");
        public final static Property Harbor = new Property(4, String.class, "Harbor", false, "HARBOR");
        public final static Property Airline = new Property(5, String.class, "Airline", false, "AIRLINE");
        public final static Property AirlineId = new Property(6, String.class, "AirlineId", false, "AIRLINE_ID");
    }


    public DictFlightNumDao(DaoConfig config) {
        super(config);
    }
    
    public DictFlightNumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FlightNum"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or UNIQUE, so identical rows can be inserted any
        // number of times.
        db.execSQL("CREATE TABLE " + constraint + "\"FlightNum\" (" + //
                "\"FLIGHT_ID\" TEXT," + // 0: FlightId
                "\"FLIGHT_NAME\" TEXT," + // 1: FlightName
                "\"FLIGHT_TIME\" TEXT," + // 2: FlightTime
                "\"FLIGHT_ROUTE\" TEXT," + // 3: FlightRoute
                "\"HARBOR\" TEXT," + // 4: Harbor
                "\"AIRLINE\" TEXT," + // 5: Airline
                "\"AIRLINE_ID\" TEXT);"); // 6: AirlineId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "FlightNum". With false, dropping
        // a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FlightNum\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictFlightNum entity) {
        // The statement may be reused across rows. Clearing first means a null field is left
        // unbound and stored as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String FlightId = entity.getFlightId();
        if (FlightId != null) {
            // The bind index is the Properties ordinal plus one because SQL parameters start at 1,
            // so FlightId at ordinal 0 binds to 1.
            stmt.bindString(1, FlightId);
        }
 
        String FlightName = entity.getFlightName();
        if (FlightName != null) {
            stmt.bindString(2, FlightName);
        }
 
        String FlightTime = entity.getFlightTime();
        if (FlightTime != null) {
            stmt.bindString(3, FlightTime);
        }
 
        String FlightRoute = entity.getFlightRoute();
        if (FlightRoute != null) {
            stmt.bindString(4, FlightRoute);
        }
 
        String Harbor = entity.getHarbor();
        if (Harbor != null) {
            stmt.bindString(5, Harbor);
        }
 
        String Airline = entity.getAirline();
        if (Airline != null) {
            stmt.bindString(6, Airline);
        }
 
        String AirlineId = entity.getAirlineId();
        if (AirlineId != null) {
            stmt.bindString(7, AirlineId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DictFlightNum entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // Keep both in step when columns change.
        stmt.clearBindings();
 
        String FlightId = entity.getFlightId();
        if (FlightId != null) {
            stmt.bindString(1, FlightId);
        }
 
        String FlightName = entity.getFlightName();
        if (FlightName != null) {
            stmt.bindString(2, FlightName);
        }
 
        String FlightTime = entity.getFlightTime();
        if (FlightTime != null) {
            stmt.bindString(3, FlightTime);
        }
 
        String FlightRoute = entity.getFlightRoute();
        if (FlightRoute != null) {
            stmt.bindString(4, FlightRoute);
        }
 
        String Harbor = entity.getHarbor();
        if (Harbor != null) {
            stmt.bindString(5, Harbor);
        }
 
        String Airline = entity.getAirline();
        if (Airline != null) {
            stmt.bindString(6, Airline);
        }
 
        String AirlineId = entity.getAirlineId();
        if (AirlineId != null) {
            stmt.bindString(7, AirlineId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public DictFlightNum readEntity(Cursor cursor, int offset) {
        // Reads seven columns starting at offset. With offset 0, FlightId comes from column 0 and
        // AirlineId from column 6. A larger offset shifts all of them when the entity's columns
        // follow other columns in the cursor. SQL NULL becomes Java null.
        DictFlightNum entity = new DictFlightNum( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // FlightId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // FlightName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FlightTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FlightRoute
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Harbor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Airline
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // AirlineId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DictFlightNum entity, int offset) {
        // Fills an existing object in place using the same offsets, and overwrites every field,
        // including those whose columns are NULL.
        entity.setFlightId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFlightName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFlightTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFlightRoute(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHarbor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAirline(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAirlineId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(DictFlightNum entity, long rowId) {
        // The entity has no primary key
        return null;
    }
    
    @Override
    public Void getKey(DictFlightNum entity) {
        return null;
    }
    
    @Override
    public boolean hasKey(DictFlightNum entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
