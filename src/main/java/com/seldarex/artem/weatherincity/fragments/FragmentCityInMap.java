/*
 * Shows a hybrid Google map with one marker per location passed in the "location_list" argument,
 * centered on the first entry at zoom level 7. The map setup runs once in onResume, guarded by the
 * mGoogleMap field, after onCreate has initialized the Maps library.
 */
package com.seldarex.artem.weatherincity.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.seldarex.artem.weatherincity.LatLngConverter;
import com.seldarex.artem.weatherincity.R;

import java.util.List;

public class FragmentCityInMap extends MapFragment {
    private GoogleMap mGoogleMap;

    private void setUpMapIfNeeded() {
        // Initializes the Maps API so that factory classes such as BitmapDescriptorFactory and
        // CameraUpdateFactory can be used.
        MapsInitializer.initialize(getActivity());
    }
    private void addMarker(GoogleMap googleMap, double lat, double lon) {
        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lon))
                .icon(BitmapDescriptorFactory.
                        fromResource(R.drawable.ic_marker)));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpMapIfNeeded();
    }

    public GoogleMap getGoogleMap() {
        return mGoogleMap;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mGoogleMap is assigned before the arguments are read, so if anything below throws, the
        // catch ends the setup and later resumes skip it.
        if (mGoogleMap == null) {
            try {
                mGoogleMap = getMap();
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                List<String> locs = getArguments().getStringArrayList("location_list");
                // LatLngConverter reads latitude and longitude from each string entry; entry 0
                // gives the camera center, so an empty list throws before any marker is added.
                CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(LatLngConverter.getLatDouble(locs.get(0)),
                        LatLngConverter.getLngDouble(locs.get(0))));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(7);
                for (int i = 0; i < locs.size(); i++) {
                addMarker(mGoogleMap, LatLngConverter.getLatDouble(locs.get(i)), LatLngConverter.getLngDouble(locs.get(i)));
                }

                mGoogleMap.moveCamera(center);
                // The center is applied at once with moveCamera, and the zoom to level 7 is then
                // animated.
                mGoogleMap.animateCamera(zoom);
            } catch (Exception exception) {
            }
        }

    }


}
