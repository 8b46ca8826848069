/*
 * Keeps a table_names table in which each row holds one name under the table_name column, keyed by
 * an autoincrement _id. This table is not part of the creator's schema, so createTable must run
 * once before the other methods. Running it a second time throws, because it has no if not exists
 * clause.
 */
package com.seldarex.artem.weatherincity.data_base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class DbDayNames extends DbManager {

    public DbDayNames(Context context, String dbName) {
        super(context, dbName);
    }

    // получаем весь список имен таблиц
    public Cursor getNameDay() {
        String[] column = new String[]{DataBaseCreator.TABLE_NAME};
        return super.getSqLiteDatabase().query("table_names", column, null, null, null, null, null);
    }

    // создаем таблицу
    public void createTable(){
        super.getSqLiteDatabase().execSQL("create table table_names ( _id integer primary key autoincrement, " +
                "table_name text not null" + " );");
    }

    // возвращает имя таблицы по id
    public String getNameDay(long id) {
        String[] column = new String[]{DataBaseCreator.TABLE_NAME};
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Cursor cursorName = getSqLiteDatabase().
                query("table_names", column, "_id = ?", selectionArgs, null, null, null);
        // Returns an empty string when no row has this id.
        return super.getData(cursorName, column[0]);
    }

    // записываем имя таблицы
    public void addRec(String dayName) {
        ContentValues cv = new ContentValues();
        cv.put(DataBaseCreator.TABLE_NAME, dayName);
        // Writes into the table named at construction, so this class's reads see the row only when
        // that name is table_names. A failed insert returns -1, which is only logged.
        long id = super.getSqLiteDatabase().insert(super.getDbName(), null, cv);
        Log.d("ID-->", String.valueOf(id));
    }

    // удаляем по ID
    public void delRec(int id) {
        String[] selectionArgs = new String[]{String.valueOf(id)};
        getSqLiteDatabase().delete("table_names", "_id = ?", selectionArgs);
    }
}
