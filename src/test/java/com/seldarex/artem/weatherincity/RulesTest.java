/*
 * Pins down the small rules the job tests depend on: temperature and wind text, location strings,
 * geocode answers read with Gson, the empty day panel, fix details and icon lookup. Tests that
 * need a live page start the app at a fixed place with AppHost.showWeather and then replace the
 * stored data. The other tests call static helpers or build objects directly. Geocode answers are
 * put together as JSON text by component and result, so each test controls exactly which address
 * parts are present.
 */
package com.seldarex.artem.weatherincity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.seldarex.artem.weatherincity.activitys.MainActivity;
import com.seldarex.artem.weatherincity.adapters.City;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.fragments.GeneralPage;
import com.seldarex.artem.weatherincity.location.LocListenerGoogleAPI;
import com.seldarex.artem.weatherincity.location.LocationAPI;
import com.seldarex.artem.weatherincity.models.geocode.GeocodePoJo;
import com.seldarex.artem.weatherincity.models.weather.DayDAO;
import com.seldarex.artem.weatherincity.models.weather.Days;
import com.seldarex.artem.weatherincity.models.weather.Weather;
import com.seldarex.artem.weatherincity.models.weather.WeatherDAO;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The rules the jobs rest on, in the first commit's code. */
public class RulesTest extends AppTest {

    @Test
    public void kelvinToCelsiusTextAndSign() throws Exception {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        WeatherDAO weather = HelperFactory.getHelper().getWeatherDao();
        DayDAO days = HelperFactory.getHelper().getDayDao();
        // Deletes every stored row and day, so the page built below sees only the four cases.
        weather.delete(weather.getWeather());
        days.delete(days.getDays());
        // Each case holds a day, a Kelvin string and the expected text, chosen around zero: 273.9
        // cuts down to "0 C" with no sign, 270 gives "-3 C" and 274 gives "+1 C".
        String[][] cases = {{"MONDAY", "293.7", "+20 C"}, {"TUESDAY", "273.9", "0 C"}, {"WEDNESDAY", "270", "-3 C"},
                {"THURSDAY", "274", "+1 C"}};
        for (String[] c : cases) {
            weather.create(new Weather(c[1], "50", "2", "90", "rain", "10d", "12:00", c[0]));
            days.create(new Days(c[0]));
        }
        // A new page is needed to pick up the replaced data. The wait holds until it shows exactly
        // four day buttons.
        final View screen = AppHost.newPage(activity).getView();
        ViewGroup buttons = screen.findViewById(R.id.day_selector);
        AppHost.runUntil(() -> ((ViewGroup) screen.findViewById(R.id.day_selector)).getChildCount() == 4, 5000);
        for (int i = 0; i < cases.length; i++) {
            final String expected = cases[i][2];
            // Selects each day in turn and waits up to 5 s for its temperature text, with the
            // expected value as the failure message.
            AppHost.tap(buttons.getChildAt(i));
            assertTrue(expected, AppHost.runUntil(() -> expected.equals(AppHost.text(screen, R.id.temperature_data)), 5000));
        }
    }

    @Test
    public void windDirectionSectorsAndEdges() {
        GeneralPage page = AppHost.page(AppHost.showWeather(50.45, 30.52));
        // Pairs values on each side of the sector edges at 22.5 + 45k. For example, 22.4 is N
        // while 22.5 is NE, and 337.4 is NW while 337.5 is N again; 720 also gives N.
        float[] degrees = {0, 22.4f, 22.5f, 67.4f, 67.5f, 112.5f, 157.5f, 202.5f, 247.5f, 292.5f, 337.4f, 337.5f, 359.9f, 720};
        String[] expected = {"N", "N", "NE", "NE", "E", "SE", "S", "SW", "W", "NW", "NW", "N", "N", "N"};
        for (int i = 0; i < degrees.length; i++) {
            assertEquals(String.valueOf(degrees[i]), expected[i], page.vector(degrees[i]));
        }
        // Negative and NaN degrees give an empty string rather than a direction.
        assertEquals("", page.vector(-1));
        assertEquals("", page.vector(Float.NaN));
    }

    @Test
    public void latLngConverterSplitsAtTheFirstComma() {
        // Latitude is the text before the first comma and longitude the text after it, signs
        // included.
        assertEquals(50.45, LatLngConverter.getLatDouble("50.45,30.52"), 0);
        assertEquals(30.52, LatLngConverter.getLngDouble("50.45,30.52"), 0);
        assertEquals(-33.87, LatLngConverter.getLatDouble("-33.87,151.21"), 0);
        assertEquals("-33.87", LatLngConverter.getLatString("-33.87,151.21"));
        assertEquals("151.21", LatLngConverter.getLngString("-33.87,151.21"));
        // For "1,2,3" the longitude comes out as 23.0.
        assertEquals(23.0, LatLngConverter.getLngDouble("1,2,3"), 0);
        // With no comma the whole text is the latitude, and the longitude string is empty.
        assertEquals(12.5, LatLngConverter.getLatDouble("12.5"), 0);
        assertEquals("", LatLngConverter.getLngString("12.5"));
        try {
            // Parsing the empty longitude as a double throws NumberFormatException.
            LatLngConverter.getLngDouble("12.5");
            throw new AssertionError("no longitude must throw");
        } catch (NumberFormatException expectedFailure) {
            // no longitude after the comma
        }
    }

    /**
     * The short_name is the first three letters of the long name, which is why the city names
     * below read "Par"; names shorter than three letters would throw.
     */
    private static String component(String name, String type) {
        return "{\"long_name\":\"" + name + "\",\"short_name\":\"" + name.substring(0, 3) + "\",\"types\":[\"" + type + "\",\"political\"]}";
    }

    /**
     * The bounds lie one degree on each side of the location, so their corners can be checked by
     * arithmetic.
     */
    private static String result(String address, String components, double lat, double lng) {
        return "{\"formatted_address\":\"" + address + "\",\"address_components\":[" + components + "],"
                + "\"geometry\":{\"location\":{\"lat\":" + lat + ",\"lng\":" + lng + "},"
                + "\"bounds\":{\"northeast\":{\"lat\":" + (lat + 1) + ",\"lng\":" + (lng + 1) + "},"
                + "\"southwest\":{\"lat\":" + (lat - 1) + ",\"lng\":" + (lng - 1) + "}}}}";
    }

    @Test
    public void geocodePoJoOnASearchAnswer() {
        String json = "{\"status\":\"OK\",\"results\":["
                + result("Paris, France", component("Paris", "locality") + "," + component("Ile-de-France",
                "administrative_area_level_1") + "," + component("France", "country"), 48.85, 2.35) + ","
                + result("Paris, Texas, USA", component("Lamar County", "administrative_area_level_2") + ","
                + component("Paris", "locality") + "," + component("Texas", "administrative_area_level_1") + ","
                + component("United States", "country"), 33.66, -95.55) + ","
                + result("Azores, Portugal", component("Portugal", "country"), 38.0, -28.0) + "]}";
        // Three results: Paris, France, with locality, region and country; Paris, Texas, with an
        // extra county component listed first; and a country-only result.
        GeocodePoJo answer = new Gson().fromJson(json, GeocodePoJo.class);
        List<City> cities = answer.getSearchCityResult();
        assertEquals(3, cities.size());
        // The city name is the locality's short name. The region joins the first-level area and
        // the country with a comma and space, and the location is lat and lng joined with a comma.
        assertEquals("Par", cities.get(0).getCityName());
        assertEquals("Ile-de-France, France", cities.get(0).getCityRegion());
        assertEquals("Texas, United States", cities.get(1).getCityRegion());
        assertEquals("33.66,-95.55", cities.get(1).getLocation());
        // Without a locality or a first-level area, the name is empty and the region starts with a
        // comma.
        assertEquals("", cities.get(2).getCityName());
        assertEquals(", Portugal", cities.get(2).getCityRegion());
        // The answer-level city and address come from the first result.
        assertEquals("Par", answer.getCityName());
        assertEquals("Paris, France", answer.getFormattedAddress());
        LatLngBounds bounds = answer.getBounds();
        // The southwest latitude is 48.85 − 1 = 47.85 and the northeast longitude is 2.35 + 1 =
        // 3.35.
        assertEquals(47.85, bounds.southwest.latitude, 1e-9);
        assertEquals(3.35, bounds.northeast.longitude, 1e-9);
    }

    @Test
    public void geocodePoJoWithoutLocalityOrResults() {
        GeocodePoJo noLocality = new Gson().fromJson("{\"status\":\"OK\",\"results\":[" + result("Atlantic Ocean",
                component("Atlantic Ocean", "natural_feature") + "," + component("Portugal", "country"), 38.0, -30.0)
                + "]}", GeocodePoJo.class);
        // With no locality the answer-level name falls back to Mordor, while the search list entry
        // keeps an empty name.
        assertEquals("Mordor", noLocality.getCityName());
        assertEquals("", noLocality.getSearchCityResult().get(0).getCityName());
        assertEquals(", Portugal", noLocality.getSearchCityResult().get(0).getCityRegion());

        // With an empty results list the name is still Mordor, the address is empty and the city
        // list is empty.
        GeocodePoJo none = new Gson().fromJson("{\"status\":\"ZERO_RESULTS\",\"results\":[]}", GeocodePoJo.class);
        assertEquals("Mordor", none.getCityName());
        assertEquals("", none.getFormattedAddress());
        assertEquals(0, none.getSearchCityResult().size());
    }

    @Test
    public void dayPanelWithNoStoredDaysStaysEmpty() {
        DaySelectorPanel panel = new DaySelectorPanel(Robolectric.buildActivity(Activity.class).setup().get());
        // With no stored days, swap adds no buttons.
        panel.swap();
        assertEquals(0, panel.getChildCount());
    }

    @Test
    public void speedAndSatellitesFallBackToTheLastKnownFix() {
        // A fresh network fix has speed 0 and no extras, so both values read 0. Setting speed and
        // a satellites extra on the same object, still held as last known, makes them read 3.5 and
        // 7.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        LocationAPI.mLastKnowLocation = fix;
        assertEquals(0, LocListenerGoogleAPI.getSpeed(), 0);
        assertEquals(0, LocListenerGoogleAPI.getSatellites());
        fix.setSpeed(3.5f);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        fix.setExtras(extras);
        assertEquals(3.5f, LocListenerGoogleAPI.getSpeed(), 0);
        assertEquals(7, LocListenerGoogleAPI.getSatellites());
    }

    @Test
    public void iconForEveryDayAndNightCode() {
        // Each code is tried with both the day suffix d and the night suffix n, and every pair
        // must give a non-zero resource for both icon sizes.
        String[] codes = {"01", "02", "03", "04", "09", "10", "11", "13", "50"};
        for (String code : codes) {
            for (String time : new String[]{"d", "n"}) {
                assertNotEquals(code + time, 0, WeatherIconProvider.cloudImage(code + time));
                assertNotEquals(code + time, 0, WeatherIconProvider.cloudImageMini(code + time));
            }
        }
        // Code 50 gives the same icon by day and by night at both sizes, while 01n gives the moon.
        assertEquals(WeatherIconProvider.cloudImage("50d"), WeatherIconProvider.cloudImage("50n"));
        assertEquals(WeatherIconProvider.cloudImageMini("50d"), WeatherIconProvider.cloudImageMini("50n"));
        assertEquals(R.drawable.moon, WeatherIconProvider.cloudImage("01n"));
        // An unknown code and a null code both give 0 rather than throwing.
        assertEquals(0, WeatherIconProvider.cloudImage("99d"));
        assertEquals(0, WeatherIconProvider.cloudImageMini(null));
    }
}
