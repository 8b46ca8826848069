/*
 * Maps weather icon code strings to drawable resource ids, one method for full-size images and one
 * for the smaller _m variants; a null or unrecognised code yields 0.
 */
package com.seldarex.artem.weatherincity;

public class WeatherIconProvider {

    public static int cloudImage(String pictValue) {
        if (pictValue != null) {
            // Checks run in order and the first match returns. For 01, 02 and 10 the d and n codes
            // are tested separately: 01 and 02 get distinct d and n images, while 10d and 10n both
            // give rain.
            if (pictValue.equals("01d")) {
                return R.drawable.sun;
            }else
            if (pictValue.equals("02d")) {
                return R.drawable.sun_cl;
            }else
            if (pictValue.equals(("03d")) || pictValue.equals("03n")) {
                return R.drawable.clouds;
            }else
            if (pictValue.equals(("04d")) || pictValue.equals("04n")) {
                return R.drawable.pasmurno;
            }else
            if (pictValue.equals(("09d")) || pictValue.equals("09n")) {
                return R.drawable.short_rain;
            }else
            if (pictValue.equals("10d")) {
                return R.drawable.rain;
            }else
            if (pictValue.equals(("11d")) || pictValue.equals("11n")) {
                return R.drawable.light_rain;
            }else
            if (pictValue.equals(("13d")) || pictValue.equals("13n")) {
                return R.drawable.snow;
            }else
            if (pictValue.equals(("50d")) || pictValue.equals("50n")) {
                return R.drawable.d50;
            }else
            if (pictValue.equals(("01n"))) {
                return R.drawable.moon;
            }else
            if (pictValue.equals(("02n"))) {
                return R.drawable.moon_cl;
            }
            else
            if (pictValue.equals(("10n"))) {
                return R.drawable.rain;
            }
        }
        // Android never assigns 0 as a resource id, so callers can test for 0 to detect an unknown
        // code.
        return 0;
}

    /**
     * Same codes as cloudImage but returns the _m drawables.
     */
    public static int cloudImageMini(String pictValue) {
        if (pictValue != null) {
            if (pictValue.equals("01d")) {
                return R.drawable.sun_m;
            }else
            if (pictValue.equals("02d")) {
                return R.drawable.sun_cl_m;
            }else
            if (pictValue.equals(("03d")) || pictValue.equals("03n")) {
                return R.drawable.clouds_m;
            }else
            if (pictValue.equals(("04d")) || pictValue.equals("04n")) {
                return R.drawable.pasmurno_m;
            }else
            if (pictValue.equals(("09d")) || pictValue.equals("09n") || pictValue.equals("10d")) {
                return R.drawable.short_rain_m;
            }else
            if (pictValue.equals(("11d")) || pictValue.equals("11n")) {
                return R.drawable.light_rain_m;
            }else
            if (pictValue.equals(("13d")) || pictValue.equals("13n")) {
                return R.drawable.snow_m;
            }else
            if (pictValue.equals(("50d")) || pictValue.equals("50n")) {
                return R.drawable.d50_m;
            }else
            if (pictValue.equals(("01n"))) {
                return R.drawable.moon_m;
            }else
            if (pictValue.equals(("02n"))) {
                return R.drawable.moon_cl_m;
            }
            else
            if (pictValue.equals(("10n"))) {
                return R.drawable.short_rain_m;
            }
        }
        return 0;
    }




}
