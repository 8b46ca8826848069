/*
 * Loads the graph cursor on a background thread by calling getDataForGraph on the DbWeatherData
 * helper supplied at construction; the framework CursorLoader base handles delivery.
 */
package com.seldarex.artem.weatherincity.loaders;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import com.seldarex.artem.weatherincity.data_base.DbWeatherData;

public class LoaderManagerGraphData extends CursorLoader {
    DbWeatherData dbWeatherData;

    public LoaderManagerGraphData(Context context, DbWeatherData dbWeatherData) {
        super(context);
        this.dbWeatherData = dbWeatherData;
    }

    @Override
    public Cursor loadInBackground() {
        // The query runs off the main thread, and no selection or arguments are passed to the
        // helper.
        return dbWeatherData.getDataForGraph();
    }
}
