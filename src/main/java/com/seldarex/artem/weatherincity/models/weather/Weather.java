/*
 * One class serves both as an ORMLite row of the weather table and as a Parcelable, so a forecast
 * entry can be stored and also passed in a Bundle. The eight-argument constructor is used by the
 * forecast conversion and by the Parcel constructor alike; writeToParcel writes the eight strings
 * in that constructor's argument order, which is what lets the Parcel constructor pass its reads
 * straight through. The id is not parceled, so an entry read back from a parcel has id 0.
 */
package com.seldarex.artem.weatherincity.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One forecast entry. Every value is kept as text, the temperature in kelvin; time is the "HH:mm"
 * label and day the English upper-case weekday ("MONDAY") the entry falls on.
 */
@DatabaseTable(tableName = "weather")
public class Weather implements Parcelable {
    /**
     * Column name of day, shared with WeatherDAO's per-day query so the column and the query use
     * the same name.
     */
    public static final String DAY = "day";

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String temperature;

    @DatabaseField
    private String humidity;

    @DatabaseField
    private String windSpeed;

    @DatabaseField
    private String windDeg;

    @DatabaseField
    private String description;

    @DatabaseField
    private String icon;

    @DatabaseField
    private String time;

    /**
     * The column is named by DAY, so it is "day" whatever the field is called.
     */
    @DatabaseField(columnName = DAY)
    private String day;

    /**
     * ORMLite needs a no-argument constructor to build rows from query results.
     */
    public Weather() {
    }

    public Weather(String temperature, String humidity, String windSpeed, String windDeg,
                   String description, String icon, String time, String day) {
        this.temperature = temperature;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.windDeg = windDeg;
        this.description = description;
        this.icon = icon;
        this.time = time;
        this.day = day;
    }

    protected Weather(Parcel in) {
        // Java evaluates arguments left to right, so the eight reads land in the order written:
        // temperature, humidity, windSpeed, windDeg, description, icon, time, day.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel in) {
            return new Weather(in);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(temperature);
        dest.writeString(humidity);
        dest.writeString(windSpeed);
        dest.writeString(windDeg);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeString(time);
        dest.writeString(day);
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getWindDeg() {
        return windDeg;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public String getDay() {
        return day;
    }
}
