package com.seldarex.artem.weatherincity.models.weather;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A day of the stored forecast, by its English upper-case weekday name ("MONDAY").
 */
@DatabaseTable(tableName = "days")
public class Days {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String day_name;

    public Days() {
    }

    public Days(String day_name) {
        this.day_name = day_name;
    }

    public String getDay_name() {
        return day_name;
    }
}
