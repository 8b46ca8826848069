/*
 * Shows the weather for one day: a loader reads stored Weather rows for the first stored day, and
 * when it completes, the graph gets the whole list while the first entry fills temperature,
 * humidity, wind speed and direction, description, icon and city name. onStart wires the drawer,
 * search and my-location buttons. Search opens a city search screen only when Google Play services
 * is available, and otherwise shows an install or update dialog or a toast. A result from that
 * screen starts a weather request from the stored geocode's coordinates, and my-location starts a
 * geocode request. The swaping flag limits the one-time day panel swap to the first data shown
 * after creation.
 */
package com.seldarex.artem.weatherincity.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.request.SpiceRequest;
import com.seldarex.artem.weatherincity.CustomTextView;
import com.seldarex.artem.weatherincity.DaySelectorPanel;
import com.seldarex.artem.weatherincity.MinorWeatherInfo;
import com.seldarex.artem.weatherincity.R;
import com.seldarex.artem.weatherincity.WeatherIconProvider;
import com.seldarex.artem.weatherincity.activitys.ActivitySearchCity;
import com.seldarex.artem.weatherincity.custom.surface.StartAnimView;
import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.graph.GraphView;
import com.seldarex.artem.weatherincity.loaders.LoaderManagerMinorData;
import com.seldarex.artem.weatherincity.location.LocListenerGoogleAPI;
import com.seldarex.artem.weatherincity.models.geocode.Geocode;
import com.seldarex.artem.weatherincity.models.weather.Weather;
import com.seldarex.artem.weatherincity.network.ConnectivityStatus;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRequestListener;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRetrofitSpiceRequest;
import com.seldarex.artem.weatherincity.network.weather.WeatherRequestListener;
import com.seldarex.artem.weatherincity.network.weather.WeatherRetrofitSpiceRequest;

import java.sql.SQLException;
import java.util.List;

//описание
    //блок температуры, текущий город + кнопка поиска + город текущей локации

public class GeneralPage extends BaseSampleSpiceFragment implements Loader.OnLoadCompleteListener<List<Weather>> {

    /**
     * loading is looked up in the activity's layout and loadingLocal in this fragment's own
     * layout, both under the id start_anim, so they are two different views.
     */
    StartAnimView loading, loadingLocal;
    MinorWeatherInfo temperatureData, humidityData, pressureData, windData;
    ImageView weatherIcon;
    TextView descriptor;
    Context context;
    ImageView myLocation, searchBtn, drawerSwitcher;
    CustomTextView currentCity;
    /**
     * Result code of the Google Play services check, read once in onCreateView; the search button
     * branches on it, so a later install or update is not seen until the view is created again.
     */
    int GooglePlayServicesAvailable;
    DaySelectorPanel daySelectorPanel;
    /**
     * Set true at the end of onCreateView and cleared by the first setData call that gets through
     * without an exception, so the day panel swap and the city check run once per view creation.
     */
    boolean swaping;
    /**
     * Loader for the stored weather of one day; this fragment is its listener under id 0.
     */
    LoaderManagerMinorData minorData;
    GraphView graphView;

    NavigationView  navigationView;
    DrawerLayout drawerLayout;

    /**
     * Rebuilt each time a Play services dialog is shown.
     */
    private AlertDialog.Builder builder;
    //private spice запросры
    private WeatherRetrofitSpiceRequest sampleRetrofitSpiceRequest;

    //_______________________________________________________________________________________________

    //создание вью фрагмента

    @Override
    //инициализация всех полей которые будут заполняться данными из сети и БД
    //инициализация лоадеров  и делает первый запрос
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_general, container, false);
        loading = (StartAnimView) getActivity().findViewById(R.id.start_anim);
        loadingLocal = (StartAnimView) v.findViewById(R.id.start_anim);
        GooglePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        daySelectorPanel = (DaySelectorPanel) v.findViewById(R.id.day_selector);
        graphView = (GraphView) v.findViewById(R.id.graph_view);
        navigationView = (NavigationView) getActivity().findViewById(R.id.navigation_view);
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawerSwitcher = (ImageView) v.findViewById(R.id.img_drawer);

        temperatureData = (MinorWeatherInfo) v.findViewById(R.id.temperature_data);
        humidityData = (MinorWeatherInfo) v.findViewById(R.id.humidity_data);
        pressureData = (MinorWeatherInfo) v.findViewById(R.id.pressure_data);
        windData = (MinorWeatherInfo) v.findViewById(R.id.wind_data);
        weatherIcon = (ImageView) v.findViewById(R.id.cloud);
        descriptor = (TextView) v.findViewById(R.id.tv_descriptor);
        searchBtn = (ImageView) v.findViewById(R.id.img_search);
        currentCity = (CustomTextView) v.findViewById(R.id.current_city);
        myLocation = (ImageView) v.findViewById(R.id.iv_my_location);
        temperatureData.setBackgroundResources(getActivity().getResources().getDrawable(R.drawable.ic_thermometer));
        pressureData.setBackgroundResources(getActivity().getResources().getDrawable(R.drawable.ic_weather_windy_deg));
        windData.setBackgroundResources(getActivity().getResources().getDrawable(R.drawable.ic_weather_windy));
        humidityData.setBackgroundResources(getActivity().getResources().getDrawable(R.drawable.ic_water));
        // Online, the my-location button is shown only when the arguments carry "city" set to
        // true; missing arguments or any other exception is swallowed and the layout's own
        // visibility stays. Offline, the search button is hidden instead.
        if (ConnectivityStatus.getStatus(getActivity()) == true) {
            try {
                if (getArguments().getBoolean("city") == true) {
                    myLocation.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){

            }
        } else {
            searchBtn.setVisibility(View.GONE);
        }
        try {
            // Takes the name of the first stored day; an empty day table makes get(0) throw, which
            // this catch does not handle.
            minorData = new LoaderManagerMinorData(getActivity(), HelperFactory.getHelper().getDayDao().getDays().get(0).getDay_name());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The listener is registered before forceLoad so the first result reaches onLoadComplete.
        minorData.registerListener(0, this);
        daySelectorPanel.setLoaderManagerMinorData(minorData);
        // Starts the load at once; the rows arrive in onLoadComplete, which calls setData.
        minorData.forceLoad();
        swaping = true;
        return v;
    }
    //_______________________________________________________________________________________________
    //запускаеться после создания всех элементов вью фрагмента
    //проверка на обновление сервисов гугла
    //самая важная часть это запрос геоокодинга
    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set again on every onStart, replacing the previous ones.
        drawerSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(navigationView);
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SUCCESS opens city search. SERVICE_MISSING offers an install dialog with an exit
                // button. SERVICE_VERSION_UPDATE_REQUIRED offers an update dialog with no negative
                // button. SERVICE_INVALID and SERVICE_DISABLED only show a toast. Any other value
                // does nothing.
                if (GooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
                    Intent updatePlayService = new Intent();
                    updatePlayService.setClass(getActivity(), ActivitySearchCity.class);
                    // Request code 1888 is the one onActivityResult checks for.
                    startActivityForResult(updatePlayService, 1888);
                } else if (GooglePlayServicesAvailable == ConnectionResult.SERVICE_MISSING) {
                    builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    builder.setMessage(getString(R.string.must_installs_play_service));
                    builder.setPositiveButton(getString(R.string.installs_play_service), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Opens the Play Store page for Google Play services through a market:
                            // URI.
                            Uri uri = Uri.parse("market://details?id=com.google.android.gms");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                    // A null listener makes the exit button only dismiss the dialog.
                    builder.setNegativeButton(getResources().getString(R.string.negative_button_exit), null);
                    builder.show();
                } else if (GooglePlayServicesAvailable == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {

                    builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    builder.setMessage(getString(R.string.must_updates_play_service));
                    builder.setPositiveButton(getString(R.string.updates_play_service), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Uri uri = Uri.parse("market://details?id=com.google.android.gms");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                    // No negative button here; the dialog can still be dismissed by the default
                    // cancel behaviour of AlertDialog.
                    builder.show();
                } else if (GooglePlayServicesAvailable == ConnectionResult.SERVICE_INVALID) {
                    Toast.makeText(getActivity(), getString(R.string.play_service_invalid), Toast.LENGTH_LONG).show();
                } else if (GooglePlayServicesAvailable == ConnectionResult.SERVICE_DISABLED) {
                    Toast.makeText(getActivity(), getString(R.string.play_service_must_on), Toast.LENGTH_LONG).show();
                }
            }
        });
        myLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //получим данные из местоположения все выдаем на геокодинг.
                if (ConnectivityStatus.getStatus(getActivity())) {
                    // The geocode request takes the location string from LocListenerGoogleAPI and
                    // the language from the lang resource, and runs at high priority under cache
                    // key "geocod" with a one-second cache expiry.
                    GeocodeRetrofitSpiceRequest geocodeRetrofitSpiceRequest = new GeocodeRetrofitSpiceRequest(LocListenerGoogleAPI.getLocationStringFormat(), getResources().getString(R.string.lang));
                    geocodeRetrofitSpiceRequest.setPriority(SpiceRequest.PRIORITY_HIGH);
                    getSpiceManagerGeocode().execute(geocodeRetrofitSpiceRequest, "geocod", DurationInMillis.ONE_SECOND, new GeocodeRequestListener(getSpiceManagerWeather(), getResources(), getFragmentManager()));
                }
                // The button is hidden after a tap even when the device is offline and no request
                // was sent.
                myLocation.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to result code 1 (not RESULT_OK, which is -1) for request 1888 from the city
        // search screen.
        if (resultCode == 1 && requestCode == 1888) {
            // получаем данные и сразу запрос на заполнения вьюх и обновляем daySelecrot
            Geocode geocode = null;
            try {
                // The first stored geocode gives the coordinates; on SQLException geocode stays
                // null.
                geocode = HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Shows the local loading view; setData hides it again once data is displayed.
            loadingLocal.setVisibility(View.VISIBLE);
            Log.d("GEOCODE", String.valueOf(geocode.getLat()));
            sampleRetrofitSpiceRequest = new WeatherRetrofitSpiceRequest(String.valueOf(geocode.getLat()), String.valueOf(geocode.getLng()), getResources().getString(R.string.lang));
            // Weather request under cache key "openweat" with a one-second cache expiry; the
            // listener gets the language and the flag true.
            getSpiceManagerWeather().execute(sampleRetrofitSpiceRequest, "openweat", DurationInMillis.ONE_SECOND, new WeatherRequestListener(getFragmentManager(), getResources().getString(R.string.lang), true));
        }
    }

    private void setData(Weather data) {

        try {
            // The temperature string is in kelvin; a value that does not parse throws here, the
            // catch below skips every field update, but the loading views are still hidden after
            // it.
            float kelvin = Float.valueOf(data.getTemperature());

            // Truncates kelvin to int before subtracting 273, adding "+" only above zero: 293.9
            // gives "+20 C", 270.5 gives "-3 C", 273.4 gives "0 C".
            temperatureData.setText((((int) kelvin - 273 > 0) ? "+" + String.valueOf((int) kelvin - 273) : String.valueOf((int) kelvin - 273)) + " " + "C");
            humidityData.setText(data.getHumidity());
            windData.setText(data.getWindSpeed() + " " + getResources().getString(R.string.wind_speed));
            // The pressure widget shows the wind direction: degrees are turned into a compass name
            // by vector, so 200 reads as south.
            pressureData.setText(vector(Float.valueOf(data.getWindDeg())));
            descriptor.setText(data.getDescription());
            weatherIcon.setImageResource(WeatherIconProvider.cloudImage(data.getIcon()));
            currentCity.setText(HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0).getCity());

            // Runs once after creation: checks the stored city name, swaps the day selector panel,
            // then clears the flag.
            if(swaping){
                // A toast with the not_finde_sity string is shown when the stored city equals the
                // literal "Mordor".
                if(HelperFactory.getHelper().getGeocodeDao().getGeocode().get(0).getCity().equals("Mordor")){
                    Toast.makeText(getActivity().getApplicationContext(),getResources().getString(R.string.not_finde_sity),Toast.LENGTH_LONG).show();
                }
                daySelectorPanel.swap();
                swaping = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides both loading views if either is visible; loading becomes INVISIBLE and its onStop
        // is called, while loadingLocal becomes GONE.
        if (loadingLocal.getVisibility() == View.VISIBLE || loading.getVisibility() == View.VISIBLE) {
            loadingLocal.setVisibility(View.GONE);
            loading.setVisibility(View.INVISIBLE);
            loading.onStop();
        }

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the selector drawable as item background and uses one ColorStateList for both the item
     * icon tint and the text colour.
     */
    private void customizeNavigationView(NavigationView navigationView) {
        navigationView.setItemBackground(getResources().getDrawable(R.drawable.selector_navigation_view));
        ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_state_list_drawer);
        navigationView.setItemIconTintList(colorStateList);
        navigationView.setItemTextColor(colorStateList);
    }
    //минорные данные идут на setData();
    //а данные для графика swap();
    @Override
    public void onLoadComplete(Loader<List<Weather>> loader, List<Weather> weatherOfDay) {
        // The graph gets the full list and the first entry feeds the text fields; an empty list
        // would make get(0) throw.
        graphView.swap(weatherOfDay);
        setData(weatherOfDay.get(0));
    }
    
    /**
     * Maps degrees to one of eight 45° sectors centred on the compass points: 30 gives n_east, 350
     * and any value of 360 or more give north, while negative values and NaN match no branch and
     * return "".
     */
    public String vector(float mAzimuth){
        String vect = "";
        if ( (mAzimuth >= 0 && mAzimuth < 22.5)||(mAzimuth >= 337.5)){
            vect = getResources().getString(R.string.north);
        }
        else if ( mAzimuth >= 22.5 && mAzimuth < 67.5){
            vect = getResources().getString(R.string.n_east);
        }
        else if ( mAzimuth >= 67.5 && mAzimuth < 112.5){
            vect = getResources().getString(R.string.east);
        }
        else if ( mAzimuth >= 112.5 && mAzimuth < 157.5){
            vect = getResources().getString(R.string.s_east);
        }

        else if ( mAzimuth >= 157.5 && mAzimuth < 202.5){
            vect = getResources().getString(R.string.south);
        }
        else if ( mAzimuth >= 202.5 && mAzimuth < 247.5){
            vect = getResources().getString(R.string.s_west);
        }
        else if ( mAzimuth >= 247.5 && mAzimuth < 292.5){
            vect = getResources().getString(R.string.west);
        }
        else if ( mAzimuth >= 292.5 && mAzimuth < 337.5){
            vect = getResources().getString(R.string.n_west);
        }
        return vect;
    }

}
