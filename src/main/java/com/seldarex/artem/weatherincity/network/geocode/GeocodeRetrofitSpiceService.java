package com.seldarex.artem.weatherincity.network.geocode;

import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

/**
 * RoboSpice service for the geocoding API. The system property weatherincity.geocode.url points
 * it at another server.
 */
public class GeocodeRetrofitSpiceService extends RetrofitGsonSpiceService {
    public static final String URL_PROPERTY = "weatherincity.geocode.url";

    @Override
    public void onCreate() {
        super.onCreate();
        addRetrofitInterface(GeocodeApi.class);
    }

    @Override
    protected String getServerUrl() {
        return System.getProperty(URL_PROPERTY, "https://maps.googleapis.com/maps/api/geocode");
    }
}
