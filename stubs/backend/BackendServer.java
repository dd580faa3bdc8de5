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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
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
        // drama detail: a drama, its episodes with their lock state, unlocking, the reward circle
        routes.put("/api/drama/info", q -> drama(q.get("drama_id")));
        routes.put("/api/drama/episodes", q -> episodes(drama(q.get("drama_id")),
                Integer.parseInt(q.getOrDefault("page", "1")), Integer.parseInt(q.getOrDefault("page_size", "20"))));
        routes.put("/api/drama/unlock", q -> unlock(drama(q.get("drama_id")), Integer.parseInt(q.get("index"))));
        // discover feed: the dramas a page at a time, each with its first episode's video
        routes.put("/api/drama/discover", q -> {
            int page = Integer.parseInt(q.getOrDefault("page", "1")), size = Integer.parseInt(q.getOrDefault("page_size", "10"));
            JsonArray dramas = state.getAsJsonArray("dramas"), list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(dramas.size(), page * size); i++) {
                JsonObject drama = dramas.get(i).getAsJsonObject(), item = new JsonObject();
                item.add("compilationsId", drama.get("compilationsId"));
                item.add("title", drama.get("title"));
                item.add("introduce", drama.get("introduce"));
                item.add("coverImgUrl", drama.get("cover"));
                item.add("originalVideoUrl", episodes(drama, 1, 1).getAsJsonArray("list").get(0).getAsJsonObject().get("originalVideoUrl"));
                list.add(item);
            }
            return list;
        });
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
        // red-packet and yuanbao withdraw with its gates; WeChat's OAuth (/sns/); SMS phone binding
        routes.put("/api/redpaper", q -> redPaper());
        routes.put("/api/captcha/verify", q -> verifyCaptcha(q.get("validate"), q.get("captchaId")));
        routes.put("/api/onepass/verify", q -> verifyOnePass(q.get("token"), q.get("accessToken")));
        // Only the code and grant_type are checked here, and any appid or secret is ignored,
        // unlike WeChat's own endpoint, which requires and checks both.
        routes.put("/sns/oauth2/access_token", q -> wechatToken(q.getOrDefault("code", ""), q.get("grant_type")));
        routes.put("/sns/userinfo", q -> wechatUser(q.get("access_token"), q.get("openid")));
        routes.put("/api/wechat/bind", q -> bindWechat(q.get("openid"), q.get("access_token")));
        routes.put("/api/alipay/authInfo", q -> alipayAuthInfo());
        routes.put("/api/alipay/bind", q -> bindAlipay(q.get("user_id"), q.getOrDefault("auth_code", "")));
        routes.put("/api/alipay/report", q -> {
            rp().getAsJsonArray("alipay_reports").add(q.get("message"));
            return JsonNull.INSTANCE;
        });
        routes.put("/api/withdraw", this::withdraw);
        // the ad network's server-side reward callback for the red-packet page's reward videos
        routes.put("/api/ad/reward", q -> adReward(q.get("trans_id"), Integer.parseInt(q.get("reward")), q.getOrDefault("extra", "")));
        routes.put("/api/sms/send", q -> sendCode(q.get("phone")));
        routes.put("/api/sms/bindPhone", q -> bindPhone(q.get("phone"), q.get("code")));
        // dramas: search by title, the categories, a category's dramas; lists are paged
        routes.put("/api/drama/search", q -> dramaPage(q, d -> d.get("title").getAsString().toLowerCase()
                .contains(q.getOrDefault("keyword", "").trim().toLowerCase())));
        routes.put("/api/drama/fenlei", q -> {
            JsonObject fenlei = new JsonObject();
            fenlei.add("fenlei_list", state.get("drama_fenlei"));
            return fenlei;
        });
        routes.put("/api/drama/classify", q -> dramaPage(q, d -> d.get("classify_id").getAsString().equals(q.get("classify_id"))));

        // the nine-grid lottery: grid and draws left (source "2": a draw first), caige red packets, the payout
        routes.put("/api/lottery", this::lottery);
        routes.put("/api/lottery/redInfo", q -> lotteryRed());
        routes.put("/api/lottery/saveRed", q -> saveLotteryRed(q.getOrDefault("red_id", "")));
        routes.put("/api/lottery/withdraw", this::lotteryWithdraw);
        // home tab: the feed's member state, the recommended dramas, the watch history, the drama handed
        // to a new user, and the new user's red packet (for a new user, taken once)
        routes.put("/api/drama/index", q -> {
            JsonObject index = new JsonObject();
            index.add("is_member", state.getAsJsonObject("config").getAsJsonObject("short_play_config").get("is_member"));
            return index;
        });
        routes.put("/api/drama/good_recommend", q -> {
            JsonObject answer = new JsonObject();
            JsonArray dramas = new JsonArray();
            state.getAsJsonArray("good_recommend").forEach(id -> dramas.add(drama(id.getAsString())));
            answer.add("data_rs", dramas);
            return answer;
        });
        routes.put("/api/drama/history", q -> state.get("watch_history"));
        routes.put("/api/drama/user_action", q -> {
            JsonObject answer = new JsonObject();
            answer.add("compilation_info", drama(q.get("drama_id")));
            return answer;
        });
        routes.put("/api/newuser/red", q -> newUserRed().get("amount"));
        routes.put("/api/newuser/red/take", q -> {
            newUserRed().addProperty("taken", true);
            return JsonNull.INSTANCE;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private JsonObject newUserRed() {
        if (state.getAsJsonObject("config").getAsJsonObject("userData").get("isNew").getAsInt() != 1) throw new ApiError(403, "仅限新用户");
        JsonObject red = state.getAsJsonObject("new_user_red");
        if (red.get("taken").getAsBoolean()) throw new ApiError(409, "新人红包已领取");
        return red;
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
        // WeChat's endpoints answer bare, a refusal as HTTP 400 {errcode, errmsg}
        boolean wx = exchange.getRequestURI().getPath().startsWith("/sns/");
        boolean refused = answer.get("code").getAsInt() != 0;
        JsonElement reply = answer;
        if (wx) {
            reply = refused ? new JsonObject() : answer.get("data");
            if (refused) reply.getAsJsonObject().add("errcode", answer.get("code"));
            if (refused) reply.getAsJsonObject().add("errmsg", answer.get("msg"));
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A refused WeChat call gets HTTP 400 here, unlike WeChat, which sends its errcode and
        // errmsg body with status 200.
        exchange.sendResponseHeaders(wx && refused ? 400 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The page (1-based, "page" and "page_size") of the dramas that match. */
    private JsonArray dramaPage(Map<String, String> q, Predicate<JsonObject> match) {
        int size = Integer.parseInt(q.getOrDefault("page_size", "10"));
        int skip = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonElement d : state.getAsJsonArray("dramas")) {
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

    // ---- red-packet ("1", gold) and yuanbao ("2") withdraw, its gates, WeChat OAuth, SMS ----

    private JsonObject rp() {
        return state.getAsJsonObject("redpaper");
    }

    private JsonObject user() {
        return rp().getAsJsonObject("user");
    }

    /** A one-time token: true the first time it is seen. */
    private boolean fresh(String token) {
        JsonArray used = rp().getAsJsonArray("used_tokens");
        if (used.contains(new JsonPrimitive(token))) return false;
        used.add(token);
        return true;
    }

    /** Today's payouts of a kind ("1", "2"; null: all). */
    private int payoutsToday(String type) {
        int n = 0;
        for (JsonElement e : rp().getAsJsonArray("payouts")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("date").getAsString().equals(LocalDate.now().toString())
                    && (type == null || type.equals(p.get("type").getAsString()))) n++;
        }
        return n;
    }

    private String yuan(String coin) {
        return String.format(Locale.ROOT, "%.2f", user().get(coin).getAsDouble() / rp().get(coin + "_rate").getAsDouble());
    }

    /** The page data: balances in coins and yuan, the options, payouts left today, the rules. */
    private JsonElement redPaper() {
        JsonObject rp = rp(), r = new JsonObject(), lists = new JsonObject();
        lists.add("userGoldList", rp.get("gold_options"));
        lists.add("userYbList", rp.get("yb_options"));
        r.add("lList", lists);
        r.add("userGoldNum", user().get("gold"));
        r.addProperty("goldToYuan", yuan("gold"));
        r.add("userYbNum", user().get("yb"));
        r.addProperty("ybToYuan", yuan("yb"));
        r.addProperty("payNum1", rp.getAsJsonObject("pay_limit").get("1").getAsInt() - payoutsToday("1"));
        r.addProperty("payNum2", rp.getAsJsonObject("pay_limit").get("2").getAsInt() - payoutsToday("2"));
        r.addProperty("tiXianTaDayNum", rp.get("tixian_base").getAsInt() + payoutsToday(null));
        for (String k : new String[]{"isVerifyCaptcha", "yzsm", "glGuiZeUrl", "ybGuiZeUrl", "sjtxSwitch", "sjtxToday"}) {
            r.add(k, rp.get(k));
        }
        return r;
    }

    /** The captcha stand-in's token is "<captchaId>.<nonce>", good once; a pass is kept for one withdraw. */
    private JsonElement verifyCaptcha(String validate, String captchaId) {
        boolean ok = validate != null && captchaId != null && !captchaId.isEmpty()
                && validate.startsWith(captchaId + ".") && fresh(validate);
        if (ok) rp().getAsJsonArray("captcha_passed").add(captchaId);
        JsonObject r = new JsonObject();
        r.addProperty("result", ok);
        return r;
    }

    /** One-click login: accessToken is Base64 of "<phone>|<token>"; the phone becomes the user's. */
    private JsonElement verifyOnePass(String token, String accessToken) {
        String[] pair = new String(Base64.getDecoder().decode(accessToken), StandardCharsets.UTF_8).split("\\|");
        if (pair.length != 2 || !pair[1].equals(token) || !fresh(token)) throw new ApiError(1, "一键验证失败");
        user().addProperty("phone", pair[0]);
        return new JsonPrimitive(pair[0]);
    }

    /** WeChat: a code from the auth stand-in ("wxcode-..."), once, for an access token of the WeChat user. */
    private JsonElement wechatToken(String code, String grantType) {
        if (!code.startsWith("wxcode-") || !"authorization_code".equals(grantType) || !fresh(code)) {
            throw new ApiError(40029, "invalid code");
        }
        String token = "wxat-" + UUID.randomUUID(), openid = rp().getAsJsonObject("wechat_user").get("openid").getAsString();
        // Tokens kept here never expire, unlike WeChat's, which stop working once expires_in
        // seconds have passed; codes here are likewise refused only on reuse, not after their
        // short lifetime.
        rp().getAsJsonObject("wechat_tokens").addProperty(token, openid);
        JsonObject r = new JsonObject();
        r.addProperty("access_token", token);
        r.addProperty("openid", openid);
        r.addProperty("expires_in", 7200);
        // This answer leaves out refresh_token and scope, which WeChat's token answer also
        // carries.
        return r;
    }

    private JsonElement wechatUser(String token, String openid) {
        JsonElement owner = rp().getAsJsonObject("wechat_tokens").get(token == null ? "" : token);
        if (owner == null || !owner.getAsString().equals(openid)) throw new ApiError(40001, "invalid access_token");
        return rp().get("wechat_user");
    }

    /** Binds a WeChat account the user authorised: one holding an access token (the given one, if any). */
    private JsonElement bindWechat(String openid, String token) {
        JsonObject tokens = rp().getAsJsonObject("wechat_tokens");
        boolean ok = openid != null && (token != null ? tokens.has(token) && tokens.get(token).getAsString().equals(openid)
                : tokens.entrySet().stream().anyMatch(e -> e.getValue().getAsString().equals(openid)));
        if (!ok) throw new ApiError(1, "微信授权无效");
        user().addProperty("wechat_openid", openid);
        return JsonNull.INSTANCE;
    }

    /** An Alipay auth string for the SDK, naming a target id that the binding must answer. */
    private JsonElement alipayAuthInfo() {
        String target = UUID.randomUUID().toString().replace("-", "");
        rp().getAsJsonArray("alipay_targets").add(target);
        JsonObject r = new JsonObject();
        r.addProperty("authStr", "apiname=com.alipay.account.auth&app_id=" + rp().get("alipay_app_id").getAsString()
                + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + target);
        return r;
    }

    /** The auth stand-in's code is "auth_<target id>" for a target issued here, good once. */
    private JsonElement bindAlipay(String userId, String authCode) {
        if (userId == null || !authCode.startsWith("auth_")
                || !rp().getAsJsonArray("alipay_targets").remove(new JsonPrimitive(authCode.substring(5)))) {
            throw new ApiError(1, "支付宝授权无效");
        }
        user().addProperty("alipay_user_id", userId);
        return JsonNull.INSTANCE;
    }

    /** Pays an option out after its gates; lowers the balance and counts the day's payout. */
    private JsonElement withdraw(Map<String, String> q) {
        String type = q.get("type");
        boolean gold = "1".equals(type);
        JsonObject option = null;
        for (JsonElement e : rp().getAsJsonArray(gold ? "gold_options" : "yb_options")) {
            if (e.getAsJsonObject().get(gold ? "withdrawId" : "id").getAsString().equals(q.get("withdrawId"))) {
                option = e.getAsJsonObject();
            }
        }
        if (option == null || (gold && !option.get("showMoney").getAsBoolean())) throw new ApiError(1, "该档位暂不可提现");
        if (payoutsToday(type) >= rp().getAsJsonObject("pay_limit").get(type).getAsInt()) {
            throw new ApiError(2, "今日付款次数超过限制，请明日再来！");
        }
        JsonObject user = user();
        if (option.get("isVerifyPhone").getAsInt() == 1 && user.get("phone").getAsString().isEmpty()) {
            throw new ApiError(3, "请先验证手机号");
        }
        String account = user.get("1".equals(q.get("withdrawMethod")) ? "wechat_openid" : "alipay_user_id").getAsString();
        if (account.isEmpty()) throw new ApiError(4, "请先绑定提现账户");
        String coin = gold ? "gold" : "yb";
        double money = option.get("money").getAsDouble();
        long cost = Math.round(money * rp().get(coin + "_rate").getAsDouble());
        if (user.get(coin).getAsLong() < cost) throw new ApiError(5, "余额不足");
        String captchaId = option.get("captchaId").getAsString();
        if (rp().get("isVerifyCaptcha").getAsBoolean() && !captchaId.isEmpty()
                && !rp().getAsJsonArray("captcha_passed").remove(new JsonPrimitive(captchaId))) {
            throw new ApiError(6, "请先完成安全验证");
        }
        user.addProperty(coin, user.get(coin).getAsLong() - cost);
        JsonObject payout = new JsonObject();
        payout.addProperty("date", LocalDate.now().toString());
        payout.addProperty("type", type);
        payout.addProperty("money", money);
        payout.addProperty("account", account);
        rp().getAsJsonArray("payouts").add(payout);
        return payout;
    }

    /**
     * A reward video's reward, once per transaction: WITHDRAW (1) reveals the locked option named in
     * extra, SJTX (3) credits a random amount of red-packet gold, once a day; both mark sjtxToday.
     */
    private JsonElement adReward(String transId, int reward, String extra) {
        if (transId == null || !fresh(transId)) throw new ApiError(409, "奖励已发放");
        if (reward == 1) {
            JsonObject option = null;
            for (JsonElement e : rp().getAsJsonArray("gold_options")) {
                if (e.getAsJsonObject().get("withdrawId").getAsString().equals(extra)) option = e.getAsJsonObject();
            }
            if (option == null || option.get("showMoney").getAsBoolean()) throw new ApiError(2, "该档位无需解锁");
            option.addProperty("showMoney", true);
        } else if (reward == 3) {
            if (rp().get("sjtxToday").getAsBoolean()) throw new ApiError(1, "今日已领取");
            JsonArray range = rp().getAsJsonArray("sjtx_gold");
            int lo = range.get(0).getAsInt();
            user().addProperty("gold", user().get("gold").getAsLong() + lo + new Random().nextInt(range.get(1).getAsInt() - lo + 1));
        } else {
            throw new ApiError(400, "no such reward: " + reward);
        }
        rp().addProperty("sjtxToday", true);
        return user().get("gold");
    }

    /** "Sends" a 6-digit code: kept here (sms_codes) until bind-phone checks it. */
    private JsonElement sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(1, "手机号格式错误");
        rp().getAsJsonObject("sms_codes").addProperty(phone, String.format(Locale.ROOT, "%06d", new Random().nextInt(1_000_000)));
        return JsonNull.INSTANCE;
    }

    private JsonElement bindPhone(String phone, String code) {
        JsonElement sent = rp().getAsJsonObject("sms_codes").get(phone == null ? "" : phone);
        if (sent == null || !sent.getAsString().equals(code)) throw new ApiError(2, "验证码错误");
        rp().getAsJsonObject("sms_codes").remove(phone);
        user().addProperty("phone", phone);
        return JsonNull.INSTANCE;
    }

    // ---- the nine-grid lottery: grids by id, draws picked by weight, caige red packets, payouts ----

    private JsonObject lot() {
        return state.getAsJsonObject("lottery");
    }

    /** The grid, the prizes that can come up (weight > 0) and the draws left; source "2" draws first. */
    private JsonElement lottery(Map<String, String> q) {
        String id = q.getOrDefault("id", "");
        JsonObject grid = lot().getAsJsonObject("grids").getAsJsonObject(id), r = new JsonObject();
        if (grid == null) throw new ApiError(404, "no such lottery");
        if ("2".equals(q.get("source"))) r.add("draw", lotteryDraw(id, grid));
        JsonArray prizes = new JsonArray();
        grid.getAsJsonArray("cells").forEach(c -> {
            if (c.getAsJsonObject().get("weight").getAsInt() > 0) prizes.add(c.getAsJsonObject().get("title"));
        });
        r.addProperty("jlspNum", grid.get("draws_left").getAsString());
        r.add("cjData", prizes);
        r.add("dataList", grid.get("cells"));
        return r;
    }

    /** Picks a cell by the weights and its amount in the cell's range; a gold/yuanbao cell gives a red packet. */
    private JsonObject lotteryDraw(String id, JsonObject grid) {
        int left = grid.get("draws_left").getAsInt(), total = 0, index = 0;
        if (left <= 0) throw new ApiError(1, "今日抽奖次数已用完");
        JsonArray cells = grid.getAsJsonArray("cells");
        for (JsonElement c : cells) total += c.getAsJsonObject().get("weight").getAsInt();
        Random random = new Random();
        for (int pick = random.nextInt(total); pick >= cells.get(index).getAsJsonObject().get("weight").getAsInt(); index++) {
            pick -= cells.get(index).getAsJsonObject().get("weight").getAsInt();
        }
        JsonObject cell = cells.get(index).getAsJsonObject(), user = user(), draw = new JsonObject(), withdraw = new JsonObject();
        grid.addProperty("draws_left", left - 1);
        BigDecimal money = BigDecimal.ZERO;
        if (cell.has("money")) {
            double lo = cell.getAsJsonArray("money").get(0).getAsDouble(), hi = cell.getAsJsonArray("money").get(1).getAsDouble();
            money = BigDecimal.valueOf(lo + random.nextDouble() * (hi - lo)).setScale(2, RoundingMode.HALF_UP);
        }
        if (cell.has("gold")) {
            JsonObject red = new JsonObject();
            red.addProperty("red_id", UUID.randomUUID().toString());
            red.add("gold", cell.get("gold"));
            red.add("yb", cell.get("yb"));
            lot().getAsJsonArray("reds").add(red);
        }
        String drawId = "draw-" + (lot().getAsJsonArray("draws").size() + 1);
        JsonObject record = new JsonObject();
        record.addProperty("id", drawId);
        record.addProperty("grid", id);
        record.addProperty("index", index);
        record.addProperty("money", money);
        lot().getAsJsonArray("draws").add(record);
        withdraw.addProperty("money", money.toPlainString());
        withdraw.addProperty("bindZfb", !user.get("alipay_user_id").getAsString().isEmpty());
        withdraw.addProperty("bindWx", !user.get("wechat_openid").getAsString().isEmpty());
        withdraw.addProperty("isVerifyCaptcha", grid.get("isVerifyCaptcha").getAsBoolean());
        withdraw.addProperty("isVerifyPhone", grid.get("isVerifyPhone").getAsBoolean() && user.get("phone").getAsString().isEmpty());
        withdraw.add("captchaId", grid.get("captchaId"));
        withdraw.add("verifyMode", grid.get("verifyMode"));
        withdraw.addProperty("withdrawId", drawId);
        withdraw.addProperty("type", id);
        draw.addProperty("index", index);
        draw.addProperty("red", cell.has("gold"));
        draw.add("withdraw", withdraw);
        return draw;
    }

    /** The newest red packet not yet taken. */
    private JsonElement lotteryRed() {
        JsonArray reds = lot().getAsJsonArray("reds");
        for (int i = reds.size() - 1; i >= 0; i--) {
            if (!reds.get(i).getAsJsonObject().has("taken")) return reds.get(i);
        }
        return JsonNull.INSTANCE;
    }

    /** Takes a red packet: its gold and yuanbao go to the user's balances. */
    private JsonElement saveLotteryRed(String redId) {
        for (JsonElement e : lot().getAsJsonArray("reds")) {
            JsonObject red = e.getAsJsonObject();
            if (!red.get("red_id").getAsString().equals(redId) || red.has("taken")) continue;
            red.addProperty("taken", LocalDate.now().toString());
            user().addProperty("gold", user().get("gold").getAsLong() + red.get("gold").getAsLong());
            user().addProperty("yb", user().get("yb").getAsLong() + red.get("yb").getAsLong());
            return JsonNull.INSTANCE;
        }
        throw new ApiError(1, "红包已领取");
    }

    /** Pays a draw's amount out, once, through the withdraw's gates: the phone, the account, the captcha. */
    private JsonElement lotteryWithdraw(Map<String, String> q) {
        JsonObject draw = null;
        for (JsonElement e : lot().getAsJsonArray("draws")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("id").getAsString().equals(q.get("newId")) && d.get("grid").getAsString().equals(q.get("newTypeId"))) draw = d;
        }
        if (draw == null || draw.has("paid") || draw.get("money").getAsDouble() <= 0
                || draw.get("money").getAsBigDecimal().compareTo(new BigDecimal(q.getOrDefault("value", "0"))) != 0) {
            throw new ApiError(1, "该奖励不可提现");
        }
        JsonObject grid = lot().getAsJsonObject("grids").getAsJsonObject(q.get("newTypeId")), user = user();
        if (grid.get("isVerifyPhone").getAsBoolean() && user.get("phone").getAsString().isEmpty()) {
            throw new ApiError(3, "请先验证手机号");
        }
        String account = user.get("1".equals(q.get("withdraw_type")) ? "wechat_openid" : "alipay_user_id").getAsString();
        if (account.isEmpty()) throw new ApiError(4, "请先绑定提现账户");
        if (grid.get("isVerifyCaptcha").getAsBoolean()
                && !rp().getAsJsonArray("captcha_passed").remove(grid.get("captchaId"))) {
            throw new ApiError(6, "请先完成安全验证");
        }
        draw.addProperty("paid", true);
        JsonObject payout = new JsonObject();
        payout.addProperty("date", LocalDate.now().toString());
        payout.addProperty("type", "lottery");
        payout.add("money", draw.get("money"));
        payout.addProperty("account", account);
        payout.addProperty("source", q.get("source"));
        rp().getAsJsonArray("payouts").add(payout);
        return payout;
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
