/*
 * Stand-in for the app's backend, its report host and the risk server (servers that can't be had):
 * one small HTTP server on 127.0.0.1 that the start and the tests run in-process. It answers from its
 * own state and settings: the ad config, users by device id and their tokens, red points, integral
 * activities, risk scores per account, and every request it received.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    /** A signed-in user; the red points count what is new for the user. */
    public static class User {
        public String userId, uid, regTime, name, telephone = "", token;
        public int integral, activity;
        public transient int newRanks, newReplies;
    }

    /** One request: its path, with the host's prefix, and its form or JSON fields. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    // settings
    public int configCode = 1;
    public Map<String, Object> adConfig = new HashMap<>(Map.of("open", true, "insertion_time", 30, "riskInterval", 0, "riskScore", 600));
    public boolean failConfig, rejectLogin;
    public int riskCode = 1;
    public Integer newAccountRiskScore = 100;
    public final Map<String, Integer> integralActivities = new HashMap<>(Map.of("sign_in", 20));
    public final Map<String, Object> commonConfig = new HashMap<>(Map.of("notice", "welcome"));
    public final List<Object> waterfallFlowGroups = new ArrayList<>(List.of(Map.of("id", 1, "name", "skins")));
    // state
    public final Map<String, User> usersByDevice = new LinkedHashMap<>();
    public final Map<String, Integer> riskScores = new HashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final Gson gson = new Gson();

    public Backend() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The fields of each request whose path ends with the given one. */
    public List<Map<String, String>> calls(String path) {
        List<Map<String, String>> calls = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.endsWith(path)) {
                calls.add(request.params);
            }
        }
        return calls;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        if (body.startsWith("{")) {
            Map<String, Object> json = gson.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
            json.forEach((key, value) -> params.put(key, value instanceof Double && (Double) value % 1 == 0 ? String.valueOf(((Double) value).intValue()) : String.valueOf(value)));
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String path = exchange.getRequestURI().getPath();
        requests.add(new Request(path, params));
        Object reply = answer(path.substring(path.indexOf('/', 1) + 1), params);
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 500 : 200, reply == null ? -1 : bytes.length);
        if (reply != null) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    private Object answer(String path, Map<String, String> params) {
        User user = null;
        for (User u : usersByDevice.values()) {
            if (u.token.equals(params.get("token"))) {
                user = u;
            }
        }
        switch (path) {
            case "config/showNewAd3":
                if (failConfig) {
                    return null;
                }
                Map<String, Object> config = new HashMap<>(Map.of("code", configCode));
                config.put("data", adConfig);
                return config;
            case "app/appLogin":
                String deviceId = params.get("deviceId");
                if (rejectLogin || deviceId == null) {
                    return Map.of("resultCode", 0);
                }
                return result(usersByDevice.computeIfAbsent(deviceId, id -> register()));
            case "exchange/hasTowerCount":
                return user == null ? Map.of("resultCode", 0) : result(user.newRanks);
            case "exchange/hasReplyInfo":
                return user == null ? Map.of("resultCode", 0) : result(user.newReplies);
            case "integral/finish":
                Integer points = integralActivities.get(params.get("integralActivityId"));
                if (user == null || points == null) {
                    return Map.of("resultCode", 0);
                }
                user.integral += points;
                return result(user.integral);
            case "config/commonConfig":
                return result(commonConfig);
            case "config/waterfallFlowGroup":
                return result(waterfallFlowGroups);
            case "risk/verifyNew":
                Integer score = riskScores.computeIfAbsent(params.get("account_id"), id -> newAccountRiskScore);
                Map<String, Object> risk = new HashMap<>(Map.of("resultCode", riskCode));
                risk.put("score", score);
                return risk;
            case "appStore/bindPlatform":
            case "appStore/retainedNextDay":
            case "bindPlatformInfo":
            case "csj/activation":
            case "ks/apiReport":
            case "tt/apiReport":
                return Map.of("resultCode", 1);
            default:
                return null;
        }
    }

    private User register() {
        User user = new User();
        user.userId = String.valueOf(usersByDevice.size() + 1);
        user.uid = "u" + user.userId;
        user.name = "tourist" + user.userId;
        user.regTime = String.valueOf(System.currentTimeMillis() / 1000);
        user.token = UUID.randomUUID().toString();
        return user;
    }

    private static Map<String, Object> result(Object body) {
        return Map.of("resultCode", 1, "resultBody", body);
    }
}
