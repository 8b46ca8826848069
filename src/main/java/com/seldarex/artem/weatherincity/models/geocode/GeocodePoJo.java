/*
 * Holds a geocoding response's result list and status. It extracts a formatted address, a city
 * name, one City entry per result, or the first result's bounds. Every method except getBounds
 * reads results only when status is "OK" and otherwise returns its fallback.
 */
package com.seldarex.artem.weatherincity.models.geocode;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.seldarex.artem.weatherincity.adapters.City;

import java.util.ArrayList;
import java.util.List;

public class GeocodePoJo {
    private List<Result> results;
    private String status;

    public String getFormattedAddress(){
        // The loop returns the first result's address immediately; an empty or non-OK response
        // gives the empty string.
        if (status != null && status.equals("OK")) {
            for (int i = 0; i < results.size(); i++) {
                return results.get(i).formatted_address;
            }
        }
        return "";
    }

    /**
     * The argument is ignored and both fields stay null, so the status-guarded methods return
     * their fallbacks for such an instance.
     */
    public GeocodePoJo(String address){}


    public List<City> getSearchCityResult(){
        List<City> groupResult = new ArrayList<>();
        String resultCountry = "";
        String resultArea = "";
        String resultCity = "";
        if (status != null && status.equals("OK")) {
            for (int i = 0; i < results.size(); i++) {
                // A component that a result lacks stays empty rather than the previous result's.
                resultCountry = resultArea = resultCity = "";
                for (int j = 0; j < results.get(i).address_components.size(); j++) {
                    // Only the first type of each component is compared, so a component is matched
                    // only when that type is listed first.
                    String type = results.get(i).address_components.get(j).types.get(0);
                    // The city uses short_name, while area and country use long_name.
                    if (type.equals("locality")) resultCity = results.get(i).address_components.get(j).short_name;
                    if (type.equals("administrative_area_level_1")) {
                       resultArea = results.get(i).address_components.get(j).long_name;
                    }
                    if (type.equals("country")) {
                        resultCountry = results.get(i).address_components.get(j).long_name;
                    }
                }
                // For example, components locality "Kyiv", area "Kyiv City" and country "Ukraine"
                // yield City("Kyiv", "Kyiv City, Ukraine", lat, lng); a missing area gives ",
                // Ukraine".
                groupResult.add(new City(resultCity,
                        resultArea + ", " + resultCountry,
                        results.get(i).geometry.location.lat,
                        results.get(i).geometry.location.lng));
            }
        }

        return groupResult;
    }

    public String getCityName() {
        if (status != null && status.equals("OK")) {
            // Scans results in order and returns the first locality short_name found; "Mordor" is
            // returned when none exists or status is not OK.
            for (int i = 0; i < results.size(); i++) {
                for (int j = 0; j < results.get(i).address_components.size(); j++) {
                    String type = results.get(i).address_components.get(j).types.get(0);
                    if (type.equals("locality")) return results.get(i).address_components.get(j).short_name;
                }
            }
        }
        return "Mordor";
    }

    public LatLngBounds getBounds() {
        Double lat1;
        Double lng1;
        Double lat2;
        Double lng2;


        // Reads only the first result, with no status check, so results must be non-empty and that
        // result must carry bounds.
        lat1 = results.get(0).geometry.bounds.northeast.lat;
        lng1 = results.get(0).geometry.bounds.northeast.lng;
        lat2 = results.get(0).geometry.bounds.southwest.lat;
        lng2 = results.get(0).geometry.bounds.southwest.lng;

        // LatLngBounds takes the southwest corner then the northeast corner, which is why
        // lat2/lng2 come first.
        return new LatLngBounds(new LatLng(lat2, lng2), new LatLng(lat1, lng1));
    }

    class Result {
        private String formatted_address;
        private Geometry geometry;
        List<AddressComponent> address_components;
    }

    class AddressComponent {
        /**
         * Must be non-empty for every component, because the outer methods read get(0).
         */
        List<String> types;
        String short_name;
        String long_name;
    }

    public class Geometry {
        private Location location;
        private Bounds bounds;
    }

    public class Bounds {
        private Northeast northeast;
        private Southwest southwest;
    }

    /**
     * Point coordinates used for each City; distinct from android.location.Location.
     */
    public class Location {
        private Double lat;
        private Double lng;
    }

    public class Northeast {
        private Double lat;
        private Double lng;
    }

    public class Southwest {
        private Double lat;
        private Double lng;
    }
}
