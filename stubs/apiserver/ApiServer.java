// Stand-in for the app's backend and its upload host (neither can be reached here): a small HTTP
// server answering only the endpoints the app calls, over in-memory state seeded from seed.json.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {

    private static final String UPLOAD_DIR = "bid/";

    private final HttpServer server;
    private final String base;
    private final String accessId = "stand-in-access-id";
    private final byte[] secret = new byte[20];
    private final JSONObject seed;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> unions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    /** How long an upload policy stays valid; the upload host refuses a form sent after it expires. */
    public volatile long policySeconds = 1800;

    private static class User {
        int id;
        String mobile;
        List<JSONObject> personalBids = new ArrayList<>();
        List<JSONObject> companyBids = new ArrayList<>();
    }

    /** A request the server turns down; its message is shown to the user. */
    private static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        random.nextBytes(secret);
        InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json");
        seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8).replace("{host}", base),
                Feature.OrderedField);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code the SMS gateway sent to this number, or null. */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API stand-in server listening at " + server.base);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        if (route.startsWith("POST /upload/") || route.startsWith("GET /upload/")) {
            upload(ex, route.substring(route.indexOf("/upload/") + 8), body);
            return;
        }
        JSONObject in = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        JSONObject out = new JSONObject(true);
        try {
            Object data = api(ex, route, in);
            if (data == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            out.put("status", "ok");
            out.put("msg", "");
            out.put("data", data);
        } catch (Refusal r) {
            out.put("status", "res_err");
            out.put("msg", r.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Answers one API route with its data, or null for an unknown route. */
    private Object api(HttpExchange ex, String route, JSONObject in) {
        switch (route) {
            case "POST /api/public/send_sms": {
                String mobile = mobile(in.getString("mobile"));
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("SMS to " + mobile + ": your code is " + code);
                return "";
            }
            case "POST /api/Account/login": {
                String mobile = mobile(in.getString("mobile"));
                need(codes.containsKey(mobile), "请先获取验证码");
                need(codes.get(mobile).equals(in.getString("code")), "验证码错误");
                User user = users.get(mobile);
                if (user == null) {
                    user = new User();
                    user.id = nextUserId++;
                    user.mobile = mobile;
                    users.put(mobile, user);
                }
                String wid = in.getString("wid");
                if (wid != null && !wid.isEmpty()) {
                    unions.put(wid, user);
                }
                return newToken(user);
            }
            case "POST /api/Account/openinfo": {
                String unionId = in.getString("code");
                need(unionId != null && !unionId.isEmpty(), "微信授权失败");
                User user = unions.get(unionId);
                JSONObject data = new JSONObject(true);
                data.put("token", user == null ? "" : newToken(user));
                data.put("unionId", unionId);
                return data;
            }
            case "GET /api/Account/info": {
                User user = user(ex);
                JSONObject data = new JSONObject(true);
                data.put("id", user.id);
                data.put("mobile", user.mobile);
                data.put("nickName", "用户" + user.mobile.substring(7));
                data.put("avatar", "");
                return data;
            }
            case "GET /api/home/listHomeInfo": {
                JSONArray remaining = new JSONArray();
                JSONArray list = new JSONArray();
                for (Object o : seed.getJSONArray("teams")) {
                    JSONObject team = (JSONObject) o;
                    if (team.getIntValue("left") > 0) {
                        remaining.add(pick(team, "id", "name", "nTimes", "priceCompensateN", "priceWinBidding"));
                    }
                    JSONObject item = pick(team, "id", "header", "flagIcon", "teamType", "name", "priceWinBidding",
                            "priceCompensateN", "nTimes", "rate1", "left");
                    item.put("priceWinBidding", team.getString("priceWinBidding"));
                    list.add(item);
                }
                JSONObject data = new JSONObject(true);
                data.put("marqueeNotice", seed.getJSONArray("notices"));
                data.put("banners", seed.getJSONArray("banners"));
                data.put("remmanedTeams", remaining);
                data.put("listTeams", list);
                return data;
            }
            case "GET /api/home/teams":
                return seed.getJSONArray("doubleTeams");
            case "GET /api/ebay/info/": {
                String query = ex.getRequestURI().getQuery();
                JSONObject team = team(query == null ? null : query.replaceFirst("^(.*&)?id=([^&]*).*$", "$2"));
                JSONObject data = new JSONObject(true);
                data.put("baseInfo", pick(team, "id", "header", "teamType", "name", "rate1", "priceWinBidding",
                        "priceCompensate", "priceCompensateN", "nTimes", "intro", "left"));
                data.put("shows", team.getJSONArray("shows"));
                data.put("rateModel", team.getJSONObject("rateModel"));
                return data;
            }
            case "GET /public/oss/policyobj": {
                JSONObject policy = new JSONObject(true);
                policy.put("expiration", Instant.now().plusSeconds(policySeconds).toString());
                policy.put("dir", UPLOAD_DIR);
                JSONObject data = new JSONObject(true);
                data.put("accessid", accessId);
                data.put("policy", Base64.getEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8)));
                data.put("signature", sign(data.getString("policy")));
                data.put("dir", UPLOAD_DIR);
                data.put("host", base + "upload/");
                return data;
            }
            case "POST /api/ebay/upload_bid_new": {
                User user = user(ex);
                JSONObject team = team(in.getString("ebay_id"));
                need(team.getIntValue("left") > 0, "名额已满");
                filled(in, "bidNumber", "bidPassword", "bidUrl", "idUrl", "mobile", "compensateTimes");
                user.personalBids.add(personalBid(team, in.getString("bidNumber"), in.getString("bidUrl"),
                        in.getIntValue("compensateTimes"), false));
                team.put("left", team.getIntValue("left") - 1);
                return "";
            }
            case "POST /api/ebay/upload_doublebid": {
                User user = user(ex);
                JSONObject team = find(seed.getJSONArray("doubleTeams"), in.getString("ebay_id"));
                filled(in, "compensateTimes", "bidNumber1", "bidPassword1", "bidMobile1", "idUrl1", "bidUrl1",
                        "bidNumber2", "bidPassword2", "bidMobile2", "idUrl2", "bidUrl2");
                for (String n : new String[]{"1", "2"}) {
                    user.personalBids.add(personalBid(team, in.getString("bidNumber" + n), in.getString("bidUrl" + n),
                            in.getIntValue("compensateTimes"), true));
                }
                return "";
            }
            case "POST /api/ebay/upload_company_bid": {
                User user = user(ex);
                filled(in, "bidUrl");
                JSONObject prices = seed.getJSONObject("companyBid");
                JSONObject bid = new JSONObject(true);
                bid.put("bidNumber", "");
                bid.put("companyName", "");
                bid.put("companyId", "");
                bid.put("winPrice", prices.getIntValue("winPrice"));
                bid.put("compensatePrice", prices.getIntValue("compensatePrice"));
                bid.put("status", 0);
                bid.put("bidUrl", in.getString("bidUrl"));
                bid.put("statusStr", "审核中");
                user.companyBids.add(bid);
                return "";
            }
            case "GET /api/account/all_bid_info": {
                User user = user(ex);
                JSONObject data = new JSONObject(true);
                data.put("hasBids", !user.personalBids.isEmpty() || !user.companyBids.isEmpty());
                data.put("personalBidStatus", user.personalBids);
                data.put("companyBidStatus", user.companyBids);
                return data;
            }
            case "POST /api/account/cancel": {
                User user = user(ex);
                users.remove(user.mobile);
                tokens.values().removeIf(u -> u == user);
                unions.values().removeIf(u -> u == user);
                return "";
            }
            default:
                return null;
        }
    }

    /** The upload host: POST stores a signed form upload under its key, GET serves a stored file. */
    private void upload(HttpExchange ex, String key, byte[] body) throws IOException {
        if (ex.getRequestMethod().equals("GET")) {
            byte[] file = files.get(key);
            if (file == null) {
                send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                // Every stored file is served as image/jpeg whatever was uploaded, whereas OSS
                // returns the content type saved with the object.
                send(ex, 200, "image/jpeg", file);
            }
            return;
        }
        Map<String, byte[]> form = parts(body, ex.getRequestHeaders().getFirst("Content-Type"));
        String reason = null;
        String policy = text(form.get("policy"));
        if (policy == null || form.get("file") == null || form.get("key") == null) {
            reason = "missing form field";
        } else if (!accessId.equals(text(form.get("OSSAccessKeyId"))) || !sign(policy).equals(text(form.get("signature")))) {
            reason = "signature does not match";
        } else {
            JSONObject p = JSON.parseObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
            // Only the policy's expiration and a dir prefix on the key are checked here, whereas
            // OSS enforces the conditions list inside the policy.
            if (Instant.parse(p.getString("expiration")).isBefore(Instant.now())) {
                reason = "policy expired";
            } else if (!text(form.get("key")).startsWith(p.getString("dir"))) {
                reason = "key outside the policy's dir";
            }
        }
        if (reason != null) {
            // Refusals come back as plain-text 403 bodies with a short reason, whereas OSS answers
            // a failed form upload with an XML error document.
            send(ex, 403, "text/plain", reason.getBytes(StandardCharsets.UTF_8));
            return;
        }
        files.put(text(form.get("key")), form.get("file"));
        String status = text(form.get("success_action_status"));
        // Any success_action_status number is returned as given, whereas OSS honors only 200, 201
        // or 204 and falls back to 204 otherwise.
        send(ex, status == null ? 204 : Integer.parseInt(status), "text/plain", new byte[0]);
    }

    private JSONObject personalBid(JSONObject team, String bidNumber, String bidUrl, int compensateTimes, boolean doubleBid) {
        JSONObject bid = new JSONObject(true);
        bid.put("bidNumber", bidNumber);
        bid.put("ebayTeamName", team.getString("name"));
        bid.put("userIdentity", "");
        bid.put("hasDoubleBid", doubleBid);
        bid.put("bidWinPrice", team.getIntValue("priceWinBidding"));
        bid.put("bidCompensatePrice", team.getIntValue(compensateTimes == 1 ? "priceCompensate" : "priceCompensateN"));
        bid.put("compensateTimes", compensateTimes);
        bid.put("bidMonthContract", "");
        bid.put("status", 0);
        bid.put("bidUrl", bidUrl);
        bid.put("statusStr", "审核中");
        return bid;
    }

    private JSONObject team(String id) {
        return find(seed.getJSONArray("teams"), id);
    }

    private static JSONObject find(JSONArray teams, String id) {
        for (int i = 0; i < teams.size(); i++) {
            if (teams.getJSONObject(i).getString("id").equals(id)) {
                return teams.getJSONObject(i);
            }
        }
        throw new Refusal("队伍不存在");
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            to.put(key, from.get(key));
        }
        return to;
    }

    private User user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        User user = token == null ? null : tokens.get(token);
        need(user != null, "请先登录");
        return user;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    private static String mobile(String mobile) {
        need(mobile != null && mobile.matches("1\\d{10}"), "手机号码格式不正确");
        return mobile;
    }

    private static void filled(JSONObject in, String... keys) {
        for (String key : keys) {
            need(in.getString(key) != null && !in.getString(key).isEmpty(), "请填写完整信息");
        }
    }

    private static void need(boolean ok, String reason) {
        if (!ok) {
            throw new Refusal(reason);
        }
    }

    private String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits a multipart/form-data body into its parts by field name. */
    private static Map<String, byte[]> parts(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("; name=\"([^\"]*)\"");
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(data, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            Matcher m = name.matcher(new String(data, start, headEnd - start, StandardCharsets.UTF_8));
            if (m.find()) {
                parts.put(m.group(1), Arrays.copyOfRange(data, headEnd + 4, next));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
