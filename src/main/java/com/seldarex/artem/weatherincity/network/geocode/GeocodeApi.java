package com.seldarex.artem.weatherincity.network.geocode;

import com.seldarex.artem.weatherincity.models.geocode.GeocodePoJo;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The geocoding API: reverse geocoding of "lat,lng" and search by name.
 */
public interface GeocodeApi {

    @GET("/json")
    GeocodePoJo reverse(@Query("latlng") String latlng, @Query("language") String language);

    @GET("/json")
    GeocodePoJo search(@Query("address") String address, @Query("language") String language);
}
