/*
 * On success the stored forecast is rewritten in one pass, then a GeneralPage is committed into
 * R.id.container without a back stack entry, so each forecast replaces the previous screen.
 * Failures of the request or of storing are only logged, and a storing failure also skips showing
 * the page.
 */
package com.seldarex.artem.weatherincity.network.weather;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.seldarex.artem.weatherincity.R;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.fragments.GeneralPage;
import com.seldarex.artem.weatherincity.fragments.transact.BuilderFragmentTransaction;
import com.seldarex.artem.weatherincity.models.weather.DayDAO;
import com.seldarex.artem.weatherincity.models.weather.Days;
import com.seldarex.artem.weatherincity.models.weather.Weather;
import com.seldarex.artem.weatherincity.models.weather.WeatherDAO;
import com.seldarex.artem.weatherincity.models.weather.WeatherPoJo;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the result of a {@link WeatherRetrofitSpiceRequest}: the forecast replaces the stored
 * Weather and Days rows, then a new GeneralPage shows it, its "city" argument telling whether the
 * place is a searched city rather than the current location.
 */
public class WeatherRequestListener implements RequestListener<WeatherPoJo> {
    private final FragmentManager fragmentManager;
    private final boolean city;

    /**
     * lang is the language the forecast was asked in; its descriptions come in it already.
     */
    public WeatherRequestListener(FragmentManager fragmentManager, String lang) {
        // city defaults to false, the current-location case; neither constructor stores lang.
        this(fragmentManager, lang, false);
    }

    public WeatherRequestListener(FragmentManager fragmentManager, String lang, boolean city) {
        this.fragmentManager = fragmentManager;
        this.city = city;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        Log.e("WeatherRequest", "forecast not loaded", spiceException);
    }

    @Override
    public void onRequestSuccess(WeatherPoJo weatherPoJo) {
        try {
            WeatherDAO weatherDao = HelperFactory.getHelper().getWeatherDao();
            DayDAO dayDao = HelperFactory.getHelper().getDayDao();
            // Old rows are deleted before any new row is created, so the last forecast never mixes
            // with the new one; a failure partway through leaves the tables partly filled.
            weatherDao.delete(weatherDao.getWeather());
            dayDao.delete(dayDao.getDays());
            List<String> days = new ArrayList<>();
            for (Weather weather : weatherPoJo.getWeather()) {
                weatherDao.create(weather);
                // Days keeps each weekday once, in first-seen order: entries for MONDAY, MONDAY,
                // TUESDAY give two Days rows, MONDAY then TUESDAY.
                if (!days.contains(weather.getDay())) {
                    days.add(weather.getDay());
                    dayDao.create(new Days(weather.getDay()));
                }
            }
        } catch (Exception e) {
            Log.e("WeatherRequest", "forecast not stored", e);
            // Returning here means no page is shown for a forecast that was not fully stored.
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("city", city);
        // false adds no back stack entry, so Back does not return to the earlier forecast screen.
        new BuilderFragmentTransaction()
                .fragment(new GeneralPage())
                .bundle(bundle)
                .fragmentManager(fragmentManager)
                .transact(R.id.container, false);
    }
}
