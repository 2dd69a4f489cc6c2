/*
 * Checks that upgrading the database keeps existing flight-number rows. OldDbApp writes a
 * FlightNum table in an older column layout with 60 rows into flight.db and sets its version one
 * below DaoMaster.SCHEMA_VERSION, all before MyApp's own startup opens the database. That open
 * therefore runs an upgrade, and the test reads the rows back through the DAO.
 */
package com.brilezo.nmgairport.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.entity.DictFlightNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = FixedOpenHelperTest.OldDbApp.class)
public class FixedOpenHelperTest {

    /** MyApp started over a flight.db of the previous schema version that holds 60 flight numbers. */
    public static class OldDbApp extends MyApp {
        @Override
        public void onCreate() {
            SQLiteDatabase db = openOrCreateDatabase("flight.db", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE \"FlightNum\" (\"FLIGHT_ID\" TEXT, \"FLIGHT_NAME\" TEXT, \"HARBOR\" TEXT, \"GATE\" TEXT)");
            for (int i = 0; i < 60; i++) {
                db.execSQL("INSERT INTO \"FlightNum\" VALUES (?, ?, ?, ?)", new Object[]{"id" + (100 + i), "CA" + (1000 + i), "HET", "G1"});
            }
            // One below the current version makes the next open an upgrade from the previous
            // schema rather than a fresh create.
            db.setVersion(DaoMaster.SCHEMA_VERSION - 1);
            db.close();
            // The database is closed before super.onCreate(), so MyApp opens it anew.
            super.onCreate();
        }
    }

    @Test
    public void upgradeKeepsFlightNumRows() {
        List<DictFlightNum> rows = MyApp.getDaoSession().getDictFlightNumDao().queryBuilder()
                .orderAsc(DictFlightNumDao.Properties.FlightId).list();
        assertEquals(60, rows.size());
        assertEquals("CA1000", rows.get(0).getFlightName());
        assertEquals("HET", rows.get(59).getHarbor());
        // The old table had no airline column, so the rows it kept read that field as null.
        assertNull(rows.get(0).getAirlineId());
    }
}
