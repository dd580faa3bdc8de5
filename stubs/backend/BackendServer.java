// Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1
// (JDK HttpServer, Gson) that keeps its state in memory, seeded from seed.json beside it, and
// answers each endpoint from that state and the request, in the server's envelope
// {"code":0,"msg":"ok","data":...}.
// Start: java backend.BackendServer <port>   (see README)
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class BackendServer {
    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, Function<Map<String, String>, JsonElement>> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
        }
        routes.put("/api/config", q -> state.get("config"));
        routes.put("/api/version", q -> {
            JsonObject latest = state.getAsJsonObject("version");
            int client = Integer.parseInt(q.getOrDefault("version_code", "0"));
            return latest.get("version_code").getAsInt() > client ? latest : JsonNull.INSTANCE;
        });
        // membership prices: the lowest of the products (and of the drama's own member price), and
        // the new-user offer (one product, with its rules sheet and whether login comes first)
        routes.put("/api/vip/min_price", q -> {
            JsonObject vip = state.getAsJsonObject("vip"), answer = new JsonObject();
            List<JsonElement> prices = new ArrayList<>();
            vip.getAsJsonArray("products").forEach(p -> prices.add(p.getAsJsonObject().get("price")));
            if (vip.getAsJsonObject("drama_price").has(q.getOrDefault("compilations_id", ""))) {
                prices.add(vip.getAsJsonObject("drama_price").get(q.get("compilations_id")));
            }
            BigDecimal min = prices.stream().map(JsonElement::getAsBigDecimal).min(Comparator.naturalOrder()).orElseThrow();
            answer.addProperty("min_price", min.toPlainString());
            answer.addProperty("miao_sha_price", min.multiply(vip.get("miao_sha_ratio").getAsBigDecimal())
                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            answer.add("member_discount_ratio", state.getAsJsonObject("config").getAsJsonObject("short_play_config").get("member_discount_ratio"));
            return answer;
        });
        routes.put("/api/vip/guidance", q -> {
            JsonObject offer = state.getAsJsonObject("vip").getAsJsonObject("guidance").deepCopy(), info = new JsonObject();
            for (JsonElement p : state.getAsJsonObject("vip").getAsJsonArray("products")) {
                JsonObject product = p.getAsJsonObject();
                if (!product.get("member_type").equals(offer.get("member_type"))) continue;
                offer.add("vip_money", product.get("price"));
                offer.add("is_agreement", product.get("auto_renew"));
                info.add("min_price", product.get("price"));
                info.add("name", product.get("name"));
            }
            if (!info.has("name")) throw new ApiError(404, "no such product");
            info.add("is_need_login", offer.remove("is_need_login"));
            info.addProperty("is_login", q.containsKey("token") ? 1 : 0);
            info.add("bottom_copy", offer.remove("bottom_copy"));
            info.add("ding_yue_list", offer);
            return info;
        });
        // dramas: search by title, the categories, a category's dramas; lists are paged
        routes.put("/api/drama/search", q -> dramaPage(q, d -> d.get("title").getAsString().toLowerCase()
                .contains(q.getOrDefault("keyword", "").trim().toLowerCase())));
        routes.put("/api/drama/fenlei", q -> {
            JsonObject fenlei = new JsonObject();
            fenlei.add("fenlei_list", state.get("drama_fenlei"));
            return fenlei;
        });
        routes.put("/api/drama/classify", q -> dramaPage(q, d -> d.get("classify_id").getAsString().equals(q.get("classify_id"))));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The live state; what it holds is what the endpoints answer. */
    public JsonObject state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JsonObject answer = new JsonObject();
        Function<Map<String, String>, JsonElement> route = routes.get(exchange.getRequestURI().getPath());
        synchronized (state) {
            try {
                if (route == null) throw new ApiError(404, "no such endpoint");
                answer.add("data", route.apply(params));
                answer.addProperty("code", 0);
                answer.addProperty("msg", "ok");
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                answer.addProperty("code", 400);
                answer.addProperty("msg", "bad request: " + e);
            }
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The page (1-based, "page" and "page_size") of the library's dramas that match. */
    private JsonArray dramaPage(Map<String, String> q, Predicate<JsonObject> match) {
        int size = Integer.parseInt(q.getOrDefault("page_size", "10"));
        int skip = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonElement d : state.getAsJsonArray("drama_library")) {
            if (match.test(d.getAsJsonObject()) && skip-- <= 0 && page.size() < size) page.add(d);
        }
        return page;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** An answer with a non-zero code. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("backend on http://127.0.0.1:" + server.port() + "/");
    }
}
