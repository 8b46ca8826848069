/*
 * Holds the coordinates and language as strings and, when RoboSpice runs the request, passes them
 * unchanged to WeatherApi.forecast as the lat, lon and lang query values.
 */
package com.seldarex.artem.weatherincity.network.weather;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.seldarex.artem.weatherincity.models.weather.WeatherPoJo;

/**
 * Five-day forecast for a latitude and longitude, in the given language.
 */
public class WeatherRetrofitSpiceRequest extends RetrofitSpiceRequest<WeatherPoJo, WeatherApi> {
    private final String lat;
    private final String lng;
    private final String language;

    /**
     * The coordinates arrive as text: String.valueOf on a Double gives "50.45", and on a null
     * Double gives "null".
     */
    public WeatherRetrofitSpiceRequest(String lat, String lng, String language) {
        super(WeatherPoJo.class, WeatherApi.class);
        this.lat = lat;
        this.lng = lng;
        this.language = language;
    }

    @Override
    public WeatherPoJo loadDataFromNetwork() throws Exception {
        return getService().forecast(lat, lng, language);
    }
}
