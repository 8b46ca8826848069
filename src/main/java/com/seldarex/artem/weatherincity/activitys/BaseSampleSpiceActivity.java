/*
 * Owns two RoboSpice managers, one bound to the weather service and one to the geocode service.
 * Both are tied to the activity's started lifetime, and subclasses run their requests through the
 * protected getters.
 */
package com.seldarex.artem.weatherincity.activitys;

import android.support.v7.app.AppCompatActivity;

import com.octo.android.robospice.SpiceManager;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRetrofitSpiceService;
import com.seldarex.artem.weatherincity.network.weather.WeatherRetrofitSpiceService;

/**
 * this class creates and manages the weather and geocode {@link SpiceManager}s for
 * child-activities
 */
public abstract class BaseSampleSpiceActivity extends AppCompatActivity
{

    private SpiceManager spiceManagerWeather = new
            SpiceManager(WeatherRetrofitSpiceService.class);
    private SpiceManager spiceManagerGeocode = new
            SpiceManager(GeocodeRetrofitSpiceService.class);


    @Override
    protected void onStart()
    {
        // Started before super.onStart, so subclass code that runs after its own super.onStart
        // call finds both managers running.
        spiceManagerWeather.start(this);
        spiceManagerGeocode.start(this);
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        // Both managers are asked to stop when the activity stops, so requests belong between
        // onStart and onStop.
        spiceManagerWeather.shouldStop();
        spiceManagerGeocode.shouldStop();
        super.onStop();
    }

    protected SpiceManager getSpiceManagerWeather()
    {
        return spiceManagerWeather;
    }
    protected SpiceManager getSpiceManagerGeocode()
    {
        return spiceManagerGeocode;
    }

}
