/*
 * Builds a Google Play services client with the location and Places geo-data APIs, and once
 * connected requests fused updates for the given listener using the given priority and interval.
 * On connect it stores the fused last location in the static mLastKnowLocation, which
 * LocListenerGoogleAPI reads as its fallback. If that location is null, it starts a platform
 * LocListenerManager for the matching provider, whose fix locManagerUpdate later copies in.
 * Callers construct the object and call connectGoogleApiClient, then stopLocationUpdate and
 * disconnectGoogleApiClient to tear down.
 */
package com.seldarex.artem.weatherincity.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;

public class LocationAPI implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Static, so the most recently constructed instance's context is the one every instance uses,
     * including in onConnected.
     */
    private static Context context;
    private LocationListener mLocationListener;
    public static Location mLastKnowLocation;
    /**
     * Holds a LocationRequest priority; onConnected maps only GPS_PROVIDER and NETWORK_PROVIDER to
     * platform providers.
     */
    private int provider;
    private int timeUpdate;
    public static final int GPS_PROVIDER = LocationRequest.PRIORITY_HIGH_ACCURACY; //100
    public static final int NETWORK_PROVIDER = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY; //102
    private boolean connect = false;
    /**
     * Static, so the fallback manager started by any instance is the one that locManagerUpdate
     * reads and stopLocationUpdate unregisters.
     */
    private static LocListenerManager loclistenerManager;


    public LocationAPI(Context context, int provider, int timeUpdate, LocationListener locationListener) {
        LocationAPI.context = context;
        this.mLocationListener = locationListener;
        this.provider = provider;
        this.timeUpdate = timeUpdate;
        buildGoogleApiClient();
        // The request is built from the fields assigned above, so those assignments must come
        // before this call.
        createLocationRequest();
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .build();
    }

    public void connectGoogleApiClient() {
        mGoogleApiClient.connect();
    }

    public void disconnectGoogleApiClient() {
        mGoogleApiClient.disconnect();
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(timeUpdate);            // in mills
        // The fastest interval is half the normal one; for example, a timeUpdate of 10000 gives
        // 5000 ms.
        mLocationRequest.setFastestInterval(timeUpdate / 2);   // in mills
        mLocationRequest.setPriority(provider);
    }

    public void startLocationUpdates() {
        // Needs a connected client, which is why onConnected calls it. Any exception is swallowed,
        // so the caller gets no signal that updates did not start.
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener);
        } catch (Exception e) {

        }
    }

    public void stopLocationUpdate() {
        try {
            // The platform fallback is removed first, then the fused listener. Both calls sit in
            // one try, so an exception from the first skips the second.
            if (loclistenerManager != null) loclistenerManager.removeUpdates();
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
        } catch (Exception e) {

        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
        connect = true;
        // Read after updates are requested, and can be null when the fused provider has no cached
        // fix.
        mLastKnowLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        // Fall back to the platform location manager when the fused API has no last location
        if (mLastKnowLocation == null) {
            // Any other priority value starts no fallback, which leaves mLastKnowLocation null.
            if (provider == LocationAPI.NETWORK_PROVIDER) {
                loclistenerManager = new LocListenerManager(context, timeUpdate, LocationManager.NETWORK_PROVIDER);
            } else if (provider == LocationAPI.GPS_PROVIDER) {
                loclistenerManager = new LocListenerManager(context, timeUpdate, LocationManager.GPS_PROVIDER);
            }
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    public static void locManagerUpdate() {
        // Replaces mLastKnowLocation only with a non-null platform fix, so an earlier value is
        // never cleared. Call this to refresh the fallback, because LocListenerManager does not
        // push into it.
        if (loclistenerManager != null && loclistenerManager.getLastKnownLocation() != null)
            mLastKnowLocation = loclistenerManager.getLastKnownLocation();
    }

}
