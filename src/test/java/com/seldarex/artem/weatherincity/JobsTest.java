/*
 * Drives each user job from app start to the screen it ends on. Tests start the app through
 * AppHost, either with device followed by launch or with showWeather at a latitude and longitude.
 * They then check the current GeneralPage's views, the rows behind HelperFactory's DAOs, started
 * intents, dialogs and toasts. The field helper reads private state, celsius turns a Kelvin string
 * into screen text, and press clicks a dialog button and drains the main looper. Searches go
 * through search and pickCity, which build ActivitySearchCity from the intent MainActivity started
 * and pass its result back by hand.
 */
package com.seldarex.artem.weatherincity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.GoogleMap;
import com.seldarex.artem.weatherincity.activitys.ActivitySearchCity;
import com.seldarex.artem.weatherincity.activitys.MainActivity;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.fragments.FragmentCityInMap;
import com.seldarex.artem.weatherincity.fragments.GeneralPage;
import com.seldarex.artem.weatherincity.fragments.transact.BuilderFragmentTransaction;
import com.seldarex.artem.weatherincity.models.geocode.Geocode;
import com.seldarex.artem.weatherincity.models.weather.Days;
import com.seldarex.artem.weatherincity.models.weather.Weather;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** One run a job of JOBS.md, from where a user starts. */
public class JobsTest extends AppTest {

    /**
     * getDeclaredField looks only at the owner's own class, so a field that is inherited or
     * misnamed throws NoSuchFieldException instead of being found.
     */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static String celsius(String kelvin) {
        // The cast applies to the Kelvin value before 273 is subtracted, so fractions are cut off
        // rather than rounded: 293.7 gives 293 − 273 = +20, and 273.9 gives 0. Only values above
        // zero get a plus sign, so zero prints as "0 C" and 270 prints as "-3 C".
        int c = (int) Float.parseFloat(kelvin) - 273;
        return (c > 0 ? "+" + c : String.valueOf(c)) + " C";
    }

    static boolean active(View button) {
        // Treats a day button as selected when its background is not a plain ColorDrawable and its
        // text is black.
        return !(button.getBackground() instanceof ColorDrawable) && ((Button) button).getCurrentTextColor() == Color.BLACK;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the paused main looper runs what the click posted, so the caller's asserts see
        // the dismissal and any started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void job01_locationOffOffersSettings() {
        // With this device setup the launch must show the dialog whose message is
        // provider_disabled.
        AppHost.device(true, false, null, null);
        MainActivity activity = AppHost.launch().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.provider_disabled),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button both finishes the activity and starts the system location settings
        // screen.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void job01_exitBacksOut() {
        AppHost.device(true, false, null, null);
        MainActivity activity = AppHost.launch().get();
        // The negative button finishes the activity, and getNextStartedActivity returning null
        // shows that nothing was started.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void job02_weatherForWhereThePhoneIs() throws Exception {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        List<Geocode> places = HelperFactory.getHelper().getGeocodeDao().getGeocode();
        // Exactly one place is stored, and its loc is latitude and longitude joined by a comma
        // with no space.
        assertEquals(1, places.size());
        assertEquals("Kyiv", places.get(0).getCity());
        assertEquals("50.45,30.52", places.get(0).getLoc());
        List<Weather> weather = HelperFactory.getHelper().getWeatherDao().getWeather();
        // Expects 40 stored forecast rows and at least 5 days, with the first day's name matching
        // the first row's day.
        assertEquals(40, weather.size());
        List<Days> days = HelperFactory.getHelper().getDayDao().getDays();
        assertEquals(weather.get(0).getDay(), days.get(0).getDay_name());
        assertTrue(days.size() >= 5);

        // Every view is compared with the first stored row, formatted as the page formats it. The
        // wind direction from vector is expected in the view with id pressure_data.
        View screen = AppHost.page(activity).getView();
        Weather first = weather.get(0);
        assertEquals("Kyiv", AppHost.text(screen, R.id.current_city));
        assertEquals(celsius(first.getTemperature()), AppHost.text(screen, R.id.temperature_data));
        assertEquals(first.getHumidity(), AppHost.text(screen, R.id.humidity_data));
        assertEquals(first.getWindSpeed() + " m/s", AppHost.text(screen, R.id.wind_data));
        assertEquals(AppHost.page(activity).vector(Float.parseFloat(first.getWindDeg())), AppHost.text(screen, R.id.pressure_data));
        assertEquals(first.getDescription(), AppHost.text(screen, R.id.tv_descriptor));
        // The shadow records which resource id the cloud drawable was created from, so the icon is
        // checked by id rather than by pixels.
        assertEquals(WeatherIconProvider.cloudImage(first.getIcon()),
                shadowOf(((ImageView) screen.findViewById(R.id.cloud)).getDrawable()).getCreatedFromResId());
        // The graph's private y list holds one entry for each stored row of the first day.
        assertEquals(HelperFactory.getHelper().getWeatherDao().getWeatherByDay(first.getDay()).size(),
                ((List<?>) field(screen.findViewById(R.id.graph_view), "y")).size());
        ViewGroup buttons = screen.findViewById(R.id.day_selector);
        // There is one button per stored day. Only the first starts selected, and each label is
        // the first two letters of the stored day name.
        assertEquals(days.size(), buttons.getChildCount());
        assertTrue(active(buttons.getChildAt(0)));
        assertFalse(active(buttons.getChildAt(1)));
        assertEquals(days.get(1).getDay_name().substring(0, 2), ((Button) buttons.getChildAt(1)).getText().toString());
        // The start animation view is hidden once the weather screen is shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.start_anim).getVisibility());
    }

    @Test
    public void job03_noFixAndNoStoredPlace() throws Exception {
        // With this device setup and an empty store, the test waits up to 10 s for any toast and
        // expects the location_not_found text.
        AppHost.device(true, true, null, null);
        MainActivity activity = AppHost.launch().get();
        assertTrue(AppHost.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals(activity.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast());
        // The start animation's drawing thread holder must then have its private error flag set.
        Object thread = field(activity.findViewById(R.id.start_anim), "drawThread");
        assertTrue((Boolean) field(thread, "error"));
    }

    @Test
    public void job03_offlineRequestsTheStoredPlace() throws Exception {
        // Stores a place before launch so that, with the device offline, the app has something to
        // fall back on.
        Geocode paris = new Geocode();
        paris.setCity("Paris");
        paris.setLoc("48.8566,2.3522");
        HelperFactory.getHelper().getGeocodeDao().create(paris);
        AppHost.device(false, true, null, null);
        final MainActivity activity = AppHost.launch().get();
        // Polls up to 10 s until the activity has built its geocode request, and does not wait for
        // any answer.
        assertTrue(AppHost.runUntil(() -> {
            try {
                return field(activity, "geocodeRetrofitSpiceRequest") != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, 10000));
        // The request is built from the stored loc string, the stored place is unchanged, and no
        // toast appears.
        assertEquals("48.8566,2.3522", field(field(activity, "geocodeRetrofitSpiceRequest"), "query"));
        assertEquals("Paris", HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0).getCity());
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void job04_pickADay() throws Exception {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        View screen = AppHost.page(activity).getView();
        ViewGroup buttons = screen.findViewById(R.id.day_selector);
        View second = buttons.getChildAt(1);
        AppHost.tap(second);
        assertTrue(active(second));
        assertFalse(active(buttons.getChildAt(0)));
        // The button's tag holds the day name used to look up that day's rows.
        final List<Weather> day = HelperFactory.getHelper().getWeatherDao().getWeatherByDay((String) second.getTag());
        final View graph = screen.findViewById(R.id.graph_view);
        // Waits up to 5 s until the graph's first time label matches the chosen day's first row,
        // and only then compares the sizes and screen texts.
        assertTrue(AppHost.runUntil(() -> {
            try {
                return ((List<?>) field(graph, "timeList")).get(0).equals(day.get(0).getTime());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, 5000));
        assertEquals(day.size(), ((List<?>) field(graph, "y")).size());
        assertEquals(celsius(day.get(0).getTemperature()), AppHost.text(screen, R.id.temperature_data));
        assertEquals(day.get(0).getDescription(), AppHost.text(screen, R.id.tv_descriptor));
    }

    @Test
    public void job05_drawer() {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        AppHost.page(activity).getView().findViewById(R.id.img_drawer).performClick();
        // Gives the drawer 500 ms of frames through AppHost.frames before its state is read.
        AppHost.frames(activity, 500);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Choosing the info item must open the about dialog and close the drawer.
        navigation.getMenu().performIdentifierAction(R.id.menu_item_info, 0);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name), ((TextView) about.findViewById(R.id.name_app)).getText().toString());
        assertEquals(activity.getString(R.string.version), ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals(activity.getString(R.string.email), ((TextView) about.findViewById(R.id.email)).getText().toString());
        assertEquals(activity.getString(R.string.copyright), ((TextView) about.findViewById(R.id.copyright)).getText().toString());
        AppHost.frames(activity, 500);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START);
        AppHost.frames(activity, 500);
        // The drawer is opened again first, so the check shows that the home item both becomes
        // checked and closes the drawer.
        navigation.getMenu().performIdentifierAction(R.id.menu_item_home, 0);
        AppHost.frames(activity, 500);
        assertTrue(navigation.getMenu().findItem(R.id.menu_item_home).isChecked());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The more-apps item starts a VIEW intent whose URI scheme is market.
        navigation.getMenu().performIdentifierAction(R.id.menu_item_more_app, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }

    /** Opens the search from the weather screen and submits query there. */
    static ActivitySearchCity search(MainActivity activity, String query) {
        // Clicking the search icon makes MainActivity start ActivitySearchCity. Robolectric only
        // records that intent, so the test builds the activity from it.
        AppHost.page(activity).getView().findViewById(R.id.img_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySearchCity.class.getName(), intent.getComponent().getClassName());
        final ActivitySearchCity search = Robolectric.buildActivity(ActivitySearchCity.class, intent).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(query, true);
        // Waits up to 10 s for the progress bar to become GONE. The result is ignored, so a search
        // that never ends still returns after the timeout.
        AppHost.runUntil(() -> search.findViewById(R.id.pb_search).getVisibility() == View.GONE, 10000);
        return search;
    }

    static GoogleMap map(Activity search) {
        // Reads the map from the fragment placed at fr_collaps.
        return ((FragmentCityInMap) search.getFragmentManager().findFragmentById(R.id.fr_collaps)).getMap();
    }

    /** Taps match position of query in the search, and hands its result back as Android does. */
    static ActivitySearchCity pickCity(final MainActivity activity, String query, int position) {
        // Keeps the current page so the wait below can tell when a new page has replaced it.
        final GeneralPage before = AppHost.page(activity);
        ActivitySearchCity search = search(activity, query);
        // The condition never holds, so this only runs the looper for 300 ms, letting the list lay
        // out its rows before getChildAt.
        AppHost.runUntil(() -> false, 300);
        ((RecyclerView) search.findViewById(R.id.recycler_view)).getChildAt(position).performClick();
        // Robolectric does not deliver a finished activity's result to its caller, so the result
        // code and intent are handed to MainActivity here.
        shadowOf(activity).receiveResult(new Intent(activity, ActivitySearchCity.class),
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Waits up to 10 s for a new page whose view exists and already has day buttons.
        assertTrue(AppHost.runUntil(() -> AppHost.page(activity) != before && AppHost.page(activity).getView() != null
                && ((ViewGroup) AppHost.page(activity).getView().findViewById(R.id.day_selector)).getChildCount() > 0, 10000));
        return search;
    }

    @Test
    public void job06_searchACity() throws Exception {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        ActivitySearchCity search = search(activity, "London");
        RecyclerView list = search.findViewById(R.id.recycler_view);
        AppHost.runUntil(() -> false, 300);
        // The London query gives two matches, and the second one is in Ontario, Canada.
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        assertEquals("London", AppHost.text(second, R.id.city_name));
        assertEquals("Ontario, Canada", AppHost.text(second, R.id.city_region));
        GoogleMap map = map(search);
        assertEquals(2, map.getMarkers().size());
        // The map first centres on the first match. Tapping locate on the second row moves the
        // camera to that row's latitude.
        assertEquals(51.5074, map.getCameraTarget().latitude, 1e-6);
        second.findViewById(R.id.city_locate).performClick();
        assertEquals(42.9849, map.getCameraTarget().latitude, 1e-6);

        search = pickCity(activity, "London", 1);
        assertTrue(search.isFinishing());
        // Picking a city finishes the search with result code 1.
        assertEquals(1, shadowOf(search).getResultCode());
        List<Geocode> places = HelperFactory.getHelper().getGeocodeDao().getGeocode();
        // The picked place replaces the stored one rather than being added, so one row remains
        // with the picked address and loc.
        assertEquals(1, places.size());
        assertEquals("Ontario, Canada", places.get(0).getFormattedAddress());
        assertEquals("42.9849,-81.2453", places.get(0).getLoc());
        View screen = AppHost.page(activity).getView();
        assertEquals("London", AppHost.text(screen, R.id.current_city));
        // After a picked city is shown, the button to return to the phone's own location becomes
        // visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_my_location).getVisibility());
    }

    @Test
    public void job06_noMatchAndFailedSearch() throws Exception {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        ActivitySearchCity search = search(activity, "Atlantis");
        // A query with no matches leaves both the list and the map empty.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(0, map(search).getMarkers().size());

        int closedPort;
        // Binding to port 0 gets a free port, and closing the socket leaves nothing listening
        // there.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points later geocode requests at the closed port through this system property and
        // rebinds the spice services, so the next search fails and must toast the text error.
        System.setProperty("weatherincity.geocode.url", "http://127.0.0.1:" + closedPort);
        AppHost.bindSpiceServices();
        search(activity, "Paris");
        assertTrue(AppHost.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job07_backToMyLocation() throws Exception {
        final MainActivity activity = AppHost.showWeather(50.45, 30.52);
        pickCity(activity, "Paris", 0);
        View myLocation = AppHost.page(activity).getView().findViewById(R.id.iv_my_location);
        assertEquals(View.VISIBLE, myLocation.getVisibility());
        // The button hides at once on click. The screen then returns to Kyiv, which again becomes
        // the stored place.
        myLocation.performClick();
        assertEquals(View.GONE, myLocation.getVisibility());
        assertTrue(AppHost.runUntil(() -> "Kyiv".equals(AppHost.text(AppHost.page(activity).getView(), R.id.current_city)), 10000));
        assertEquals("Kyiv", HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0).getCity());
        assertEquals(View.GONE, AppHost.page(activity).getView().findViewById(R.id.iv_my_location).getVisibility());
    }

    @Test
    public void job08_playServicesMissingOrOff() {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        // Removes the Play Services package, and a new page is built so it checks availability
        // with the package gone.
        shadowOf(activity.getPackageManager()).removePackage(AppHost.GMS);
        AppHost.newPage(activity).getView().findViewById(R.id.img_search).performClick();
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.must_installs_play_service),
                ((TextView) install.findViewById(android.R.id.message)).getText().toString());
        press(install, DialogInterface.BUTTON_POSITIVE);
        // The install dialog's positive button opens the store page of the Play Services package.
        assertEquals("market://details?id=com.google.android.gms", shadowOf(activity).getNextStartedActivity().getDataString());

        // With the services present but turned off, the search icon shows the play_service_must_on
        // toast and starts nothing.
        AppHost.playServices(false);
        AppHost.newPage(activity).getView().findViewById(R.id.img_search).performClick();
        assertEquals(activity.getString(R.string.play_service_must_on), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void job08_updateAndInvalidStatuses() throws Exception {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        GeneralPage page = AppHost.page(activity);
        // Writes the page's private status field directly, so update-required and invalid can be
        // checked without changing the simulated device.
        Field status = GeneralPage.class.getDeclaredField("GooglePlayServicesAvailable");
        status.setAccessible(true);
        status.setInt(page, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED);
        page.getView().findViewById(R.id.img_search).performClick();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.must_updates_play_service),
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        status.setInt(page, ConnectionResult.SERVICE_INVALID);
        page.getView().findViewById(R.id.img_search).performClick();
        assertEquals(activity.getString(R.string.play_service_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job09_unknownPlaceIsMordor() throws Exception {
        // At these coordinates the city is shown as Mordor and the not_finde_sity toast appears.
        MainActivity activity = AppHost.showWeather(0.0, -30.0);
        assertEquals("Mordor", AppHost.text(AppHost.page(activity).getView(), R.id.current_city));
        assertEquals(activity.getString(R.string.not_finde_sity), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job10_backPopsWholeStackThenLeaves() {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        for (int i = 0; i < 2; i++) {
            // Pushes two more pages onto the back stack, and the short runUntil after each one
            // lets the transaction commit.
            new BuilderFragmentTransaction().fragment(new GeneralPage()).fragmentManager(activity.getFragmentManager())
                    .transact(R.id.container, true);
            AppHost.runUntil(() -> false, 200);
        }
        assertEquals(2, activity.getFragmentManager().getBackStackEntryCount());
        // A single back press empties the whole stack of two without finishing the activity. Only
        // the next press finishes it.
        activity.onBackPressed();
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void job11_weatherDownloadBroadcast() {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        // A freshly built page shows the stored city.
        assertEquals("Kyiv", AppHost.text(AppHost.newPage(activity).getView(), R.id.current_city));
    }

    @Test
    public void job12_offlineScreenHidesSearch() {
        MainActivity activity = AppHost.showWeather(50.45, 30.52);
        assertEquals(View.VISIBLE, AppHost.page(activity).getView().findViewById(R.id.img_search).getVisibility());
        // Switches the device offline after start. Only a page built afterwards is checked for the
        // hidden search icon.
        AppHost.device(false, true, null, null);
        assertEquals(View.GONE, AppHost.newPage(activity).getView().findViewById(R.id.img_search).getVisibility());
    }

    @Test
    @Config(qualifiers = "ru")
    public void job13_russian() throws Exception {
        MainActivity activity = AppHost.showWeather(55.75, 37.61);
        View screen = AppHost.page(activity).getView();
        ViewGroup buttons = screen.findViewById(R.id.day_selector);
        List<Days> days = HelperFactory.getHelper().getDayDao().getDays();
        // Finds the stored English day name's index in en and expects the Russian short name at
        // the same index in ru.
        String[] en = {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};
        String[] ru = {"Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс"};
        for (int i = 0; i < buttons.getChildCount(); i++) {
            String day = days.get(i).getDay_name();
            assertEquals(ru[java.util.Arrays.asList(en).indexOf(day)], ((Button) buttons.getChildAt(i)).getText().toString());
        }
        // The description must consist only of lower-case Cyrillic letters and spaces.
        assertTrue(AppHost.text(screen, R.id.tv_descriptor).matches("[а-я ]+"));
    }
}
