/*
 * Stores current location details in the db_pref table, which DataBaseCreator creates, so the name
 * passed in should be db_pref; createTable does nothing. Each add method inserts a separate row
 * that holds only its own column and leaves the other columns null.
 */
package com.seldarex.artem.weatherincity.data_base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DbPref extends DbManager {


    public DbPref(Context context, String dbName) {
        super(context, dbName);
    }

    public void createTable() {

    }

    // записываем локацию
    public void addCurrentLocation(String latlng) {
        ContentValues cv = new ContentValues();
        cv.put("current_location", latlng);
        super.getSqLiteDatabase().insert(super.getDbName(), null, cv);
    }

    // записываем имя города
    public void addCurrentCity(String cityName) {
        ContentValues cv = new ContentValues();
        cv.put("current_city", cityName);
        super.getSqLiteDatabase().insert(super.getDbName(), null, cv);
    }
    public void addCurrentLat(String lat) {
        ContentValues cv = new ContentValues();
        cv.put("current_lat", lat);
        super.getSqLiteDatabase().insert(super.getDbName(), null, cv);
    }
    public void addCurrentLng(String lng) {
        ContentValues cv = new ContentValues();
        cv.put("current_lng", lng);
        super.getSqLiteDatabase().insert(super.getDbName(), null, cv);
    }


    // запрос на локацию
    public String getCurrentLocation() {
        // getData returns the last row's value. After addCurrentLocation then addCurrentCity, this
        // returns null, read from the city row's unset location column. With no rows it returns an
        // empty string.
        String[] column = new String[]{"current_location"};
        Cursor cursor = getSqLiteDatabase().
                query(super.getDbName(), column, null, null, null, null, null);
        return super.getData(cursor, column[0]);

    }

    // запрос на имя города
    public String getCurrentCity() {
        String[] column = new String[]{"current_city"};
        Cursor cursor = getSqLiteDatabase().
                query(super.getDbName(), column, null, null, null, null, null);
        return super.getData(cursor, column[0]);

    }

}
