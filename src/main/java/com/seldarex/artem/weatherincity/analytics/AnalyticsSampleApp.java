package com.seldarex.artem.weatherincity.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;

import java.util.HashMap;

/**
 * The application: opens the database helper when the app starts, releases it when it ends, and
 * keeps one analytics tracker per kind.
 */
public class AnalyticsSampleApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        HelperFactory.setHelper(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        HelperFactory.releaseHelper();
        super.onTerminate();
    }

    public synchronized Tracker getTracker(TrackerName trackerName) {
        if (!trackers.containsKey(trackerName)) {
            trackers.put(trackerName, GoogleAnalytics.getInstance(this).newTracker(trackerName.name()));
        }
        return trackers.get(trackerName);
    }
}
