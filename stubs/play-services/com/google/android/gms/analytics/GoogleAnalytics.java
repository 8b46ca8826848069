/*
 * Stand-in for Google Play services (not served for this app's calls; the Play services program is not on
 * these machines): only the members the app calls, written from its callers. See README.md.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/** Makes trackers; the stand-in has no analytics back end. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String name) {
        return new Tracker(name);
    }
}
