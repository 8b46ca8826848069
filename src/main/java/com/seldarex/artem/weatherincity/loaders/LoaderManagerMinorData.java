/*
 * Loads a list of Weather rows in the background through the shared ORM helper. When a day string
 * is set, only that day's rows are loaded; otherwise all rows are loaded.
 */
package com.seldarex.artem.weatherincity.loaders;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.models.weather.Weather;

import java.sql.SQLException;
import java.util.List;

public class LoaderManagerMinorData extends AsyncTaskLoader<List<Weather>> {
    String day;
    Weather weather;

    public LoaderManagerMinorData(Context context, String day) {
        super(context);
        this.day = day;
    }

    /**
     * Leaves day null, so a load returns every row unless setDay is called first.
     */
    public LoaderManagerMinorData(Context context) {
        super(context);
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public List<Weather> loadInBackground() {
        List<Weather> weather = null;
        try {
            // A null day selects getWeather instead of the per-day query.
            if (day != null) {
                weather = HelperFactory.getHelper().getWeatherDao().getWeatherByDay(day);
            } else {
                weather = HelperFactory.getHelper().getWeatherDao().getWeather();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return weather;
    }
}
