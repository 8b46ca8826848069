/*
 * Runs the same graph query as the framework-based graph loader, but it extends the
 * support-library CursorLoader, so it works with a support LoaderManager.
 */
package com.seldarex.artem.weatherincity.loaders;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.seldarex.artem.weatherincity.data_base.DbWeatherData;

public class LoaderManagerSupportGraphData extends CursorLoader {
    DbWeatherData dbWeatherData;

    public LoaderManagerSupportGraphData(Context context, DbWeatherData dbWeatherData) {
        super(context);
        this.dbWeatherData = dbWeatherData;
    }

    @Override
    public Cursor loadInBackground() {
        // Delegates directly to getDataForGraph, so both graph loaders return identical cursors.
        return dbWeatherData.getDataForGraph();
    }
}
