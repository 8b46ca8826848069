/*
 * Stand-in for the two public servers the app asks, which these machines can't reach: the
 * geocoding API (GET /geocode/json) and the five-day/three-hour forecast API (GET /weather/forecast),
 * answering in their JSON shapes on 127.0.0.1. Geocoding looks cities up in cities.csv beside this
 * file; the forecast is computed from the coordinates and the time. See README.md.
 * Run on its own: java -cp target/test-classes stubserver.StubServer [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class StubServer {
    /** Farther than this from every city, reverse geocoding finds nothing. */
    static final double MAX_CITY_DISTANCE_KM = 300;
    private static final int ENTRIES = 40;
    private static final long STEP_SECONDS = 3 * 3600;

    private final HttpServer server;
    private final List<String[]> cities = new ArrayList<>();

    public StubServer(int port) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/cities.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) cities.add(line.split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/geocode/json", exchange -> answer(exchange, geocode(query(exchange))));
        server.createContext("/weather/forecast", exchange -> answer(exchange, forecast(query(exchange))));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("geocoding at " + stub.url() + "/geocode, forecast at " + stub.url() + "/weather");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- geocoding ----

    String geocode(Map<String, String> params) {
        List<String[]> found = new ArrayList<>();
        if (params.containsKey("address")) {
            String name = params.get("address").trim().toLowerCase(Locale.ROOT);
            for (String[] city : cities) {
                // A city matches when its name starts with the address, ignoring case, so a blank
                // address matches nothing. A real geocoding service parses whole addresses; it
                // does not match name prefixes from a fixed list.
                if (!name.isEmpty() && city[0].toLowerCase(Locale.ROOT).startsWith(name)) found.add(city);
            }
        } else if (params.containsKey("latlng")) {
            String[] latlng = params.get("latlng").split(",");
            double lat = Double.parseDouble(latlng[0]);
            double lng = Double.parseDouble(latlng[1]);
            String[] nearest = null;
            double best = MAX_CITY_DISTANCE_KM;
            for (String[] city : cities) {
                double d = distanceKm(lat, lng, Double.parseDouble(city[5]), Double.parseDouble(city[6]));
                // Reverse geocoding gives at most one result: the nearest city within 300 km. A
                // real service can return several results at different levels, such as street,
                // city and country.
                if (d <= best) {
                    best = d;
                    nearest = city;
                }
            }
            if (nearest != null) found.add(nearest);
        }
        StringBuilder json = new StringBuilder("{\"status\":\"").append(found.isEmpty() ? "ZERO_RESULTS" : "OK")
                .append("\",\"results\":[");
        for (int i = 0; i < found.size(); i++) {
            String[] c = found.get(i);
            double lat = Double.parseDouble(c[5]);
            double lng = Double.parseDouble(c[6]);
            json.append(i > 0 ? "," : "")
                    .append("{\"formatted_address\":").append(quote(c[0] + ", " + c[1] + ", " + c[3]))
                    .append(",\"address_components\":[")
                    .append(component(c[0], c[0], "locality")).append(',')
                    .append(component(c[1], c[2], "administrative_area_level_1")).append(',')
                    .append(component(c[3], c[4], "country"))
                    .append("],\"geometry\":{\"location\":").append(point(lat, lng))
                    .append(",\"bounds\":{\"northeast\":").append(point(lat + 0.2, lng + 0.3))
                    .append(",\"southwest\":").append(point(lat - 0.2, lng - 0.3)).append("}}}");
        }
        return json.append("]}").toString();
    }

    private static String component(String longName, String shortName, String type) {
        return "{\"long_name\":" + quote(longName) + ",\"short_name\":" + quote(shortName)
                + ",\"types\":[\"" + type + "\",\"political\"]}";
    }

    private static String point(double lat, double lng) {
        return "{\"lat\":" + lat + ",\"lng\":" + lng + "}";
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    // ---- forecast ----

    private static final String[][] CONDITIONS = {
            // icon code, English, Russian
            {"01", "clear sky", "ясно"},
            {"02", "few clouds", "небольшая облачность"},
            {"03", "scattered clouds", "переменная облачность"},
            {"04", "overcast clouds", "пасмурно"},
            {"09", "shower rain", "ливень"},
            {"10", "rain", "дождь"},
            {"11", "thunderstorm", "гроза"},
            {"13", "snow", "снег"},
            {"50", "mist", "туман"}};

    String forecast(Map<String, String> params) {
        double lat = Double.parseDouble(params.get("lat"));
        double lng = Double.parseDouble(params.get("lon"));
        // Only "ru" gives Russian descriptions, and every other lang value gives English. The
        // public forecast API supports many more languages.
        int language = "ru".equals(params.get("lang")) ? 2 : 1;
        SimpleDateFormat text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        text.setTimeZone(TimeZone.getTimeZone("UTC"));
        long start = System.currentTimeMillis() / 1000 / STEP_SECONDS * STEP_SECONDS + STEP_SECONDS;
        StringBuilder json = new StringBuilder("{\"cod\":\"200\",\"message\":0,\"cnt\":" + ENTRIES + ",\"list\":[");
        for (int i = 0; i < ENTRIES; i++) {
            long dt = start + i * STEP_SECONDS;
            double days = dt / 86400.0;
            // Local solar hour from the longitude; the warmest hour is 15:00.
            double hour = ((dt % 86400) / 3600.0 + lng / 15 + 24) % 24;
            // Day 172 is the northern summer solstice.
            double season = Math.cos(2 * Math.PI * ((days % 365.25) - 172) / 365.25) * Math.signum(lat);
            double wave = Math.sin(days * 0.9 + lat * 0.37) + Math.cos(days * 0.5 + lng * 0.23);
            double temp = 303 - 0.4 * Math.abs(lat) + 8 * season * Math.abs(lat) / 60
                    + 4 * Math.cos(2 * Math.PI * (hour - 15) / 24) + 2 * wave;
            int humidity = (int) Math.max(20, Math.min(100, 70 - 12 * wave + 8 * Math.cos(2 * Math.PI * hour / 24)));
            double pressure = 1013 + 9 * Math.sin(days * 0.7 + lng * 0.1);
            double speed = Math.abs(3 + 2.5 * Math.sin(days * 1.3 + lat) + wave);
            double deg = ((days * 40 + lat * 7 + lng * 3) % 360 + 360) % 360;
            String[] condition = condition(wave, humidity, temp, speed);
            String icon = condition[0] + (hour >= 6 && hour < 18 ? "d" : "n");
            json.append(i > 0 ? "," : "")
                    .append("{\"dt\":").append(dt)
                    .append(",\"main\":{\"temp\":").append(round(temp))
                    .append(",\"pressure\":").append(round(pressure))
                    .append(",\"humidity\":").append(humidity)
                    .append("},\"weather\":[{\"description\":").append(quote(condition[language]))
                    .append(",\"icon\":\"").append(icon).append("\"}]")
                    .append(",\"wind\":{\"speed\":").append(round(speed)).append(",\"deg\":").append(round(deg))
                    .append("},\"dt_txt\":\"").append(text.format(dt * 1000)).append("\"}");
        }
        // The city object holds only the coordinates. It leaves out the city name and country that
        // the public forecast API also sends there.
        return json.append("],\"city\":{\"coord\":{\"lat\":").append(lat).append(",\"lon\":").append(lng)
                .append("}}}").toString();
    }

    /** Wetter air gives more cloud, then rain; below freezing rain is snow; still, saturated air is mist. */
    private static String[] condition(double wave, int humidity, double temp, double speed) {
        if (humidity >= 95 && speed < 2.5) return CONDITIONS[8];
        int index = (int) Math.max(0, Math.min(6, (humidity - 45) / 9.0 + wave * 0.5));
        if (temp < 273.5 && index >= 4) index = 7;
        return CONDITIONS[index];
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
