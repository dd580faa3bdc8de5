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
import com.google.gson.JsonPrimitive;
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
        // drama detail: a drama, its episodes with their lock state, unlocking, the reward circle
        routes.put("/api/drama/info", q -> drama(q.get("drama_id")));
        routes.put("/api/drama/episodes", q -> episodes(drama(q.get("drama_id")),
                Integer.parseInt(q.getOrDefault("page", "1")), Integer.parseInt(q.getOrDefault("page_size", "20"))));
        routes.put("/api/drama/unlock", q -> unlock(drama(q.get("drama_id")), Integer.parseInt(q.get("index"))));
        routes.put("/api/home", q -> state.get("home"));
        routes.put("/api/circle/lap", q -> circleLap());
        routes.put("/api/circle/reward", q -> circleReward());
        routes.put("/api/circle/take", q -> circleTake(Integer.parseInt(q.get("type"))));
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

    // ---- drama detail and reward circle ----
    private JsonObject drama(String id) {
        for (JsonElement d : state.getAsJsonArray("dramas")) {
            if (d.getAsJsonObject().get("compilationsId").getAsString().equals(id)) return d.getAsJsonObject();
        }
        throw new ApiError(404, "no such drama: " + id);
    }

    /** Episodes past the free ones are locked until unlocked. */
    private static boolean locked(JsonObject drama, int index) {
        return index >= drama.get("free").getAsInt() && !drama.getAsJsonArray("unlocked").contains(new JsonPrimitive(index));
    }

    private JsonObject episodes(JsonObject drama, int page, int size) {
        int total = drama.get("total").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
            JsonObject e = new JsonObject();
            e.addProperty("index", i);
            e.addProperty("originalVideoUrl", "http://127.0.0.1:" + port() + "/video/"
                    + drama.get("compilationsId").getAsString() + "/" + (i + 1) + ".mp4");
            e.addProperty("is_lock", locked(drama, i) ? 1 : 0);
            list.add(e);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", total);
        answer.add("list", list);
        return answer;
    }

    /** Opens the locked episode and the locked ones after it, unlock_count in all, and credits the unlock reward. */
    private JsonObject unlock(JsonObject drama, int index) {
        if (!locked(drama, index)) throw new ApiError(409, "该集已解锁");
        int count = 0;
        for (int i = index; i < drama.get("total").getAsInt() && count < drama.get("unlock_count").getAsInt(); i++) {
            if (locked(drama, i)) {
                drama.getAsJsonArray("unlocked").add(i);
                count++;
            }
        }
        JsonObject reward = state.getAsJsonObject("unlock_reward");
        int unlocks = reward.get("unlocks").getAsInt() + 1, target = reward.get("target").getAsInt();
        reward.addProperty("unlocks", unlocks);
        credit(reward.get("gold").getAsInt(), reward.get("yb").getAsInt());
        JsonObject answer = new JsonObject();
        answer.addProperty("unlockCount", count);
        answer.add("gold", reward.get("gold"));
        answer.add("yb", reward.get("yb"));
        answer.addProperty("str", "再解锁<font color='#FF3B30'>" + Math.max(0, target - unlocks) + "</font>次可领大额红包");
        answer.addProperty("start", String.valueOf(Math.min(unlocks, target)));
        answer.addProperty("end", target);
        return answer;
    }

    private void credit(int gold, int yb) {
        JsonObject wallet = state.getAsJsonObject("gold_wallet");
        wallet.addProperty("gold", wallet.get("gold").getAsInt() + gold);
        wallet.addProperty("yb", wallet.get("yb").getAsInt() + yb);
    }

    /** Laps done before the last one; the last lap is claimed through the circle reward. */
    private int lapsDone(boolean last) {
        JsonObject home = state.getAsJsonObject("home");
        int done = home.get("circles_num").getAsInt(), laps = home.get("zqj_num").getAsInt();
        if (last != (done >= laps - 1)) throw new ApiError(409, last ? "转满" + laps + "圈即可领取奖励" : "请先领取转圈奖励");
        return done;
    }

    private JsonObject circleLap() {
        state.getAsJsonObject("home").addProperty("circles_num", lapsDone(false) + 1);
        JsonObject circle = state.getAsJsonObject("circle");
        credit(circle.get("lap_gold").getAsInt(), 0);
        JsonObject answer = new JsonObject();
        answer.add("gold", circle.get("lap_gold"));
        return answer;
    }

    private JsonObject circleReward() {
        lapsDone(true);
        JsonObject circle = state.getAsJsonObject("circle"), answer = new JsonObject();
        for (String key : new String[]{"gold", "yb", "xiao_gold"}) answer.add(key, circle.get(key));
        return answer;
    }

    /** Type 1 (after the reward ad): gold and yuanbao; type 2: the small gold. A new round starts. */
    private JsonObject circleTake(int type) {
        lapsDone(true);
        JsonObject circle = state.getAsJsonObject("circle");
        if (type == 1) credit(circle.get("gold").getAsInt(), circle.get("yb").getAsInt());
        else if (type == 2) credit(circle.get("xiao_gold").getAsInt(), 0);
        else throw new ApiError(400, "bad type " + type);
        state.getAsJsonObject("home").addProperty("circles_num", 0);
        return state.getAsJsonObject("gold_wallet");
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
