/*
 * Base class for the table classes. It opens a writable connection to the shared database on
 * construction and remembers one table name. It provides whole-table queries and deletes, plus a
 * helper that pulls one column value out of a cursor. Subclasses reach the connection and the
 * table name through the getters.
 */
package com.seldarex.artem.weatherincity.data_base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class DbManager implements BaseColumns {

    private Context context;
    private DataBaseCreator sqLiteOpenHelper;
    private SQLiteDatabase sqLiteDatabase;
    private String dbName;

    public DbManager(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
        open();
    }

    // подключение к бд
    private void open() {
        sqLiteOpenHelper = new DataBaseCreator(context, dbName);
        sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();
    }

    // удаляем таблицу
    public void deleteTable(String tableName) {
        Log.d("myLog", "DROP TABLE table_name" + tableName);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    // удаляем записи
    public void deleteRec() {
        // A null where clause deletes every row; the count that follows is only logged, and its
        // cursor is closed.
        sqLiteDatabase.delete(dbName, null, null);
        Cursor cursor = getAllData();
        Log.d("myLog", "DEL REC, " + cursor.getCount());
        cursor.close();
    }

    // закрываем бд
    public void close() {
        if (sqLiteOpenHelper != null) sqLiteOpenHelper.close();
    }

    // запрос на все данные
    public Cursor getAllData() {
        return sqLiteDatabase.query(dbName, null, null, null, null, null, null);
    }

    public String getDbName() {
        return dbName;
    }

    public SQLiteDatabase getSqLiteDatabase() {
        return sqLiteDatabase;
    }

    // метод для получения данных из определенной колонки
    public String getData(Cursor mCursor, String columnsForSearch) {

        String dataContainer = "";
        if (mCursor != null && columnsForSearch != null) {
            // Walks every row and overwrites the result each time, so the last row wins: rows A
            // then B give B. No rows leave the empty string. A column missing from the cursor
            // makes getColumnIndex return -1 and getString throw.
            if (mCursor.moveToFirst()) {
                do {
                    dataContainer = mCursor.getString(mCursor.getColumnIndex(columnsForSearch));
                } while (mCursor.moveToNext());
            }
            // The cursor is closed here, so callers must not use it afterwards.
            mCursor.close();
        }

        return dataContainer;
    }
}
