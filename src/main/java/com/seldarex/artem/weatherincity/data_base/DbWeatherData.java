/*
 * Stores weather readings in a table named at construction, one row per reading, with text columns
 * for time, temperature, wind, pressure, humidity, icon and description. createNewWeatherTable
 * must run before any read or write. WeatherBuilder fills one row through chained setters and
 * writes it in build. getCurrentData reads the row with _id 1 as the current conditions, while
 * getDataForGraph returns temperature, time and icon across all rows.
 */
package com.seldarex.artem.weatherincity.data_base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public class DbWeatherData extends DbManager {


    public DbWeatherData(Context context, String dbName) {
        super(context, dbName);
    }

    // получаем данные
    public HashMap<String, String> getCurrentData() {

        HashMap<String, String> weatherData = new HashMap<>();

        // Map keys are the short names, while the columns carry a _column suffix. Each value takes
        // its own query on row 1, and a missing row gives empty strings.
        weatherData.put("temp", currentData("temp_column"));
        weatherData.put("humidity", currentData("humidity_column"));
        weatherData.put("wind_speed", currentData("wind_speed_column"));
        weatherData.put("pressure", currentData("pressure_column"));
        weatherData.put("icon", currentData("icon_column"));
        weatherData.put("descriptor", currentData("descriptor_column"));

        return weatherData;
    }

    private String currentData(String column) {
        String[] col = new String[]{column};
        Cursor cursor = getSqLiteDatabase().
                query(super.getDbName(), col, "_id= 1", null, null, null, null);
        return super.getData(cursor, col[0]);
    }

    // получаем данные по времени
    public Cursor getDataForGraph() {
        String[] column = new String[]{"temp_column", "time_column", "icon_column"};
        // The caller owns the returned cursor and must close it.
        return getSqLiteDatabase().
                query(super.getDbName(), column, null, null, null, null, null);
    }


    // создаем таблицу
    public void createNewWeatherTable() {
        // Throws if the table already exists, since there is no if not exists clause.
        super.getSqLiteDatabase().execSQL("create table " + super.getDbName() + " ( _id integer primary key autoincrement, " +
                "time_column text, " + "temp_column text, " + "wind_speed_column text, " + "pressure_column text, " +
                "icon_column text, " + "wind_deg_column text, " + "humidity_column text, " + "descriptor_column text" + "  );");
    }

    public static class WeatherBuilder {

        private String descriptor, time, temp, windSpeed, icon, humidity, pressure, windDeg;
        private String dbName;
        private SQLiteDatabase sqLiteDatabase;

        /**
         * Holds no link to DbWeatherData; rows go straight into dbName through the database it is
         * given.
         */
        public WeatherBuilder(String dbName, SQLiteDatabase sqLiteDatabase) {
            this.dbName = dbName;
            this.sqLiteDatabase = sqLiteDatabase;
        }

        public WeatherBuilder descriptor(String descriptor) {
            this.descriptor = descriptor;
            return this;
        }


        public WeatherBuilder time(String time) {
            this.time = time;
            return this;
        }


        public WeatherBuilder temp(String temp) {
            this.temp = temp;
            return this;
        }


        public WeatherBuilder windSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
            return this;
        }


        public WeatherBuilder windDeg(String windDeg) {
            this.windDeg = windDeg;
            return this;
        }


        public WeatherBuilder icon(String icon) {
            this.icon = icon;
            return this;
        }


        public WeatherBuilder pressure(String pressure) {
            this.pressure = pressure;
            return this;
        }


        public WeatherBuilder humidity(String humidity) {
            this.humidity = humidity;
            return this;
        }

        // записываем полученные данные
        public void build() {
            // Fields whose setters were not called stay null, and those columns are stored as
            // NULL. The first row built into a fresh table gets _id 1, which is the row
            // getCurrentData reads.
            ContentValues cv = new ContentValues();
            cv.put("time_column", time);
            cv.put("temp_column", temp);
            cv.put("wind_speed_column", windSpeed);
            cv.put("wind_deg_column", windDeg);
            cv.put("icon_column", icon);
            cv.put("humidity_column", humidity);
            cv.put("pressure_column", pressure);
            cv.put("descriptor_column", descriptor);
            // A failed insert returns -1 instead of throwing, so build finishes without any sign
            // of the failure.
            sqLiteDatabase.insert(dbName, null, cv);
        }
    }
}
