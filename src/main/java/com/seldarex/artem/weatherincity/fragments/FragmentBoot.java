/*
 * Sends a weather request for the first stored location as soon as the fragment is created. The
 * coordinates come from the Geocode table through HelperFactory's helper, and the request goes
 * through the weather manager inherited from BaseSampleSpiceFragment. WeatherRequestListener
 * receives the result together with the fragment manager and the language string. onStop clears
 * both spice caches and hides the StartAnimView from the inflated layout.
 */
package com.seldarex.artem.weatherincity.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.seldarex.artem.weatherincity.R;
import com.seldarex.artem.weatherincity.adapters.City;
import com.seldarex.artem.weatherincity.custom.surface.StartAnimView;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.location.LocationAPI;
import com.seldarex.artem.weatherincity.models.geocode.Geocode;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRetrofitSpiceRequest;
import com.seldarex.artem.weatherincity.network.weather.WeatherRequestListener;
import com.seldarex.artem.weatherincity.network.weather.WeatherRetrofitSpiceRequest;

import java.sql.SQLException;

public class FragmentBoot extends BaseSampleSpiceFragment {

    private LocationAPI locationAPI;
    private WeatherRetrofitSpiceRequest sampleRetrofitSpiceRequest;
    private GeocodeRetrofitSpiceRequest geocodeRetrofitSpiceRequest;
    private boolean isNetworkEnabled = false;
    private static final String NETWORK = "NETWORK";
    private static final String SETTINGS = "SETTINGS";
    private City city;
    private StartAnimView loading;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_boot, container, false);
        // Kept in a field because onStop hides it once the view exists.
        loading = (StartAnimView) result.findViewById(R.id.loading);
        return result;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Geocode geocode = null;
        try {
            // On an empty table, get(0) throws IndexOutOfBoundsException, which is not an
            // SQLException and so is not caught here.
            geocode = HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0);
        } catch (SQLException e) {
            // If the query fails, the trace is printed and geocode stays null for the request
            // below.
            e.printStackTrace();
        }

        // The coordinates of the stored place are sent as decimal strings, together with the
        // localized R.string.lang value.
        sampleRetrofitSpiceRequest = new WeatherRetrofitSpiceRequest(String.valueOf(geocode.getLat()), String.valueOf(geocode.getLng()),
                getActivity().getString(R.string.lang));
        // With cache key "openweat" and ONE_SECOND expiry, RoboSpice reuses a cached result under
        // that key only if it is less than a second old, so each boot in practice fetches fresh
        // data.
        getSpiceManagerWeather().execute(sampleRetrofitSpiceRequest, "openweat", DurationInMillis.ONE_SECOND, new WeatherRequestListener(getFragmentManager(), getActivity().getString(R.string.lang)));

    }

    @Override
    public void onStop() {
        super.onStop();
        // Both caches are emptied on every stop, so a later start never serves data cached during
        // this one.
        getSpiceManagerWeather().removeAllDataFromCache();
        getSpiceManagerGeocode().removeAllDataFromCache();
        loading.setVisibility(View.GONE);
    }

}
