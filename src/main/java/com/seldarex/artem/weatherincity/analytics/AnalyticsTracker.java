/*
 * Sends one analytics event through the app tracker as soon as an instance is constructed. The
 * event's action is the given string and its category is empty. Any exception, including a failed
 * cast of the Application, is swallowed, so none escapes the constructor.
 */
package com.seldarex.artem.weatherincity.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {

    private String action_string = "NULL";

    public AnalyticsTracker(Activity activity, String action_string) {

        try {
            Tracker t = ((AnalyticsSampleApp) activity.getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
            t.send(new HitBuilders.EventBuilder().setCategory("").setAction(action_string).build());
        } catch (Exception ignored) {

        }
    }
}
