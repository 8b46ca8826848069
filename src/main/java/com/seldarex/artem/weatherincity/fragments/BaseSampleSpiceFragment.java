/*
 * Gives subclasses two RoboSpice managers, one bound to WeatherRetrofitSpiceService and one to
 * GeocodeRetrofitSpiceService. Both are started with the host activity in onStart and asked to
 * stop in onStop, so requests sent through the protected getters belong between those two
 * callbacks.
 */
package com.seldarex.artem.weatherincity.fragments;

import android.app.Fragment;

import com.octo.android.robospice.SpiceManager;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRetrofitSpiceService;
import com.seldarex.artem.weatherincity.network.weather.WeatherRetrofitSpiceService;

public class BaseSampleSpiceFragment extends Fragment {
    /**
     * Each manager is created once with the fragment and reused across every start and stop cycle.
     */
    private SpiceManager spiceManagerWeather = new SpiceManager(WeatherRetrofitSpiceService.class);
    private SpiceManager spiceManagerGeocode =
            new SpiceManager(GeocodeRetrofitSpiceService.class);

    @Override
    public void onStart() {
        spiceManagerWeather.start(getActivity());
        spiceManagerGeocode.start(getActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        spiceManagerWeather.shouldStop();
        spiceManagerGeocode.shouldStop();
        super.onStop();
    }

    protected SpiceManager getSpiceManagerWeather() {
        return spiceManagerWeather;
    }

    protected SpiceManager getSpiceManagerGeocode() {
        return spiceManagerGeocode;
    }

}
