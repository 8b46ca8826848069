/*
 * ORMLite persists this class to the geocode table through its annotated fields; the empty
 * constructor lets ORMLite build objects from query results, and the setters fill a new object
 * before it is created as a row.
 */
package com.seldarex.artem.weatherincity.models.geocode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The place the weather is shown for: its coordinates, its "lat,lng" string, the city name and the
 * formatted address. The app keeps one row.
 */
@DatabaseTable(tableName = "geocode")
public class Geocode {

    /**
     * Set by the database when the row is created; nothing here reads or writes it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private Double lat;

    @DatabaseField
    private Double lng;

    @DatabaseField
    private String city;

    /**
     * Coordinates joined as text, kept beside lat and lng; on the current-location path
     * GeocodeRequestListener fills it from the location listener's string form.
     */
    @DatabaseField
    private String loc;

    @DatabaseField
    private String formattedAddress;

    public Geocode() {
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }
}
