/*
 * Holds one query string and chooses the API call in loadDataFromNetwork, which RoboSpice runs off
 * the main thread: with search false the string goes to reverse as latlng, with true to search as
 * address.
 */
package com.seldarex.artem.weatherincity.network.geocode;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.seldarex.artem.weatherincity.models.geocode.GeocodePoJo;

/**
 * Geocoding request: reverse geocoding of a "lat,lng" string, or, with search, a search by name.
 */
public class GeocodeRetrofitSpiceRequest extends RetrofitSpiceRequest<GeocodePoJo, GeocodeApi> {
    private final String query;
    private final String language;
    private final boolean search;

    /**
     * The two-argument form is always the reverse lookup, for a string such as "50.45,30.52".
     */
    public GeocodeRetrofitSpiceRequest(String latlng, String language) {
        this(latlng, language, false);
    }

    public GeocodeRetrofitSpiceRequest(String address, String language, boolean search) {
        super(GeocodePoJo.class, GeocodeApi.class);
        this.query = address;
        this.language = language;
        this.search = search;
    }

    @Override
    public GeocodePoJo loadDataFromNetwork() throws Exception {
        return search ? getService().search(query, language) : getService().reverse(query, language);
    }
}
