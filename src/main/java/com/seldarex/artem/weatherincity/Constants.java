/*
 * Groups the string keys and names used for database tables and columns, preferences, bundle
 * extras and weather maps into nested classes, so each is reached as Constants.Group.KEY.
 */
package com.seldarex.artem.weatherincity;

public class Constants {

    /**
     * CITY, LAT and LNG share their text with DataBasePref's CURRENT_CITY, CURRENT_LAT and
     * CURRENT_LNG, while LOCATION is current_loc and CURRENT_LOCATION is current_location, so the
     * two groups do not match key for key and changing one does not change the other.
     */
    public class DbGeocodeColumns{
        public static final String CITY = "current_city";
        public static final String REGION = "current_region";
        public static final String LOCATION = "current_loc";
        public static final String LAT = "current_lat";
        public static final String LNG = "current_lng";
        public static final String NAME = "geocode_table";
    }

    /**
     * Preference table name and its keys; TEMP_MODE is the one key here with no counterpart in
     * DbGeocodeColumns.
     */
    public class DataBasePref{
        public static final String CURRENT_LOCATION = "current_location";
        public static final String CURRENT_CITY = "current_city";
        public static final String CURRENT_LAT = "current_lat";
        public static final String CURRENT_LNG = "current_lng";
        public static final String TEMP_MODE = "temp_mode";
        public static final String TABLE_NAME = "db_pref";
    }

    public class DataBaseSearchHist{
        public static final String CITY_NAME = "search_city_name";
        public static final String CITY_REGION = "search_city_region";
        public static final String CITY_LOCATION = "search_city_location";
        public static final String TABLE_NAME = "search_table_name";
    }

    public class CodeStatusGoogleAPI{
        public static final String OK = "OK";
    }

    public class BundleKey{
        public static final String WEATHER = "weather";
        public static final String CITY = "city";
        public static final String KEY_LOCATION_LIST = "location_list";
    }

    /**
     * Keys for a weather map; each has a counterpart in DataBaseWeather with a _column suffix
     * (TEMP is temp, TEMP_COLUMN is temp_column), so the two sets of names are not
     * interchangeable.
     */
    public class WeatherKeyForMap{
        public static final String DESCRIPTOR = "descriptor";
        public static final String HUMIDITY = "humidity";
        public static final String PRESSURE = "pressure";
        public static final String WIND_SPEED = "wind_speed";
        public static final String WIND_DEG = "wind_deg";
        public static final String TEMP = "temp";
        public static final String ICON = "icon";

    }


    /**
     * Database file name, version, and table and column names; NAME shares the value weather with
     * BundleKey.WEATHER, and TABLE_NAME and TABLE_NAMES differ by one letter, so each has to be
     * chosen by its constant name.
     */
    public class DataBaseWeather{
        public static final String NAME = "weather";
        public static final String DATABASE_NAME = "weather.db";

        public static final int DATABASE_VERSION = 1;
        public static final String TABLE_NAME = "table_name";
        public static final String TABLE_NAMES = "table_names";
        public static final String TIME_COLUMN = "time_column";
        public static final String TEMP_COLUMN = "temp_column";
        public static final String WIND_DEG_COLUMN = "wind_deg_column";
        public static final String WIND_SPEED_COLUMN = "wind_speed_column";
        public static final String ICON_COLUMN = "icon_column";
        public static final String DESCRIPTOR_COLUMN = "descriptor_column";
        public static final String HUMIDITY_COLUMN = "humidity_column";
        public static final String PRESSURE_COLUMN = "pressure_column";
        public static final String DAY_NAME = "day_name";



    }
}
