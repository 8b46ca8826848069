package com.seldarex.artem.weatherincity.data_base.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.seldarex.artem.weatherincity.models.geocode.Geocode;
import com.seldarex.artem.weatherincity.models.geocode.GeocodeDAO;
import com.seldarex.artem.weatherincity.models.weather.DayDAO;
import com.seldarex.artem.weatherincity.models.weather.Days;
import com.seldarex.artem.weatherincity.models.weather.Weather;
import com.seldarex.artem.weatherincity.models.weather.WeatherDAO;

import java.sql.SQLException;

/**
 * ORMLite open helper for "weather.db", holding the Geocode, Weather and Days tables and one
 * cached DAO for each.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "weather.db";
    /**
     * Raising this makes onUpgrade run on existing installs, which drops and recreates all three
     * tables, so every stored row is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private GeocodeDAO geocodeDao = null;
    private WeatherDAO weatherDao = null;
    private DayDAO dayDAO = null;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * Build our database tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Geocode.class);
            TableUtils.createTable(connectionSource, Weather.class);
            TableUtils.createTable(connectionSource, Days.class);
        } catch(SQLException e) {
            Log.e(TAG, "error creating DB " + DATABASE_NAME);
            // Rethrown unchecked so the failure propagates out of the call that opened the
            // database.
            throw new RuntimeException(e);
        }
    }

    /**
     Destroy and rebuild the database tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVer, int newVer) {
        try {
            // Passing true ignores errors, so a missing table does not stop the other drops or the
            // recreation.
            TableUtils.dropTable(connectionSource, Geocode.class, true);
            TableUtils.dropTable(connectionSource, Weather.class, true);
            TableUtils.dropTable(connectionSource, Days.class, true);
            // after we drop the old tables, we create the new ones
            onCreate(db, connectionSource);
        } catch(SQLException e) {
            Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVer);
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the Database Access Object (DAO) for our Geocode class.
     * It will create it or just give the cached value.
     */
    public GeocodeDAO getGeocodeDao() throws SQLException {
        // Built on first use and reused until close() clears it.
        if (geocodeDao == null) {
            geocodeDao = new GeocodeDAO(getConnectionSource(), Geocode.class);
        }
        return geocodeDao;
    }

    /**
     * Returns the Database Access Object (DAO) for our Weather class.
     * It will create it or just give the cached value.
     */
    public WeatherDAO getWeatherDao() throws SQLException {
        if (weatherDao == null) {
            weatherDao = new WeatherDAO(getConnectionSource(), Weather.class);
        }
        return weatherDao;
    }

    /**
     * Returns the Database Access Object (DAO) for our Days class.
     * It will create it or just give the cached value.
     */
    public DayDAO getDayDao() throws SQLException {
        if (dayDAO == null) {
            dayDAO = new DayDAO(getConnectionSource(), Days.class);
        }
        return dayDAO;
    }

    /**
     * Close the database connections and clear any cached DAOs.
     */
    @Override
    public void close() {
        super.close();
        // Cleared after super.close() so the next getter builds a DAO on the current connection
        // source, not on the closed one.
        geocodeDao = null;
        weatherDao = null;
        dayDAO = null;
    }
}
