/*
 * RoboSpice calls one of the two callbacks with the outcome, and both end in requestWeather, which
 * starts a forecast request on the weather SpiceManager whose WeatherRequestListener stores and
 * shows the result. The stored geocode row and the location listener's static values are the state
 * shared with the rest of the app. HelperFactory's helper has to be set before either callback
 * runs; otherwise the catch only prints a stack trace and no weather is requested.
 */
package com.seldarex.artem.weatherincity.network.geocode;

import android.app.FragmentManager;
import android.content.res.Resources;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.seldarex.artem.weatherincity.R;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.location.LocListenerGoogleAPI;
import com.seldarex.artem.weatherincity.models.geocode.Geocode;
import com.seldarex.artem.weatherincity.models.geocode.GeocodePoJo;
import com.seldarex.artem.weatherincity.network.weather.WeatherRequestListener;
import com.seldarex.artem.weatherincity.network.weather.WeatherRetrofitSpiceRequest;

/**
 * Handles the result of a reverse {@link GeocodeRetrofitSpiceRequest} of the current location. On
 * success the current location with the geocoded city name becomes the only stored
 * {@link Geocode}, then the weather is requested for it. On failure the weather is requested for
 * the stored one.
 */
public class GeocodeRequestListener implements RequestListener<GeocodePoJo> {
    private final SpiceManager spiceManagerWeather;
    private final Resources resources;
    private final FragmentManager fragmentManager;

    public GeocodeRequestListener(SpiceManager spiceManagerWeather, Resources resources, FragmentManager fragmentManager) {
        this.spiceManagerWeather = spiceManagerWeather;
        this.resources = resources;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        try {
            // get(0) takes the first stored row; with no row stored it throws, the catch prints
            // the trace and no weather is requested.
            requestWeather(HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSuccess(GeocodePoJo geocodePoJo) {
        try {
            Geocode geocode = new Geocode();
            // The coordinates come from the location listener, not from the response, so the
            // stored place is where the device is.
            geocode.setLat(LocListenerGoogleAPI.getLatitude());
            geocode.setLng(LocListenerGoogleAPI.getLongitude());
            geocode.setLoc(LocListenerGoogleAPI.getLocationStringFormat());
            geocode.setCity(geocodePoJo.getCityName());
            geocode.setFormattedAddress(geocodePoJo.getFormattedAddress());
            // Every stored row is deleted before the new one is created, which keeps the table at
            // one row; if create fails after the delete, the table is left empty.
            HelperFactory.getHelper().getGeocodeDao().delete(HelperFactory.getHelper().getGeocodeDao().getGeocode());
            HelperFactory.getHelper().getGeocodeDao().create(geocode);
            requestWeather(geocode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestWeather(Geocode geocode) {
        String lang = resources.getString(R.string.lang);
        WeatherRetrofitSpiceRequest request = new WeatherRetrofitSpiceRequest(String.valueOf(geocode.getLat()),
                String.valueOf(geocode.getLng()), lang);
        // Cache key "openweat" with a one-second expiry: a request on the same key within a second
        // may be answered from the cache instead of the network.
        spiceManagerWeather.execute(request, "openweat", DurationInMillis.ONE_SECOND,
                new WeatherRequestListener(fragmentManager, lang));
    }
}
