/*
 * Runs the start-up sequence: locate the device, geocode that position into a city, store it, then
 * request the weather. onCreate builds a LocationAPI only when the network location provider is
 * enabled and ConnectivityStatus reports a connection. onStart connects it and launches Boot,
 * which waits three seconds off the main thread before sending the geocode request.
 * GeocodeRequestListener stores a new Geocode on success, and in either case requests weather for
 * the first stored Geocode row through WeatherRequestListener. onStop stops location updates,
 * disconnects and clears both spice caches.
 */
package com.seldarex.artem.weatherincity.fragments;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.location.LocationRequest;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.seldarex.artem.weatherincity.R;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.location.LocListenerGoogleAPI;
import com.seldarex.artem.weatherincity.location.LocationAPI;
import com.seldarex.artem.weatherincity.models.geocode.Geocode;
import com.seldarex.artem.weatherincity.models.geocode.GeocodePoJo;
import com.seldarex.artem.weatherincity.network.ConnectivityStatus;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRetrofitSpiceRequest;
import com.seldarex.artem.weatherincity.network.weather.WeatherRequestListener;
import com.seldarex.artem.weatherincity.network.weather.WeatherRetrofitSpiceRequest;

public class FragmentStartBoot extends BaseSampleSpiceFragment {

    private LocationAPI locationAPI;
    private WeatherRetrofitSpiceRequest sampleRetrofitSpiceRequest;
    private GeocodeRetrofitSpiceRequest geocodeRetrofitSpiceRequest;
    private boolean isNetworkEnabled = false;
    private static final String NETWORK = "NETWORK";
    private static final String SETTINGS = "SETTINGS";
    ImageView loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.dialog_settings_content, container, false);
        // The ImageView shows R.drawable.loading as its background; the cast below requires that
        // drawable to be an AnimationDrawable, otherwise a ClassCastException is thrown.
        loading = (ImageView) result.findViewById(R.id.design_menu_item_action_area_stub);
        loading.setBackgroundResource(R.drawable.loading);
        AnimationDrawable animation = (AnimationDrawable) loading.getBackground();
        animation.start();
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE );
        // Only the network provider is checked; GPS being on by itself does not lead to a
        // LocationAPI.
        isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isNetworkEnabled && ConnectivityStatus.getStatus(getActivity())) {
            // LocListenerGoogleAPI.INSTANCE is passed as the listener; Boot and
            // GeocodeRequestListener later read the position through that class's static getters.
            locationAPI = new LocationAPI(getActivity(), LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, 100, LocListenerGoogleAPI.INSTANCE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // When locationAPI was not created, this call throws and the empty catch swallows it,
            // so Boot still runs and geocodes whatever LocListenerGoogleAPI holds.
            if (ConnectivityStatus.getStatus(getActivity())) {
                locationAPI.connectGoogleApiClient();
            }
        } catch (Exception e) {
        }
        // A new Boot task is started on every onStart, including after the user returns from
        // another screen.
        new Boot().execute();

    }

    @Override
    public void onStop() {
        // Cleanup, including cache clearing, happens only when locationAPI was created in
        // onCreate.
        if (locationAPI != null) {
            try {
                locationAPI.stopLocationUpdate();
                locationAPI.disconnectGoogleApiClient();
                getSpiceManagerWeather().removeAllDataFromCache();
                getSpiceManagerGeocode().removeAllDataFromCache();
            } catch (Exception e) {

            }

        }
        super.onStop();
    }

    class Boot extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The fixed 3000 ms pause runs on the background thread, so the main thread keeps
                // running the loading animation meanwhile.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Detached during the delay, for example by leaving or rotating: the next start runs
            // a new Boot.
            if (getActivity() == null) return;
            // The location is read only now, after the pause, so the geocode query uses whatever
            // position LocListenerGoogleAPI holds at that moment.
            geocodeRetrofitSpiceRequest = new GeocodeRetrofitSpiceRequest(LocListenerGoogleAPI.getLocationStringFormat(), getActivity().getString(R.string.lang));
            geocodeRetrofitSpiceRequest.setPriority(SpiceRequest.PRIORITY_HIGH);
            // PRIORITY_HIGH moves this request ahead of normal ones in the geocode service queue;
            // the cache key "geocod" with one-second expiry keeps older results from being reused.
            getSpiceManagerGeocode().execute(geocodeRetrofitSpiceRequest, "geocod", DurationInMillis.ONE_SECOND, new GeocodeRequestListener());

        }
    }


    /**
     * Handles the result of the {@link GeocodeRetrofitSpiceRequest}.
     * On success a new {@link com.seldarex.artem.weatherincity.models.geocode.Geocode} with the current
     * location and the geocoded city name is stored in the database, then a {@link WeatherRetrofitSpiceRequest}
     * is executed for the first stored location. On failure the weather is requested for the first stored location.
     */
    public class GeocodeRequestListener implements RequestListener<GeocodePoJo>, BaseColumns {

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            try {
                // Without a new geocode result, the weather request falls back on the first row
                // that getGeocode returns; an empty table or a detached fragment ends in the catch
                // with nothing requested.
                Geocode geocode = HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0);
                sampleRetrofitSpiceRequest = new WeatherRetrofitSpiceRequest(String.valueOf(geocode.getLat()),
                        String.valueOf(geocode.getLng()), getActivity().getString(R.string.lang));
                getSpiceManagerWeather().execute(sampleRetrofitSpiceRequest, "openweat",
                        DurationInMillis.ONE_SECOND, new WeatherRequestListener(getFragmentManager(), getResources().getString(R.string.lang)));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onRequestSuccess(GeocodePoJo geocodePoJo) {

            try {
                Geocode geocode = new Geocode();

                // The coordinates come from the location listener, not from the geocode response;
                // only the city name is taken from geocodePoJo.
                geocode.setLat(LocListenerGoogleAPI.getLatitude());
                geocode.setLng(LocListenerGoogleAPI.getLongitude());

                geocode.setCity(geocodePoJo.getCityName());
                 HelperFactory.getHelper().getGeocodeDao().create(geocode);
                // The weather request then uses element 0 of the stored list, which is whatever
                // row getGeocode puts first, rather than the object just created.
                geocode=HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0);


                sampleRetrofitSpiceRequest = new WeatherRetrofitSpiceRequest(String.valueOf(geocode.getLat()),
                        String.valueOf(geocode.getLng()), getActivity().getString(R.string.lang));
                getSpiceManagerWeather().execute(sampleRetrofitSpiceRequest, "openweat",
                        DurationInMillis.ONE_SECOND, new WeatherRequestListener(getFragmentManager(), getResources().getString(R.string.lang)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
