/*
 * Opens the app's single SQLite database, taking its name and version from Constants. On first
 * creation it builds the search_table_name and db_pref tables that DbSearchHistory and DbPref use.
 * Other tables are created later by their own classes.
 */
package com.seldarex.artem.weatherincity.data_base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.seldarex.artem.weatherincity.Constants;

public class DataBaseCreator extends SQLiteOpenHelper implements BaseColumns {

    /**
     * Used as a column name, in the table_names table of DbDayNames.
     */
    public static final String TABLE_NAME = "table_name";
    public static final String TEMP_COLUMN = "temp";
    public static final String TIME_COLUMN = "time";
    public static final String WIND_SPEED_COLUMN = "wind_speed";

    private static String dbTable;

    public DataBaseCreator(Context context, String dbTable) {
        super(context, Constants.DataBaseWeather.DATABASE_NAME, null, Constants.DataBaseWeather.DATABASE_VERSION);
        // dbTable is static, so each new helper overwrites the one value shared by all instances.
        DataBaseCreator.dbTable = dbTable;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table search_table_name ( _id integer primary key autoincrement, " +
                "search_city_name text, " +
                "search_city_region text, " +
                "search_city_location text" +" );");

        db.execSQL("create table db_pref ( _id integer primary key autoincrement, " +
                "current_location text, " +
                "current_city text, " +
                "current_lat text, " +
                "current_lng text" +" );");
    }

    // метод для обновления бд
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
