/*
 * Launches MainActivity through AppHost at a phone position and reads the weather page's text
 * views and day buttons into printed lines. It then draws the whole window into a bitmap and saves
 * that as a PNG. The text is read right after showWeather returns. The drawing waits for frames to
 * pass, because the window must be laid out before it has a size.
 */
package com.seldarex.artem.weatherincity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.seldarex.artem.weatherincity.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host, Robolectric, with the stand-in servers, for a phone at the latitude
 * and longitude given as system properties lat and lng; prints what the weather screen shows and
 * writes a PNG of the window. Runs only when named:
 * mvn -q test -Dtest=StartApp -Dlat=48.85 -Dlng=2.35
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // With no -Dlat or -Dlng, the position is 50.45, 30.52. A value that is not a number
        // throws NumberFormatException here.
        double lat = Double.parseDouble(System.getProperty("lat", "50.45"));
        double lng = Double.parseDouble(System.getProperty("lng", "30.52"));
        MainActivity activity = AppHost.showWeather(lat, lng);
        View screen = AppHost.page(activity).getView();
        StringBuilder days = new StringBuilder();
        DaySelectorPanel buttons = screen.findViewById(R.id.day_selector);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            // A button counts as active when its tag equals the panel's active button. With three
            // buttons A, B and C and B active, the line reads "A [B] C".
            boolean active = button.getTag().equals(buttons.getActiveButton());
            days.append(i == 0 ? "" : " ").append(active ? "[" : "").append(button.getText()).append(active ? "]" : "");
        }
        System.out.println("Phone at " + lat + "," + lng);
        System.out.println("City:        " + AppHost.text(screen, R.id.current_city));
        System.out.println("Temperature: " + AppHost.text(screen, R.id.temperature_data));
        System.out.println("Humidity:    " + AppHost.text(screen, R.id.humidity_data));
        System.out.println("Wind:        " + AppHost.text(screen, R.id.wind_data));
        System.out.println("Direction:   " + AppHost.text(screen, R.id.pressure_data));
        System.out.println("Description: " + AppHost.text(screen, R.id.tv_descriptor));
        System.out.println("Days:        " + days);

        View window = activity.getWindow().getDecorView();
        // Running frames lays out the decor view first. Bitmap.createBitmap throws if the width or
        // height is still zero.
        AppHost.frames(activity, 100);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws
        // FileNotFoundException if the target folder does not exist.
        File png = new File("target/weather-screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen:      " + png);
    }
}
