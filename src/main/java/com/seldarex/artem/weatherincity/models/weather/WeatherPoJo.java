package com.seldarex.artem.weatherincity.models.weather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Mirrors the five-day forecast JSON response. The snake_case field names must match the response
 * keys exactly, or those fields stay null.
 */
public class WeatherPoJo {
    private List<Item> list;

    /**
     * One Weather per entry, in the response's order: time as "HH:mm" and day as the English
     * upper-case weekday, both in the device's time zone.
     */
    public List<Weather> getWeather() {
        List<Weather> weathers = new ArrayList<>();
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat day = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        for (Item item : list) {
            Date date = new Date(item.dt * 1000);
            weathers.add(new Weather(String.valueOf(item.main.temp), String.valueOf(item.main.humidity),
                    String.valueOf(item.wind.speed), String.valueOf(item.wind.deg),
                    item.weather.get(0).description, item.weather.get(0).icon,
                    time.format(date), day.format(date).toUpperCase(Locale.ENGLISH)));
        }
        return weathers;
    }

    class Item {
        long dt;
        Main main;
        Wind wind;
        List<Description> weather;
    }

    class Main {
        double temp;
        int humidity;
    }

    class Wind {
        double speed;
        double deg;
    }

    class Description {
        String description;
        String icon;
    }
}
