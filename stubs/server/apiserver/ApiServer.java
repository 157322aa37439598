/*
 * Stand-in for the shop's API server (ApiUtils.BASE_URL), which can't be had here. A plain JDK HTTP
 * server on a loopback port answers every endpoint of APIServices as a form-encoded POST under
 * /app/Authentication/. Its data lives in memory, loaded at start from a seed file
 * (stubs/seed.json); registrations, password changes and orders change it. Every answer is looked
 * up or computed from the request and that store.
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=apiserver.ApiServer -Dexec.args=8080
 * then start the app with -Dapi.url=http://127.0.0.1:8080/app/
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private static final String PREFIX = "/app/Authentication/";

    private final HttpServer server;
    private final JsonObject store;
    private final JsonArray orders = new JsonArray();

    private ApiServer(int port, String seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            store = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** Starts on the given port (0 for any free one) with the data of the seed file. */
    public static ApiServer start(int port, String seedFile) throws IOException {
        return new ApiServer(port, seedFile);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/seed.json");
        System.out.println("API server at " + server.url());
    }

    /** The base URL to give the app as api.url. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/app/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The orders received so far, each as the form fields it was sent with. */
    public synchronized JsonArray orders() {
        return orders.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 405;
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            String endpoint = exchange.getRequestURI().getPath().substring(PREFIX.length()).replace("/", "");
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            code = answer(endpoint, parse(form), body);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** Fills body with the answer to one request and returns its HTTP status. */
    private synchronized int answer(String endpoint, Map<String, String> form, JsonObject body) {
        JsonArray users = store.getAsJsonArray("users");
        JsonObject user;
        switch (endpoint) {
            case "registration":
                if (find(users, "cell_no", form.get("phone")) != null) {
                    body.addProperty("status", false);
                    body.addProperty("message", "phone already registered");
                    return 409;
                }
                user = new JsonObject();
                user.addProperty("u_id", String.valueOf(users.size() + 1));
                user.addProperty("name", form.get("full_name"));
                user.addProperty("cell_no", form.get("phone"));
                user.addProperty("player_id", form.get("player_id"));
                users.add(user);
                body.addProperty("status", true);
                return 200;
            case "loginwithPhone":
                user = find(users, "cell_no", form.get("phone"));
                body.addProperty("status", user != null);
                if (user != null) {
                    JsonObject data = new JsonObject();
                    for (String key : new String[]{"u_id", "name", "cell_no"}) data.add(key, user.get(key));
                    body.add("data", data);
                }
                return 200;
            case "forget_password":
                body.addProperty("status", find(users, "email", form.get("email")) != null);
                return 200;
            case "change_password":
                user = find(users, "email", form.get("email"));
                boolean matches = user != null && user.has("password")
                        && user.get("password").getAsString().equals(form.get("old_password"));
                if (matches) user.addProperty("password", form.get("new_password"));
                body.addProperty("status", matches);
                return 200;
            case "Get_all_product_by_maincat":
                return listOf(body, matching(store.getAsJsonArray("products"), "main_cat", form.get("main_cat")));
            case "get_single_product":
                return listOf(body, matching(store.getAsJsonArray("products"), "p_id", form.get("p_id")));
            case "get_product_cat":
                return listOf(body, keyed("services", form.get("p_id")));
            case "timeslot":
                return listOf(body, keyed("timeslots", form.get("p_id")));
            case "offer":
                return listOf(body, keyed("offers", form.get("p_id")));
            case "getbil":
                JsonElement bill = store.getAsJsonObject("bills").get(String.valueOf(form.get("id")));
                body.addProperty("status", bill != null);
                if (bill == null) return 404;
                JsonObject data = new JsonObject();
                data.add("bill", bill);
                body.add("data", data);
                return 200;
            case "chkcoupon":
                JsonElement percent = store.getAsJsonObject("coupons").get(String.valueOf(form.get("coupon")));
                JsonArray discounts = new JsonArray();
                if (percent != null) {
                    JsonObject discount = new JsonObject();
                    discount.add("price", percent);
                    discounts.add(discount);
                }
                body.addProperty("status", percent != null);
                body.add("data", discounts);
                return 200;
            case "insert_order":
                JsonObject order = new JsonObject();
                for (Map.Entry<String, String> field : form.entrySet()) order.addProperty(field.getKey(), field.getValue());
                orders.add(order);
                body.addProperty("status", true);
                body.addProperty("order_id", orders.size());
                return 200;
            default:
                body.addProperty("status", false);
                body.addProperty("message", "unknown endpoint " + endpoint);
                return 404;
        }
    }

    private static int listOf(JsonObject body, JsonArray data) {
        body.addProperty("status", data.size() > 0);
        body.add("data", data);
        return 200;
    }

    private JsonArray keyed(String table, String key) {
        JsonElement rows = store.getAsJsonObject(table).get(String.valueOf(key));
        return rows == null ? new JsonArray() : rows.getAsJsonArray().deepCopy();
    }

    private static JsonArray matching(JsonArray rows, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            if (holds(row, field, value)) found.add(row.deepCopy());
        }
        return found;
    }

    private static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement row : rows) {
            if (holds(row, field, value)) return row.getAsJsonObject();
        }
        return null;
    }

    private static boolean holds(JsonElement row, String field, String value) {
        JsonElement cell = row.getAsJsonObject().get(field);
        return cell != null && !cell.isJsonNull() && cell.getAsString().equals(value);
    }
}
