/*
 * Fills the header screen with the current weather and city name, both taken as Parcelables from
 * the fragment arguments under "weather" and "city". The drawer button and the navigation view it
 * opens belong to the hosting activity's layout, while the other views come from fragment_general.
 * Click listeners are attached in onStart: one opens the activity's drawer, and the other starts
 * FragmentSearchCity for a result.
 */
package com.seldarex.artem.weatherincity.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldarex.artem.weatherincity.CustomTextView;
import com.seldarex.artem.weatherincity.MinorWeatherInfo;
import com.seldarex.artem.weatherincity.R;
import com.seldarex.artem.weatherincity.activitys.FragmentSearchCity;
import com.seldarex.artem.weatherincity.adapters.City;
import com.seldarex.artem.weatherincity.models.weather.Weather;

public class FragmentHeader extends Fragment {
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    Context context;


    ImageView weatherIcon, drawerSwitcher;
    MinorWeatherInfo temperatureData, pressureData, humidityData, windData;
    TextView descriptor;
    ImageView searchBtn;
    CustomTextView currentCity;
    LinearLayout bottomContainer;
    AutoCompleteTextView searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_general, container, false);
        // These two are looked up in the activity, not in result, so the host layout must contain
        // navigation_view and drawer_layout.
        navigationView = (NavigationView) getActivity().findViewById(R.id.navigation_view);
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawerSwitcher = (ImageView) result.findViewById(R.id.img_drawer);
        temperatureData = (MinorWeatherInfo) result.findViewById(R.id.temperature_data);
        humidityData = (MinorWeatherInfo) result.findViewById(R.id.humidity_data);
        pressureData = (MinorWeatherInfo) result.findViewById(R.id.pressure_data);
        windData = (MinorWeatherInfo) result.findViewById(R.id.wind_data);
        weatherIcon = (ImageView) result.findViewById(R.id.cloud);
        descriptor = (TextView) result.findViewById(R.id.tv_descriptor);
        searchBtn = (ImageView) result.findViewById(R.id.img_search);
        currentCity = (CustomTextView) result.findViewById(R.id.current_city);
        // Each MinorWeatherInfo gets its icon drawable here, before the values are written.
        temperatureData.setBackgroundResources(getActivity().getResources().getDrawable(R.drawable.ic_thermometer));
        pressureData.setBackgroundResources(getActivity().getResources().getDrawable(R.drawable.ic_pressure));
        windData.setBackgroundResources(getActivity().getResources().getDrawable(R.drawable.ic_weather_windy));
        humidityData.setBackgroundResources(getActivity().getResources().getDrawable(R.drawable.ic_water));

        // Both arguments must be present: Bundle.getParcelable returns null for a missing key, and
        // the setText calls below would then throw.
        Weather weather = getArguments().getParcelable("weather");
        City city = getArguments().getParcelable("city");
            temperatureData.setText(weather.getTemperature());
            humidityData.setText(weather.getHumidity());
            windData.setText(weather.getWindSpeed());
            pressureData.setText(weather.getWindDeg());
            descriptor.setText(weather.getDescription());
            currentCity.setText(city.getCityName());


        return result;
    }

    @Override
    public void onStart() {
        super.onStart();

        // context is refreshed on every start from the activity attached at that moment.
        context = getActivity();

        // Listeners are set in onStart rather than in onCreateView, so each start replaces them;
        // drawerLayout and navigationView come from onCreateView and must be non-null here.
        drawerSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openDrawer receives the drawer view itself, which must be a child of
                // drawerLayout that has a layout gravity.
                drawerLayout.openDrawer(navigationView);
            }
        });


        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), FragmentSearchCity.class);
                // The activity is started from the fragment, so the result with request code 1888
                // is delivered to this fragment's onActivityResult.
                startActivityForResult(intent, 1888);
            }
        });
    }

}
