package com.seldarex.artem.weatherincity.data_base.orm;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Holds the one DatabaseHelper of the app: made when the app starts, released when it ends.
 */
public class HelperFactory {
    private static DatabaseHelper databaseHelper;

    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }

    public static void setHelper(Context context) {
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    public static void releaseHelper() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
    }
}
