/*
 * Each test puts one fragment into MainActivity's container through show() and then checks the
 * fragment's view, the drawer or the stored rows. The tests share state with the app through the
 * HelperFactory database and the static LocationAPI.mLastKnowLocation. They set that state before
 * show() runs, so the fragment already finds it when it starts. The boot test, for example, stores
 * a Geocode first.
 */
package com.seldarex.artem.weatherincity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.seldarex.artem.weatherincity.activitys.MainActivity;
import com.seldarex.artem.weatherincity.adapters.City;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.fragments.FragmentBoot;
import com.seldarex.artem.weatherincity.fragments.FragmentHeader;
import com.seldarex.artem.weatherincity.fragments.FragmentStartBoot;
import com.seldarex.artem.weatherincity.fragments.transact.BuilderFragmentTransaction;
import com.seldarex.artem.weatherincity.location.LocationAPI;
import com.seldarex.artem.weatherincity.models.geocode.Geocode;
import com.seldarex.artem.weatherincity.models.weather.Weather;

import org.junit.Test;

/**
 * The screens that copy MainActivity's and GeneralPage's work, shown in MainActivity's container
 * (the network location provider off, so that MainActivity's own boot stays out of the way).
 */
public class ScreenCopiesTest extends AppTest {

    /**
     * Launches the activity, then commits the fragment with its arguments into R.id.container,
     * replacing nothing else on screen.
     */
    static MainActivity show(Fragment fragment, Bundle arguments) {
        AppHost.device(true, false, null, null);
        MainActivity activity = AppHost.launch().get();
        new BuilderFragmentTransaction().fragment(fragment).bundle(arguments).fragmentManager(activity.getFragmentManager())
                .transact(R.id.container, false);
        // The commit is asynchronous, so this runs it at once. Without it, getView() on the
        // fragment would still be null when the caller reads it.
        activity.getFragmentManager().executePendingTransactions();
        return activity;
    }

    @Test
    public void headerShowsItsPlaceAndOpensTheDrawer() {
        Bundle arguments = new Bundle();
        // The asserts below expect the second Weather value, "50", as the humidity and the fifth,
        // "rain", as the description.
        arguments.putParcelable("weather", new Weather("293.7", "50", "2", "90", "rain", "10d", "12:00", "MONDAY"));
        arguments.putParcelable("city", new City("Kyiv", "Kyiv, Ukraine", 50.45, 30.52));
        FragmentHeader header = new FragmentHeader();
        MainActivity activity = show(header, arguments);
        assertEquals("Kyiv", AppHost.text(header.getView(), R.id.current_city));
        assertEquals("50", AppHost.text(header.getView(), R.id.humidity_data));
        assertEquals("rain", AppHost.text(header.getView(), R.id.tv_descriptor));
        header.getView().findViewById(R.id.img_drawer).performClick();
        // Lets 500 ms of frames pass so the drawer can finish opening before isDrawerOpen is
        // checked.
        AppHost.frames(activity, 500);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void bootFetchesTheWeatherOfTheStoredPlace() throws Exception {
        Geocode paris = new Geocode();
        paris.setCity("Paris");
        paris.setLat(48.85);
        paris.setLng(2.35);
        // FragmentBoot reads this stored place, so the page it opens is expected to show "Paris".
        HelperFactory.getHelper().getGeocodeDao().create(paris);
        final MainActivity activity = show(new FragmentBoot(), null);
        // The fetch finishes later, not inside show(). This polls for up to 10 s until the weather
        // page exists and has a view. The assert fails if the time runs out.
        assertTrue(AppHost.runUntil(() -> AppHost.page(activity) != null && AppHost.page(activity).getView() != null, 10000));
        assertEquals("Paris", AppHost.text(AppHost.page(activity).getView(), R.id.current_city));
        assertEquals(40, HelperFactory.getHelper().getWeatherDao().getWeather().size());
    }

    @Test
    public void startBootLeftWithinItsDelayDoesNothing() {
        LocationAPI.mLastKnowLocation = new Location(LocationManager.NETWORK_PROVIDER);
        final FragmentStartBoot boot = new FragmentStartBoot();
        MainActivity activity = show(boot, null);
        // commitNow removes the fragment synchronously. The fragment is detached before the
        // assert, and its three-second delay has not run out yet.
        activity.getFragmentManager().beginTransaction().remove(boot).commitNow();
        assertEquals(null, boot.getActivity());
        // The three-second delay ends after the screen is gone, and nothing is asked then.
        AppHost.runUntil(() -> false, 3500);
    }
}
