/*
 * ORMLite DAO for Geocode rows keyed by Integer; getGeocode returns every stored row through
 * queryForAll.
 */
package com.seldarex.artem.weatherincity.models.geocode;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class GeocodeDAO extends BaseDaoImpl<Geocode, Integer> {

    public GeocodeDAO(ConnectionSource connectionSource, Class<Geocode> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Geocode> getGeocode() throws SQLException {
        // An empty table yields an empty list rather than null.
        return this.queryForAll();
    }
}
