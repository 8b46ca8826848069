/*
 * Receives fused location updates into a static field and exposes static accessors that read the
 * newest fix. Until the first update arrives, the accessors fall back to
 * LocationAPI.mLastKnowLocation. Because the state is static and the listener is the single
 * INSTANCE, every caller reads the same position. Each accessor requires that at least one of the
 * two sources holds a location.
 */
package com.seldarex.artem.weatherincity.location;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.model.LatLng;

public class LocListenerGoogleAPI implements LocationListener {

    /**
     * Set only by onLocationChanged, and it stays null until the first non-null fix arrives.
     */
    private static Location currentLocation;
    public static final LocListenerGoogleAPI INSTANCE = new LocListenerGoogleAPI();


    public void updateUI() {}

    /**
     * Returns this instance typed as the fused-API listener, for example as the listener argument
     * of LocationAPI's constructor.
     */
    public LocationListener getListener() {
        return this;
    }

    public static Location getLocation() {
        return currentLocation == null ? LocationAPI.mLastKnowLocation : currentLocation;
    }

    /**
     * Same fallback order as getLocation; 0 for a fix without extras.
     */
    public static int getSatellites(){
        return getLocation().getExtras() == null ? 0 : getLocation().getExtras().getInt("satellites");
    }

    public static float getSpeed() {
        // Reports 0 when the fix carries no speed, rather than returning an undefined value.
        return getLocation().hasSpeed()? getLocation().getSpeed(): 0;
    }

    public static LatLng getLocationLatLng() {
        return currentLocation == null?
                new LatLng(LocationAPI.mLastKnowLocation.getLatitude(), LocationAPI.mLastKnowLocation.getLongitude()):
                new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
    }

    public static String getLocationStringFormat() {
        // Concatenates latitude, a comma and longitude with no space; for example, 50.45 and 30.52
        // give "50.45,30.52".
        return currentLocation == null?
                String.valueOf(LocationAPI.mLastKnowLocation.getLatitude() +
                        "," + String.valueOf(LocationAPI.mLastKnowLocation.getLongitude())):
                String.valueOf(currentLocation.getLatitude() +
                        "," + String.valueOf(currentLocation.getLongitude()));
    }

    public static String getLatitudeStringFormat() {
        return currentLocation == null? String.valueOf(LocationAPI.mLastKnowLocation.getLatitude()): String.valueOf(currentLocation.getLatitude());
    }

    public static String getLongitudeStringFormat() {
        return currentLocation == null? String.valueOf(LocationAPI.mLastKnowLocation.getLongitude()): String.valueOf(currentLocation.getLongitude());
    }

    /**
     * The primitive coordinate is autoboxed into a Double.
     */
    public static Double getLongitude() {
        return  currentLocation == null? LocationAPI.mLastKnowLocation.getLongitude(): currentLocation.getLongitude();
    }

    public static Double getLatitude() {
        return currentLocation == null? LocationAPI.mLastKnowLocation.getLatitude(): currentLocation.getLatitude();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null updates are ignored, so the last good fix is kept.
        if (location != null) {
            LocListenerGoogleAPI.currentLocation = location;
        }
    }
}
