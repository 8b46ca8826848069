/*
 * Both queries return rows by ascending generated id, the order WeatherRequestListener created
 * them in, so the forecast comes back in the response's order.
 */
package com.seldarex.artem.weatherincity.models.weather;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * ORMLite DAO for Weather rows, in the order they were stored.
 */
public class WeatherDAO extends BaseDaoImpl<Weather, Integer> {

    public WeatherDAO(ConnectionSource connectionSource, Class<Weather> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Weather> getWeather() throws SQLException {
        return queryBuilder().orderBy("id", true).query();
    }

    /**
     * day must match the stored upper-case weekday exactly: "MONDAY" finds that day's entries,
     * "Monday" finds none.
     */
    public List<Weather> getWeatherByDay(String day) throws SQLException {
        return queryBuilder().orderBy("id", true).where().eq(Weather.DAY, day).query();
    }
}
