/*
 * Shows a list of `City` entries as cards with a name and a region. Tapping a card's locate icon
 * scrolls the list to the top, expands the app bar and moves the shared map to the city with a
 * marker. Tapping the card itself replaces the stored geocode rows with one built from that city.
 * It then finishes the hosting activity with result code 1.
 */
package com.seldarex.artem.weatherincity.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.seldarex.artem.weatherincity.ControllableAppBarLayout;
import com.seldarex.artem.weatherincity.R;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.models.geocode.Geocode;

import java.util.List;

public class AdapterCitySearchList extends RecyclerView.Adapter<AdapterCitySearchList.CityViewHolder> {
    /**
     * Held by reference, not copied; `getItemCount` and every bind read this list directly.
     */
    List<City> cities;
    /**
     * Fetched again from `map` on each locate tap rather than once up front.
     */
    GoogleMap mGoogleMap;
    MapFragment map;
    RecyclerView rv;
    ControllableAppBarLayout ct;

    public AdapterCitySearchList(List<City> cities, MapFragment map, RecyclerView rv, ControllableAppBarLayout ct) {
        this.rv = rv;
        this.ct = ct;
        this.map = map;
        this.cities = cities;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_for_city_recycler, viewGroup, false);
        return new CityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, final int position) {
        holder.cityName.setText(cities.get(position).cityName);
        holder.cityRegion.setText(cities.get(position).cityRegion);
        // Listeners are set again on every bind, so a recycled holder never keeps the click
        // handlers of its previous row.
        holder.cityLocate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls to the first item and expands the app bar before the camera moves to the
                // tapped city.
                rv.scrollToPosition(0);
                ct.expandToolbar(true);
                map(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Deletes whatever `getGeocode` returns before the new row is created. A
                    // failure here is only logged, and the insert below still runs.
                    HelperFactory.getHelper().getGeocodeDao().delete(HelperFactory.getHelper().getGeocodeDao().getGeocode());
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                    try {
                        // Copies the city into a new `Geocode`: coordinates, name and location
                        // string. The region text becomes the formatted address.
                        Geocode g = new Geocode();
                        City city = cities.get(position);
                        g.setLat(city.getLat());
                        g.setLng(city.getLng());
                        g.setCity(city.getCityName());
                        g.setLoc(city.getLocation());
                        g.setFormattedAddress(city.getCityRegion());
                        HelperFactory.getHelper().getGeocodeDao().create(g);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                // The result intent carries no extras, so the caller gets only result code 1 and
                // must read the choice back from the database.
                Intent data = new Intent();
                ((Activity) v.getContext()).setResult(1, data);
                ((Activity) v.getContext()).finish();
                }

        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // cities must not be null.
        return cities.size();
    }


    public static class CityViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView cityName;
        TextView cityRegion;
        ImageView cityLocate;

        CityViewHolder(View itemView) {
            super(itemView);
            cv = (CardView) itemView.findViewById(R.id.cv);
            cityName = (TextView) itemView.findViewById(R.id.city_name);
            cityRegion = (TextView) itemView.findViewById(R.id.city_region);
            cityLocate = (ImageView) itemView.findViewById(R.id.city_locate);
        }
    }

    /**
     * Any exception while getting or driving the map is swallowed, so a failed map step leaves the
     * list usable.
     */
    private void map(int position) {
        try {
            mGoogleMap = map.getMap();
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

            double lat = cities.get(position).getLat();
            double lon = cities.get(position).getLng();
            CameraUpdate center =
                    CameraUpdateFactory.newLatLng(new LatLng(lat,
                            lon));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(10);
            // Markers from earlier taps stay on the map, since nothing here clears it.
            addMarker(mGoogleMap, lat, lon);
            // The center is applied instantly first because `zoomTo(10)` keeps the current center.
            // Doing it the other way round would zoom at the old position.
            mGoogleMap.moveCamera(center);
            mGoogleMap.animateCamera(zoom);
        } catch (Exception e) {

        }
    }

    /**
     * Places a marker with the app's `ic_marker` drawable at the given latitude and longitude on
     * the map passed in.
     */
    private void addMarker(GoogleMap map, double lat, double lon) {
        map.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lon))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));
    }
}
