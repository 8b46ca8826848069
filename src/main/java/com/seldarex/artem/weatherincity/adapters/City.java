/*
 * Carries a searched city between components as a Parcelable: writeToParcel writes name, region,
 * lat and lng in that order, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package com.seldarex.artem.weatherincity.adapters;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city found by the search: its name, "region, country" and coordinates.
 */
public class City implements Parcelable {
    String cityName;
    String cityRegion;
    /**
     * Boxed Doubles, so a missing coordinate stays null; writeValue and readValue carry that null
     * through a parcel.
     */
    private Double lat;
    private Double lng;

    public City(String cityName, String cityRegion, Double lat, Double lng) {
        this.cityName = cityName;
        this.cityRegion = cityRegion;
        this.lat = lat;
        this.lng = lng;
    }

    protected City(Parcel in) {
        // A null class loader is enough for readValue to rebuild a Double, a platform type; the
        // casts hold only while the reads follow the write order name, region, lat, lng.
        this(in.readString(), in.readString(), (Double) in.readValue(null), (Double) in.readValue(null));
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(cityRegion);
        dest.writeValue(lat);
        dest.writeValue(lng);
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityRegion() {
        return cityRegion;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    /**
     * "lat,lng", the form LatLngConverter reads.
     */
    public String getLocation() {
        // A null coordinate prints as "null": lat 50.45 with lng null gives "50.45,null".
        return lat + "," + lng;
    }
}
