package com.seldarex.artem.weatherincity.network.weather;

import com.seldarex.artem.weatherincity.models.weather.WeatherPoJo;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The five-day forecast API, one entry every three hours.
 */
public interface WeatherApi {

    @GET("/forecast")
    WeatherPoJo forecast(@Query("lat") String lat, @Query("lon") String lng, @Query("lang") String language);
}
