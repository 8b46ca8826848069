/*
 * Lets the user search for a place by name and shows the matches both as a list and as coordinates
 * handed to a map fragment in the collapsing header. onCreate sets up the toolbar and list and
 * first fills the header with a map for the device location string. onStart installs the search
 * listener after the superclass has started the spice managers. A submitted query shows the
 * progress bar and runs a geocode request. Its inner GeocodeRequestListener rebuilds the adapter
 * and a new map fragment from the results, and the fields bundle and loc are reused for the first
 * map and for every later result.
 */
package com.seldarex.artem.weatherincity.activitys;

import android.content.Context;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.seldarex.artem.weatherincity.ControllableAppBarLayout;
import com.seldarex.artem.weatherincity.R;
import com.seldarex.artem.weatherincity.adapters.AdapterCitySearchList;
import com.seldarex.artem.weatherincity.custom.surface.StartAnimView;
import com.seldarex.artem.weatherincity.fragments.FragmentCityInMap;
import com.seldarex.artem.weatherincity.fragments.transact.BuilderFragmentTransaction;
import com.seldarex.artem.weatherincity.location.LocListenerGoogleAPI;
import com.seldarex.artem.weatherincity.models.geocode.GeocodePoJo;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRetrofitSpiceRequest;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchCity extends BaseSampleSpiceActivity {
    AdapterCitySearchList adapter;
    /**
     * Reused for every map fragment: onCreate puts one location into it, and each successful
     * search clears it and refills it under the same "location_list" key.
     */
    Bundle bundle = new Bundle();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Context context;
    private ProgressBar bar;
    private String mParam1;
    private FragmentCityInMap mapFragment;
    private RecyclerView rv;
    /**
     * Location strings for the map: first the single device location, later one "lat,lng" entry
     * per search result. It is declared as List but holds an ArrayList, which the casts before
     * putStringArrayList rely on.
     */
    List<String> loc = new ArrayList<>();
    private SearchView searchView;
    private StartAnimView loading;
    private GeocodeRetrofitSpiceRequest geocodeRetrofitSpiceRequest;
    private ControllableAppBarLayout controllableAppBarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fragment_search_city);
        // Kept so the inner request listener can show its Toast with the activity as context.
        context = this;
        bar = (ProgressBar) findViewById(R.id.pb_search);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        searchView = (SearchView) findViewById(R.id.search_view);
        controllableAppBarLayout = (ControllableAppBarLayout)findViewById(R.id.app_bar_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow hides the keyboard first, while the focused view and its window token are
        // still present, and then leaves as a normal back press.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                onBackPressed();
            }
        });


        // Gives the search view focus, so typing goes there and openKeyboard in onStart finds a
        // focused view to act on.
        searchView.requestFocusFromTouch();


        // Before any search, the header map gets one entry: the string LocListenerGoogleAPI gives
        // for the current location.
        loc.add(LocListenerGoogleAPI.getLocationStringFormat());
        bundle.putStringArrayList("location_list", (ArrayList<String>)loc);
        new BuilderFragmentTransaction()
                .fragment(new FragmentCityInMap())
                .bundle(bundle)
                .fragmentManager(getFragmentManager())
                .transact(R.id.fr_collaps,false);
        collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.primary));
        collapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.primary));
        rv = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);

    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart runs first, so both spice managers are started before any query can be
        // submitted.
        openKeyboard();

        // Set again in every onStart, replacing the listener from the previous start.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both listener callbacks hide this progress bar again.
                bar.setVisibility(View.VISIBLE);
                geocodeRetrofitSpiceRequest = new
                        GeocodeRetrofitSpiceRequest(query, getResources().getString(R.string.lang),true);
                geocodeRetrofitSpiceRequest.setPriority(SpiceRequest.PRIORITY_HIGH);
                // Each query has its own cache key, "geocodeSearch" and the query, and data cached
                // under it counts as fresh for 1000 ms.
                getSpiceManagerGeocode().execute(geocodeRetrofitSpiceRequest, "geocodeSearch" + query, DurationInMillis.ONE_SECOND,
                        new GeocodeRequestListener(context));
                // Returning false leaves the query unmarked as handled, so SearchView also runs
                // its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; only a submitted query starts a request.
                return false;
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();



    }

    /**
     * Not static, so it reaches bar, rv, loc, bundle and mapFragment of the enclosing activity.
     * RoboSpice calls these methods on the UI thread, which is what lets them touch views.
     */
    public class GeocodeRequestListener implements RequestListener<GeocodePoJo>, BaseColumns {
        public static final String WDC = "com.seldarex.artem.weatherincity.WDC";
        private Context context;

        public GeocodeRequestListener(Context context) {
            this.context = context;
        }

        @Override
        public void onRequestFailure(SpiceException e) {
            // On failure the user sees a generic message and the bar is hidden; the earlier list
            // and map stay as they were.
            Toast.makeText(context, "error", Toast.LENGTH_LONG).show();
            bar.setVisibility(View.GONE);

        }

        @Override
        public void onRequestSuccess(final GeocodePoJo geocodePoJo) {
            Log.d("SUCCSESS+++++", "success");
            // The same new instance goes to the adapter and to the transaction below, so the
            // adapter works with the map that is actually shown.
            mapFragment = new FragmentCityInMap();
            adapter = new AdapterCitySearchList(geocodePoJo.getSearchCityResult(),
                        mapFragment, rv, controllableAppBarLayout);
            rv.setAdapter(adapter);
            // Both are emptied before refilling, so neither the device location nor coordinates
            // from an earlier search stay in the map's list.
            loc.clear();
            bundle.clear();

            // One string per result, for example lat 48.85 and lng 2.35 become "48.85,2.35". With
            // zero results the list view empties and the map receives an empty list.
            for (int i = 0; i < geocodePoJo.getSearchCityResult().size(); i++) {
                loc.add(String.valueOf(geocodePoJo.getSearchCityResult().get(i).getLat())
                        + "," + String.valueOf(geocodePoJo.getSearchCityResult().get(i).getLng()));
            }

            bundle.putStringArrayList("location_list", (ArrayList<String>)loc);
            new BuilderFragmentTransaction()
                    .fragment(mapFragment)
                    .bundle(bundle)
                    .fragmentManager(getFragmentManager())
                    .transact(R.id.fr_collaps,false);


            bar.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onStop() {
        // The superclass call is what asks both spice managers to stop.
        super.onStop();

    }

    /**
     * Uses the focused view's window token, and does nothing when no view has focus.
     * HIDE_NOT_ALWAYS leaves up a keyboard that was shown with SHOW_FORCED.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);


            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }
    /**
     * toggleSoftInput toggles rather than shows, so a keyboard that is already visible gets
     * hidden. Nothing happens without a focused view.
     */
    private void openKeyboard() {
        View view = getCurrentFocus();


        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        }
    }

}
