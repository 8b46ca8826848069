/*
 * Stand-in for Google Play services (not served for this app's calls; the Play services program is not on
 * these machines): only the members the app calls, written from its callers. See README.md.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Logs each hit; nothing is sent. */
public class Tracker {
    private final String name;

    Tracker(String name) {
        this.name = name;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", name + " " + hit);
    }
}
