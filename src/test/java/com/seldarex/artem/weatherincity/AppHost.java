package com.seldarex.artem.weatherincity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.app.Fragment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldarex.artem.weatherincity.activitys.MainActivity;
import com.seldarex.artem.weatherincity.fragments.GeneralPage;
import com.seldarex.artem.weatherincity.location.LocListenerGoogleAPI;
import com.seldarex.artem.weatherincity.location.LocationAPI;
import com.seldarex.artem.weatherincity.network.geocode.GeocodeRetrofitSpiceService;
import com.seldarex.artem.weatherincity.network.weather.WeatherRetrofitSpiceService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The host's part of a run, what Android and the phone do: the stand-in server behind the app's
 * server settings, the device's state, the RoboSpice services bound, MainActivity launched, the
 * surfaces a window shows created, and the main looper run. It holds no logic of the app.
 */
public final class AppHost {
    public static final String GMS = "com.google.android.gms";
    private static StubServer server;
    private static final Set<View> createdSurfaces = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private AppHost() {
    }

    /** Starts the stand-in server once and points the app's server settings at it. */
    public static synchronized void startServer() {
        if (server == null) {
            try {
                server = new StubServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty(GeocodeRetrofitSpiceService.URL_PROPERTY, server.url() + "/geocode");
        System.setProperty(WeatherRetrofitSpiceService.URL_PROPERTY, server.url() + "/weather");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Network connected or not, network location provider on or off, location permission granted,
     * a Play services package installed, and a fix at lat, lng when lat is not null.
     */
    public static void device(boolean online, boolean networkProvider, Double lat, Double lng) {
        startServer();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) shadowOf(cm).setActiveNetworkInfo(null);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, networkProvider);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        playServices(true);
        if (lat != null) {
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(fix);
        }
        bindSpiceServices();
    }

    /** Installs the Play services package, enabled or disabled. */
    public static void playServices(boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = GMS;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GMS;
        info.applicationInfo.enabled = enabled;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Android binds a SpiceManager to its service; Robolectric is told which binder to hand. */
    public static void bindSpiceServices() {
        for (Class<? extends Service> service : java.util.Arrays.<Class<? extends Service>>asList(
                GeocodeRetrofitSpiceService.class, WeatherRetrofitSpiceService.class)) {
            Intent intent = new Intent(app(), service);
            shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app(), service),
                    Robolectric.buildService(service, intent).create().get().onBind(intent));
        }
    }

    /** Launches MainActivity as the launcher does and creates the surfaces its window shows. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        createSurfaces(controller.get().getWindow().getDecorView());
        return controller;
    }

    /** A window calls surfaceCreated on each SurfaceView it shows; Robolectric does not. */
    public static void createSurfaces(View view) {
        if (view instanceof SurfaceView && view.isShown() && createdSurfaces.add(view)) {
            ((android.view.SurfaceHolder.Callback) view).surfaceCreated(((SurfaceView) view).getHolder());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Launches MainActivity online with the network provider on and a fix at lat, lng, and runs it
     * until its weather screen shows the day buttons.
     */
    public static MainActivity showWeather(double lat, double lng) {
        device(true, true, lat, lng);
        final MainActivity activity = launch().get();
        if (!runUntil(() -> page(activity) != null && page(activity).getView() != null
                && ((ViewGroup) page(activity).getView().findViewById(R.id.day_selector)).getChildCount() > 0, 20000)) {
            throw new AssertionError("the weather screen did not show");
        }
        return activity;
    }

    /** The weather screen in MainActivity's fragment container, or null. */
    public static GeneralPage page(MainActivity activity) {
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof GeneralPage ? (GeneralPage) fragment : null;
    }

    /** Sends the weather download broadcast and runs until the new weather screen it brings shows. */
    public static GeneralPage newPage(final MainActivity activity) {
        final GeneralPage before = page(activity);
        activity.sendBroadcast(new Intent("com.seldarex.artem.weatherincity.WDC").setPackage(activity.getPackageName()));
        if (!runUntil(() -> page(activity) != before && page(activity).getView() != null, 5000)) {
            throw new AssertionError("no new weather screen");
        }
        return page(activity);
    }

    /** A finger's tap: touch down, then the click. */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.performClick();
    }

    /** The text a view of screen shows; for a MinorWeatherInfo, its caption. */
    public static String text(View screen, int id) {
        View view = screen.findViewById(id);
        if (view instanceof MinorWeatherInfo) view = ((ViewGroup) view).getChildAt(1);
        return ((TextView) view).getText().toString();
    }

    /** The process ends: Android calls onTerminate, and the app's static state goes with it. */
    public static void end() {
        app().onTerminate();
        try {
            for (String[] field : new String[][]{{LocListenerGoogleAPI.class.getName(), "currentLocation"},
                    {LocationAPI.class.getName(), "mLastKnowLocation"}, {LocationAPI.class.getName(), "loclistenerManager"}}) {
                Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The window draws its frames for millis of looper time, so that running animations move on. */
    public static void frames(Activity activity, long millis) {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            window.draw(new Canvas(bitmap));
        }
    }

    /** Runs the main looper, in real and in looper time, until done holds; false after timeout. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }
}
