// Stand-in for the horoscope API server (the real one can't be reached from here): a small HTTP
// server on 127.0.0.1 that answers the two endpoints the app calls, from the data file
// horoscopes.txt beside it, and keeps the push tokens it is sent.
package horoscopeapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HoroscopeApiServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US);

    private final Map<String, Sign> signs = load();
    private final Map<String, String> tokenByDevice = new HashMap<>();
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final HttpServer server;

    private HoroscopeApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/horoscope", this::handle);
        server.start();
    }

    /** Starts the server on the given port of 127.0.0.1; 0 picks a free one. */
    public static HoroscopeApiServer start(int port) throws IOException {
        return new HoroscopeApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        HoroscopeApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Horoscope API stand-in at " + api.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The token last stored for the device, or null. */
    public synchronized String tokenOf(String deviceId) {
        return tokenByDevice.get(deviceId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (path.equals("/horoscope") && method.equals("GET")) {
                horoscope(exchange, query(exchange.getRequestURI().getRawQuery()));
            } else if (path.equals("/horoscope/fcmToken") && method.equals("POST")) {
                fcmToken(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else {
                error(exchange, 404, "No such endpoint: " + method + " " + path);
            }
        } catch (RuntimeException | IOException e) {
            error(exchange, 400, "Bad request: " + e.getMessage());
        }
    }

    private void horoscope(HttpExchange exchange, Map<String, String> query) throws IOException {
        String type = query.get("type");
        Sign sign = signs.get(String.valueOf(query.get("sign")));
        if (!"today".equals(type) && !"yesterday".equals(type)) {
            error(exchange, 400, "Unknown type: " + type);
            return;
        }
        if (sign == null) {
            error(exchange, 404, "Unknown sign: " + query.get("sign"));
            return;
        }
        String date = query.get("date");
        long day;
        try {
            day = LocalDate.parse(String.valueOf(date), DATE).toEpochDay();
        } catch (DateTimeParseException e) {
            error(exchange, 400, "Bad date: " + date);
            return;
        }
        List<Object> properties = new ArrayList<>();
        for (Map.Entry<String, String[]> property : sign.properties.entrySet()) {
            properties.add(map("key", property.getKey(), "value", pick(property.getValue(), day)));
        }
        Map<String, Object> data = map("date_range", sign.dateRange, "current_date", date,
                "description", pick(sign.texts.toArray(new String[0]), day), "properties", properties);
        send(exchange, 200, map("statusCode", "200", "message", "Horoscope for " + query.get("sign"), "data", data));
    }

    private void fcmToken(HttpExchange exchange, String body) throws IOException {
        Map<?, ?> request = (Map<?, ?>) json.fromJson(body);
        for (String required : new String[] {"deviceid", "token", "timezone"}) {
            if (!(request.get(required) instanceof String) || ((String) request.get(required)).isBlank()) {
                error(exchange, 400, "Missing " + required);
                return;
            }
        }
        String token = (String) request.get("token");
        synchronized (this) {
            tokenByDevice.values().remove(request.get("oldtoken"));
            tokenByDevice.put((String) request.get("deviceid"), token);
        }
        send(exchange, 200, map("statusCode", "200", "message", "Token stored", "data", token));
    }

    private void error(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, map("statusCode", String.valueOf(status), "message", message));
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String pick(String[] choices, long day) {
        return choices[(int) Math.floorMod(day, (long) choices.length)];
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static Map<String, Sign> load() {
        Map<String, Sign> signs = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                HoroscopeApiServer.class.getResourceAsStream("horoscopes.txt"), StandardCharsets.UTF_8))) {
            Sign sign = null;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                if (line.contains("|") && !line.contains(": ")) {
                    String[] head = line.split("\\|");
                    sign = new Sign(head[1]);
                    signs.put(head[0], sign);
                } else if (line.startsWith("text: ")) {
                    sign.texts.add(line.substring(6));
                } else {
                    int colon = line.indexOf(": ");
                    sign.properties.put(line.substring(0, colon), line.substring(colon + 2).split("\\|"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Can't read horoscopes.txt", e);
        }
        return signs;
    }

    private static final class Sign {
        final String dateRange;
        final List<String> texts = new ArrayList<>();
        final Map<String, String[]> properties = new LinkedHashMap<>();

        Sign(String dateRange) {
            this.dateRange = dateRange;
        }
    }
}
