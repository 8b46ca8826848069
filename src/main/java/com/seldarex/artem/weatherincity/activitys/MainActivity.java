/*
 * Starts the app from the location state. When the network location provider is on, a `Boot` task
 * waits three seconds. It then sends a geocode request for the current location, or for the first
 * stored geocode if that fails. `GeocodeRequestListener` continues from there with the weather
 * spice manager and the fragment manager. When the provider is off, a dialog offers the location
 * settings or exit. `WeatherDownloadComplete` later shows `GeneralPage` through the static
 * `applicationInstance`. `onStart` connects the location client, and `onStop` disconnects it and
 * clears both spice caches.
 */
package com.seldarex.artem.weatherincity.activitys;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.request.SpiceRequest;
import com.seldarex.artem.weatherincity.CustomAboutView;
import com.seldarex.artem.weatherincity.R;
import com.seldarex.artem.weatherincity.custom.surface.StartAnimView;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.fragments.GeneralPage;
import com.seldarex.artem.weatherincity.fragments.transact.BuilderFragmentTransaction;
import com.seldarex.artem.weatherincity.location.LocListenerGoogleAPI;
import com.seldarex.artem.weatherincity.location.LocationAPI;
import com.seldarex.artem.weatherincity.network.ConnectivityStatus;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRequestListener;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRetrofitSpiceRequest;

public class MainActivity extends BaseSampleSpiceActivity {
    private static final String SETTINGS = "SETTINGS";
    private static final String NETWORK = "NETWORK";
    private String loc;
    private double lat;
    private double lng;
    Activity activity;
    private AlertDialog.Builder builder;
    private GeocodeRetrofitSpiceRequest geocodeRetrofitSpiceRequest;
    private LocationAPI locationAPI;
    private DrawerLayout drawerLayout;
    StartAnimView loading;
    private boolean isNetworkEnabled = false;
    /**
     * Static reference to the most recently created activity, set in `onCreate`. The static
     * `WeatherDownloadComplete` receiver has no activity of its own and reaches the fragment
     * manager through it.
     */
    private static MainActivity applicationInstance;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        applicationInstance = this;
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        loading = (StartAnimView) findViewById(R.id.start_anim);
        // Only the network provider is checked. This flag alone decides between the startup flow
        // and the settings dialog.
        isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isNetworkEnabled) {
            boolean status = ConnectivityStatus.getStatus(this);
            // The database file and the location client are handled only when `ConnectivityStatus`
            // reports a connection.
            if (status) {
                deleteDatabase("weather.db");
                // `locationAPI` is created only here, so with no connection it stays null.
                // `onStop` checks for that, and `onStart` relies on its catch.
                locationAPI = new LocationAPI(this, LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, 100, LocListenerGoogleAPI.INSTANCE);
            }
            // `Boot` runs even without a connection. Its fallback to the stored geocode covers
            // that case.
            new Boot().execute();
        } else {
            builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setMessage(getString(R.string.provider_disabled));
            builder.setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system location settings in a new task. `onBackPressed` then
                    // finishes the activity (its back stack is empty this early), so setup runs
                    // again in `onCreate` on the next launch.
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    onBackPressed();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.negative_button_exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();
                }
            });
            builder.show();
        }
        // The drawer is wired up in both branches, so the menu works behind the settings dialog
        // too.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_item_info: {
                        // The about view is constructed for its own effect; no reference to it is
                        // kept.
                        new CustomAboutView(activity);
                        drawerLayout.closeDrawers();
                        break;
                    }

                    case R.id.menu_item_home: {
                        // Only the home item is marked checked; the other items just act and close
                        // the drawer.
                        menuItem.setChecked(true);
                        drawerLayout.closeDrawers();
                        break;
                    }
                    case R.id.menu_item_more_app: {
                        Uri uri = Uri.parse("market://details?id=com.example.app.gid");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        drawerLayout.closeDrawers();
                        break;
                    }

                }

                // Returns true for every id, including unhandled ones, so the selection always
                // counts as handled.
                return true;
            }
        });
    }

    public void reload() {
    }

    public static MainActivity getApplicationInstance() {
        return applicationInstance;
    }


    @Override
    public void onBackPressed() {
        // Passing null with `POP_BACK_STACK_INCLUSIVE` pops every entry at once. Back therefore
        // returns straight to the base screen from any depth, and the default finish happens only
        // when the stack is already empty.
        if (getFragmentManager().getBackStackEntryCount() != 0) {
            getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The catch also covers a null `locationAPI` when `onCreate` found no connection. Any
            // connection error is ignored as well.
            if (ConnectivityStatus.getStatus(this)) locationAPI.connectGoogleApiClient();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        if (locationAPI != null) {
            try {
                // Location updates stop before the client disconnects. Clearing both spice caches
                // makes the next start fetch fresh results rather than cached ones.
                locationAPI.stopLocationUpdate();
                locationAPI.disconnectGoogleApiClient();
                getSpiceManagerWeather().removeAllDataFromCache();
                getSpiceManagerGeocode().removeAllDataFromCache();
            } catch (Exception ignored) {
            }
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The action bar home button opens the drawer from the start edge instead of
            // navigating up.
            case android.R.id.home: {
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    class Boot extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Blocks only the background thread for 3000 ms. This gives location updates time
                // to reach `LocListenerGoogleAPI` before `onPostExecute` reads it on the UI
                // thread.
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                loc = LocListenerGoogleAPI.getLocationStringFormat();
                lat = LocListenerGoogleAPI.getLatitude();
                lng = LocListenerGoogleAPI.getLongitude();
                // The request carries the location string and the language from the `lang`
                // resource. High priority puts it ahead of other queued spice requests.
                geocodeRetrofitSpiceRequest = new GeocodeRetrofitSpiceRequest(LocListenerGoogleAPI.getLocationStringFormat(), getResources().getString(R.string.lang));
                geocodeRetrofitSpiceRequest.setPriority(SpiceRequest.PRIORITY_HIGH);
                // With cache key "geocod" and a one-second expiry, only a repeat within a second
                // can be served from cache.
                getSpiceManagerGeocode().execute(geocodeRetrofitSpiceRequest, "geocod", DurationInMillis.ONE_SECOND, new GeocodeRequestListener(getSpiceManagerWeather(), getResources(), getFragmentManager()));
            } catch (Exception e) {
                // If anything in the first attempt throws, the location falls back to the first
                // stored geocode row. An empty table makes `get(0)` throw and leads to the error
                // path below.
                try {
                    geocodeRetrofitSpiceRequest = new GeocodeRetrofitSpiceRequest(HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0).getLoc(), getResources().getString(R.string.lang));
                    getSpiceManagerGeocode().execute(geocodeRetrofitSpiceRequest, "geocod", DurationInMillis.ONE_SECOND, new GeocodeRequestListener(getSpiceManagerWeather(), getResources(), getFragmentManager()));
                } catch (Exception e1) {
                    // Both attempts failed: the start animation switches to its error state and a
                    // long toast reports that no location was found.
                    loading.Error();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.location_not_found), Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Static so the framework can create it through the public no-argument constructor, without an
     * enclosing activity.
     */
    public static class WeatherDownloadComplete extends BroadcastReceiver {

        public WeatherDownloadComplete() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast received replaces the contents of `R.id.container` with a new
            // `GeneralPage`.
            Fragment f = new GeneralPage();
            new BuilderFragmentTransaction().fragment(f).fragmentManager(getApplicationInstance()
                    .getFragmentManager()).transact(R.id.container, false);
        }
    }
}
