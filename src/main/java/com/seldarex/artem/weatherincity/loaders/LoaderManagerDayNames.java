/*
 * Loads a cursor on a background thread by delegating to the DbDayNames helper given at
 * construction, and the CursorLoader base delivers it to the loader callbacks.
 */
package com.seldarex.artem.weatherincity.loaders;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import com.seldarex.artem.weatherincity.data_base.DbDayNames;

public class LoaderManagerDayNames extends CursorLoader {
    DbDayNames dbDayNames;

    public LoaderManagerDayNames(Context context, DbDayNames dbDayNames) {
        super(context);
        this.dbDayNames = dbDayNames;
    }

    @Override
    public Cursor loadInBackground() {
        // Whatever cursor getNameDay returns is passed to the callbacks unchanged, including null.
        return dbDayNames.getNameDay();
    }
}
