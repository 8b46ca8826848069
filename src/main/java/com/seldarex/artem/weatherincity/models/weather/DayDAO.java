package com.seldarex.artem.weatherincity.models.weather;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * ORMLite DAO for Days rows, in the order they were stored.
 */
public class DayDAO extends BaseDaoImpl<Days, Integer> {

    public DayDAO(ConnectionSource connectionSource, Class<Days> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Days> getDays() throws SQLException {
        return queryBuilder().orderBy("id", true).query();
    }
}
