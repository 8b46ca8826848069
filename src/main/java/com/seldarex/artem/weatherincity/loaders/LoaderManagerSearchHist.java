/*
 * Loads the search-history cursor on a background thread by calling getAllData on the
 * DbSearchHistory helper passed in, and delivers it through the framework CursorLoader.
 */
package com.seldarex.artem.weatherincity.loaders;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import com.seldarex.artem.weatherincity.data_base.DbSearchHistory;

public class LoaderManagerSearchHist extends CursorLoader {
    DbSearchHistory history;

    public LoaderManagerSearchHist(Context context, DbSearchHistory history) {
        super(context);
        this.history = history;
    }

    @Override
    public Cursor loadInBackground() {
        // Every history row is returned, because no filter is applied here.
        return history.getAllData();
    }
}
