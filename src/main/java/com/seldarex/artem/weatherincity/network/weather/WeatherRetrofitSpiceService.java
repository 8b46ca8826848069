package com.seldarex.artem.weatherincity.network.weather;

import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

/**
 * RoboSpice service for the forecast API. The system property weatherincity.weather.url points it
 * at another server.
 */
public class WeatherRetrofitSpiceService extends RetrofitGsonSpiceService {
    public static final String URL_PROPERTY = "weatherincity.weather.url";

    @Override
    public void onCreate() {
        super.onCreate();
        addRetrofitInterface(WeatherApi.class);
    }

    @Override
    protected String getServerUrl() {
        return System.getProperty(URL_PROPERTY, "https://api.openweathermap.org/data/2.5");
    }
}
