/*
 * Wraps the platform LocationManager for one named provider. Construction registers this listener
 * and seeds a static location from that provider's last known fix, and each later update
 * overwrites it. The location field is static and shared by every instance, so the latest update
 * from any instance wins. removeUpdates unregisters this instance's listener.
 */
package com.seldarex.artem.weatherincity.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocListenerManager implements LocationListener {
    private LocationManager locationManager;
    private Context context;
    private static Location location;
    private int timeUpdate;
    private String provider;

    public LocListenerManager(Context context, int timeUpdate, String provider) {
        this.provider = provider;
        this.timeUpdate = timeUpdate;
        this.context = context;
        // Registration happens inside the constructor, so an instance starts listening as soon as
        // it is created.
        startUpdate();
    }

    private void startUpdate() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A minimum distance of 0 means updates are throttled only by timeUpdate milliseconds.
        locationManager.requestLocationUpdates(provider, timeUpdate, 0, this);
        // Can be null when the provider has no cached fix; onLocationChanged fills it later.
        location = locationManager.getLastKnownLocation(provider);
    }

    public Location getLastKnownLocation() {
        return location != null? location: null;
    }

    public void removeUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        LocListenerManager.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
