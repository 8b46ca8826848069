/*
 * Records searched cities in search_table_name, one row per City holding its name, region and
 * location, and reads each field back by row id. The getters query that table by name, while
 * addRec inserts into the table given at construction, so that name is expected to be
 * search_table_name.
 */
package com.seldarex.artem.weatherincity.data_base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seldarex.artem.weatherincity.adapters.City;

public class DbSearchHistory extends DbManager {

    public DbSearchHistory(Context context, String dbName){
        super(context, dbName);

    }


    public String getLocation(long id) {
        String[] column = new String[]{"search_city_location"};
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Cursor cursor = getSqLiteDatabase().
                query("search_table_name", column, "_id = ?", selectionArgs, null, null, null);
        // An id with no matching row yields an empty string, not null.
        return super.getData(cursor, column[0]);
    }

    public String getCity(long id) {
        String[] column = new String[]{"search_city_name"};
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Cursor cursor = getSqLiteDatabase().
                query("search_table_name", column, "_id = ?", selectionArgs, null, null, null);
        return super.getData(cursor, column[0]);
    }

    public String getRegion(long id) {
        String[] column = new String[]{"search_city_region"};
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Cursor cursor = getSqLiteDatabase().
                query("search_table_name", column, "_id = ?", selectionArgs, null, null, null);
        return super.getData(cursor, column[0]);
    }

    public void addRec(City city) {
        ContentValues cv = new ContentValues();
        cv.put("search_city_name", city.getCityName());
        cv.put("search_city_region", city.getCityRegion());
        // All three values come from City getters, and a null value is stored as SQL NULL.
        cv.put("search_city_location", city.getLocation());
        super.getSqLiteDatabase().insert(super.getDbName(), null, cv);
    }

    // удаляем по ID
    public void delRec(int id) {
        String[] selectionArgs = new String[]{String.valueOf(id)};
        // AUTOINCREMENT keeps SQLite from handing out deleted ids again, so an id stored elsewhere
        // does not come to point at a newer row.
        getSqLiteDatabase().delete("search_table_name", "_id = ?", selectionArgs);
    }
}
