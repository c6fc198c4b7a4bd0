/*
 * Stand-in for the app's HTTP API server (the real one cannot be had): every call of
 * com.app.skz.http.HttpService under /index.php/sztapp/, answered from its own state, seeded from
 * seed.json beside it. It is also the SMS gateway (codes are printed and kept for lastSmsCode) and
 * the billing side (an order turns paid only through markPaid, which only a test calls). Files it
 * keeps or makes are served under /files/. Plain JDK HttpServer and Gson, on 127.0.0.1.
 */
package skzapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {

    private static final int PAGE = 10;

    private final HttpServer server;
    private final String origin;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> randomCodes = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;
    /** The msg of the reply being made. */
    private String message;

    /** Thrown to answer with a status other than 1. */
    private static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static ApiServer start() throws IOException {
        return new ApiServer();
    }

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"/files/", "\"" + origin + "/files/");
            seed = new JsonParser().parse(text).getAsJsonObject();
        }
        JsonObject account = seed.getAsJsonObject("account").deepCopy();
        account.addProperty("id", String.valueOf(nextId++));
        users.put(account.get("id").getAsString(), account);
        server.createContext("/index.php/sztapp/", this::api);
        server.createContext("/files/", this::file);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The value for Const.Config.base. */
    public String base() {
        return origin + "/index.php/sztapp/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS gateway's side: the latest code sent to that mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        String[] sms = smsCodes.get(mobile);
        return sms == null ? null : sms[0];
    }

    /** The billing side: marks an order paid. Nothing the app sends can do this. */
    public synchronized void markPaid(String orderSn) {
        for (JsonObject order : orders) {
            if (order.get("order_sn").getAsString().equals(orderSn)) {
                order.addProperty("order_status", 1);
            }
        }
    }

    // ------------------------------------------------------------------ transport

    private void api(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/index.php/sztapp/".length()).toLowerCase();
        JsonObject reply = new JsonObject();
        try {
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            readBody(exchange, params, parts);
            synchronized (this) {
                message = "操作成功";
                JsonElement data = handle(call, params, parts);
                reply.addProperty("status", 1);
                reply.addProperty("msg", message);
                reply.add("data", data);
            }
        } catch (Refused e) {
            reply.addProperty("status", e.status);
            reply.addProperty("msg", e.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] body;
        synchronized (this) {
            body = files.get(name);
        }
        String type = "application/octet-stream";
        if (body == null && name.endsWith(".png")) {
            body = png();
            type = "image/png";
        } else if (body == null && name.endsWith(".html")) {
            body = "<html><body><h3>在线咨询</h3></body></html>".getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (body == null) {
            body = ("placeholder " + name).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, 200, type, body);
    }

    /** A one-pixel grey PNG for the pictures the seed names. */
    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            z.write(new byte[]{0, (byte) 0xcc, (byte) 0xcc, (byte) 0xcc});
        }
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] typeAndData = (type + new String(data, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        d.write(typeAndData);
        CRC32 crc = new CRC32();
        crc.update(typeAndData);
        d.writeInt((int) crc.getValue());
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> parts) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                if (headers.contains("filename=")) {
                    parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    // ------------------------------------------------------------------ calls

    private JsonElement handle(String call, Map<String, String> p, Map<String, byte[]> parts) {
        switch (call) {
            case "user/tosetrandom": {
                String mobile = required(p, "mobile", "请输入手机号");
                String code = Long.toHexString(random.nextLong());
                randomCodes.put(mobile, code);
                return object("randomCode", code);
            }
            case "user/send_smsext": {
                String mobile = required(p, "mobile", "请输入手机号");
                if (!randomCodes.containsKey(mobile) || !randomCodes.get(mobile).equals(p.get("randomCode"))) {
                    throw new Refused(0, "验证失败，请重新获取");
                }
                randomCodes.remove(mobile);
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
                System.out.println("[SMS gateway] " + mobile + " <- " + code);
                message = "验证码已发送至" + mobile;
                return null;
            }
            case "user/mobile_login": {
                String mobile = required(p, "mobile", "请输入手机号");
                String[] sms = smsCodes.get(mobile);
                if (sms == null || Long.parseLong(sms[1]) < System.currentTimeMillis() || !sms[0].equals(p.get("verification_code"))) {
                    throw new Refused(0, "验证码错误");
                }
                smsCodes.remove(mobile);
                JsonObject user = find(users.values(), u -> mobile.equals(str(u, "mobile")));
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("id", String.valueOf(nextId++));
                    user.addProperty("name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                    user.addProperty("mobile", mobile);
                    user.addProperty("head_pic", "");
                    user.addProperty("personal_signature", "");
                    users.put(str(user, "id"), user);
                }
                return login(user);
            }
            case "user/account_login": {
                String name = required(p, "name", "请输入账号");
                JsonObject user = find(users.values(), u -> (name.equals(str(u, "name")) || name.equals(str(u, "mobile")))
                        && u.has("password") && str(u, "password").equals(p.get("password")));
                if (user == null) {
                    throw new Refused(0, "账号或密码错误");
                }
                return login(user);
            }
            case "user/login_out":
                user(p);
                tokens.remove(p.get("token"));
                message = "退出成功";
                return null;
            case "usercenter/index": {
                JsonObject user = user(p);
                JsonObject out = new JsonObject();
                for (String key : new String[]{"name", "head_pic", "personal_signature", "mobile"}) {
                    out.addProperty(key, str(user, key));
                }
                return out;
            }
            case "usercenter/set_uname":
                user(p).addProperty("name", required(p, "name", "昵称不能为空"));
                return null;
            case "usercenter/set_personal_signature":
                user(p).addProperty("personal_signature", required(p, "personal_signature", "签名不能为空"));
                return null;
            case "usercenter/change_headpic": {
                JsonObject user = user(p);
                byte[] image = parts.get("head_pic");
                if (image == null || image.length == 0) {
                    throw new Refused(0, "请选择头像");
                }
                String name = "avatar-" + str(user, "id") + "-" + (nextId++) + ".png";
                files.put(name, image);
                user.addProperty("head_pic", origin + "/files/" + name);
                return null;
            }
            case "usercenter/about_ours":
                return seed.get("about");
            case "usercenter/feedback": {
                JsonObject user = user(p);
                feedback.add(new String[]{str(user, "id"), required(p, "content", "反馈内容不能为空")});
                message = "感谢您的反馈";
                return null;
            }
            case "index/index":
                return home(p);
            case "index/online_consultation":
                return object("link", seed.get("consultation").getAsString());
            case "index/appversion":
                return seed.get("version");
            case "course/cateall":
                user(p);
                return seed.get("categories");
            case "course/setcate": {
                JsonObject user = user(p);
                JsonObject exam = exam(p.get("szt_third_id"));
                if (exam == null) {
                    throw new Refused(0, "没有该考试");
                }
                user.addProperty("szt_third_id", str(exam, "id"));
                user.addProperty("szt_third_name", str(exam, "name"));
                return null;
            }
            case "course/classlist": {
                user(p);
                String examId = p.get("examId");
                return page(filter(seed.getAsJsonArray("classes"), c -> str(c, "examId").equals(examId)), p.get("page"), c -> {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "name", "image", "studyNum", "price"}) {
                        row.add(key, c.get(key));
                    }
                    return row;
                });
            }
            case "course/classdetail": {
                JsonObject user = user(p);
                JsonObject course = find(seed.getAsJsonArray("classes"), c -> str(c, "id").equals(p.get("classId")));
                if (course == null) {
                    throw new Refused(0, "课程不存在");
                }
                JsonObject out = course.deepCopy();
                stripVideos(out);
                out.addProperty("is_buy", paid(user, 1, str(course, "id")) ? 1 : 0);
                return out;
            }
            case "course/play": {
                JsonObject user = user(p);
                String chapterId = p.get("chapterId");
                for (JsonElement c : seed.getAsJsonArray("classes")) {
                    JsonObject chapter = findNode(c.getAsJsonObject().getAsJsonArray("sectionList"),
                            node -> str(node, "id").equals(chapterId) && node.has("video"));
                    if (chapter != null) {
                        if (!paid(user, 1, str(c.getAsJsonObject(), "id"))) {
                            throw new Refused(0, "请先报名该课程后观看");
                        }
                        return chapter.get("video");
                    }
                }
                throw new Refused(0, "章节不存在");
            }
            case "tiku/sectiontypelist":
                user(p);
                return tiku(p.get("courseId")).get("sectionTypes");
            case "tiku/sectionlist": {
                JsonObject user = user(p);
                String courseId = p.get("courseId");
                boolean bought = paid(user, 2, courseId);
                JsonArray out = new JsonArray();
                for (JsonElement s : tiku(courseId).getAsJsonArray("sections")) {
                    if (str(s.getAsJsonObject(), "sectionTypeId").equals(p.get("sectionTypeId"))) {
                        out.add(sectionRow(user, s.getAsJsonObject(), bought));
                    }
                }
                return out;
            }
            case "tiku/subjectlist": {
                JsonObject user = user(p);
                String courseId = p.get("courseId");
                if (!paid(user, 2, courseId)) {
                    throw new Refused(0, "请购买后查看");
                }
                String sectionId = p.get("sectionTypeId");
                JsonObject section = findNode(tiku(courseId).getAsJsonArray("sections"), node -> str(node, "id").equals(sectionId));
                if (section == null) {
                    throw new Refused(0, "章节不存在");
                }
                return numbered(user, questions(section));
            }
            case "tiku/dorecord": {
                JsonObject user = user(p);
                JsonObject record = new JsonObject();
                for (String key : new String[]{"courseId", "question_id", "istrue", "askAnswer", "exam_id", "exam_name"}) {
                    record.addProperty(key, p.get(key));
                }
                records.computeIfAbsent(str(user, "id"), k -> new LinkedHashMap<>()).put(required(p, "question_id", "缺少试题"), record);
                return null;
            }
            case "tiku/hand_paper": {
                JsonObject user = user(p);
                int written = 0;
                int wrong = 0;
                for (JsonObject r : records.getOrDefault(str(user, "id"), new HashMap<>()).values()) {
                    if (str(r, "courseId").equals(p.get("courseId"))) {
                        written++;
                        wrong += "2".equals(str(r, "istrue")) ? 1 : 0;
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("write_count", written);
                out.addProperty("error_count", wrong);
                out.addProperty("right_percent", written == 0 ? 0 : (written - wrong) * 100 / written);
                return out;
            }
            case "tiku/collectionst": {
                JsonObject user = user(p);
                JsonObject mark = new JsonObject();
                for (String key : new String[]{"courseId", "question_id", "exam_id", "exam_name"}) {
                    mark.addProperty(key, p.get(key));
                }
                collections.computeIfAbsent(str(user, "id"), k -> new LinkedHashMap<>()).put(required(p, "question_id", "缺少试题"), mark);
                return null;
            }
            case "tiku/cancelcollection":
                collections.getOrDefault(str(user(p), "id"), new HashMap<>()).remove(p.get("question_id"));
                return null;
            case "tiku/mycollectionsj":
                return papers(marks(collections, user(p), p.get("courseId")), p.get("page"));
            case "tiku/mywrongsj":
                return papers(wrong(user(p), p.get("courseId")), p.get("page"));
            case "tiku/mycollectionst": {
                JsonObject user = user(p);
                return object("list", paperQuestions(user, marks(collections, user, p.get("courseId")), p));
            }
            case "tiku/mywrongst": {
                JsonObject user = user(p);
                return object("list", paperQuestions(user, wrong(user, p.get("courseId")), p));
            }
            case "sztorder/buy": {
                JsonObject user = user(p);
                int type = "1".equals(p.get("orderType")) ? 1 : "2".equals(p.get("orderType")) ? 2 : 0;
                JsonObject source = type == 1 ? find(seed.getAsJsonArray("classes"), c -> str(c, "id").equals(p.get("sourceId")))
                        : type == 2 ? subject(p.get("sourceId")) : null;
                if (source == null) {
                    throw new Refused(0, "商品不存在");
                }
                JsonObject order = new JsonObject();
                order.addProperty("order_sn", "SKZ" + System.currentTimeMillis() + (nextId++));
                order.addProperty("user", str(user, "id"));
                order.addProperty("order_type", type);
                order.addProperty("order_status", 2);
                order.addProperty("sourceId", str(source, "id"));
                order.addProperty("order_price", str(source, "price"));
                order.addProperty("sourceName", str(source, "name"));
                order.addProperty("sourceImg", source.has("image") ? str(source, "image") : origin + "/files/tiku.png");
                order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.add(order);
                return payment(order, p.get("pay_type"));
            }
            case "sztorder/order_buy": {
                JsonObject order = order(user(p), p.get("order_sn"));
                if (order.get("order_status").getAsInt() == 1) {
                    throw new Refused(0, "订单已支付");
                }
                return payment(order, p.get("pay_type"));
            }
            case "sztorder/order_list": {
                JsonObject user = user(p);
                String status = p.get("order_status");
                List<JsonObject> mine = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject o = orders.get(i);
                    if (str(o, "user").equals(str(user, "id")) && (status == null || str(o, "order_status").equals(status))) {
                        mine.add(o);
                    }
                }
                return page(mine, p.get("pageNum"), o -> {
                    JsonObject row = o.deepCopy();
                    row.remove("user");
                    return row;
                });
            }
            case "sztorder/delete":
                orders.remove(order(user(p), p.get("order_sn")));
                return null;
            case "tiku/subjectpayback": {
                JsonObject order = order(user(p), p.get("order_sn"));
                if (order.get("order_status").getAsInt() != 1) {
                    throw new Refused(0, "订单未支付");
                }
                return null;
            }
            default:
                throw new Refused(0, "未知接口 " + call);
        }
    }

    // ------------------------------------------------------------------ users and orders

    private JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "id"));
        JsonObject out = new JsonObject();
        out.addProperty("student_id", str(user, "id"));
        out.addProperty("token", token);
        return out;
    }

    /** The user of a live student_id and token pair, else status 6. */
    private JsonObject user(Map<String, String> p) {
        String id = tokens.get(String.valueOf(p.get("token")));
        if (id == null || !id.equals(p.get("student_id"))) {
            throw new Refused(6, "登录已失效，请重新登录");
        }
        return users.get(id);
    }

    private boolean paid(JsonObject user, int type, String sourceId) {
        return find(orders, o -> str(o, "user").equals(str(user, "id")) && o.get("order_type").getAsInt() == type
                && str(o, "sourceId").equals(sourceId) && o.get("order_status").getAsInt() == 1) != null;
    }

    private JsonObject order(JsonObject user, String sn) {
        JsonObject order = find(orders, o -> str(o, "order_sn").equals(sn) && str(o, "user").equals(str(user, "id")));
        if (order == null) {
            throw new Refused(0, "订单不存在");
        }
        return order;
    }

    /** The payment request for Alipay (1) or WeChat (2); nothing here marks the order paid. */
    private JsonObject payment(JsonObject order, String payType) {
        String sn = str(order, "order_sn");
        JsonObject out = object("order_sn", sn);
        if ("2".equals(payType)) {
            String nonce = Long.toHexString(random.nextLong());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + sn;
            out.addProperty("appid", "wx-skz-stand-in");
            out.addProperty("partnerid", "skz-partner");
            out.addProperty("prepayid", prepay);
            out.addProperty("noncestr", nonce);
            out.addProperty("timestamp", time);
            // WeChat Pay's MD5 sign hashes these sorted fields with the merchant key appended as
            // &key= and gives upper-case hex. This one hashes the fields alone and gives lower
            // case.
            out.addProperty("sign", md5("appid=wx-skz-stand-in&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=skz-partner&prepayid=" + prepay + "&timestamp=" + time));
        } else {
            String biz = "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + str(order, "order_price") + "\",\"subject\":\"" + str(order, "sourceName") + "\"}";
            String request = "app_id=skz-stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz;
            // Alipay signs the order string with RSA or RSA2, names the scheme in sign_type and
            // URL-encodes the values. Here the sign is an MD5 of the raw string, with no
            // sign_type.
            out.addProperty("response", request + "&sign=" + md5(request));
        }
        return out;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ catalogue

    private JsonObject home(Map<String, String> p) {
        JsonObject user = user(p);
        JsonObject exam = exam(p.get("szt_third_id"));
        if (exam == null && user.has("szt_third_id")) {
            exam = exam(str(user, "szt_third_id"));
        }
        if (exam == null) {
            exam = exams().get(0);
        }
        JsonObject out = new JsonObject();
        out.add("banner", seed.get("banners"));
        JsonArray quick = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            JsonObject row = new JsonObject();
            row.add("szt_first_id", c.getAsJsonObject().get("id"));
            row.add("name", c.getAsJsonObject().get("name"));
            row.add("icon", c.getAsJsonObject().get("icon"));
            quick.add(row);
        }
        out.add("quick", quick);
        JsonObject cate = new JsonObject();
        cate.addProperty("szt_third_id", str(exam, "id"));
        cate.addProperty("szt_third_name", str(exam, "name"));
        out.add("cate", cate);
        JsonArray course = new JsonArray();
        String examId = str(exam, "id");
        for (JsonObject c : filter(seed.getAsJsonArray("classes"), c -> str(c, "examId").equals(examId))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "image"}) {
                row.add(key, c.get(key));
            }
            course.add(row);
        }
        out.add("course", course);
        return out;
    }

    /** Every third-level exam of the category tree. */
    private List<JsonObject> exams() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement first : seed.getAsJsonArray("categories")) {
            for (JsonElement group : first.getAsJsonObject().getAsJsonArray("child")) {
                for (JsonElement exam : group.getAsJsonObject().getAsJsonArray("child")) {
                    out.add(exam.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private JsonObject exam(String id) {
        return find(exams(), e -> str(e, "id").equals(id));
    }

    private JsonObject subject(String id) {
        for (JsonObject exam : exams()) {
            JsonObject subject = find(exam.getAsJsonArray("child"), s -> str(s, "id").equals(id));
            if (subject != null) {
                return subject;
            }
        }
        return null;
    }

    private static void stripVideos(JsonObject node) {
        node.remove("video");
        for (String key : new String[]{"sectionList", "child"}) {
            if (node.has(key)) {
                for (JsonElement e : node.getAsJsonArray(key)) {
                    stripVideos(e.getAsJsonObject());
                }
            }
        }
    }

    /** The first node, depth first through "child", that matches. */
    private static JsonObject findNode(JsonArray nodes, Predicate<JsonObject> match) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (match.test(node)) {
                return node;
            }
            JsonObject inner = node.has("child") ? findNode(node.getAsJsonArray("child"), match) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }


    // ------------------------------------------------------------------ question bank

    private JsonObject tiku(String courseId) {
        JsonObject all = seed.getAsJsonObject("tiku");
        if (all.has(String.valueOf(courseId))) {
            return all.getAsJsonObject(courseId);
        }
        JsonObject empty = new JsonObject();
        empty.add("sectionTypes", new JsonArray());
        empty.add("sections", new JsonArray());
        return empty;
    }


    /** The questions of a section and of its sub-sections. */
    private static List<JsonObject> questions(JsonObject section) {
        List<JsonObject> out = new ArrayList<>();
        if (section.has("questions")) {
            for (JsonElement q : section.getAsJsonArray("questions")) {
                out.add(q.getAsJsonObject());
            }
        }
        if (section.has("child")) {
            for (JsonElement c : section.getAsJsonArray("child")) {
                out.addAll(questions(c.getAsJsonObject()));
            }
        }
        return out;
    }

    private JsonObject sectionRow(JsonObject user, JsonObject section, boolean bought) {
        Map<String, JsonObject> mine = records.getOrDefault(str(user, "id"), new HashMap<>());
        List<JsonObject> questions = questions(section);
        int written = 0;
        for (JsonObject q : questions) {
            written += mine.containsKey(str(q, "id")) ? 1 : 0;
        }
        JsonObject row = new JsonObject();
        row.add("id", section.get("id"));
        row.add("name", section.get("name"));
        row.addProperty("total", questions.size());
        row.addProperty("writed_count", written);
        row.addProperty("isSub", section.has("child") ? 1 : 0);
        row.addProperty("is_buy", bought ? 1 : 0);
        row.add("exam_id", section.get("id"));
        row.add("exam_name", section.get("name"));
        JsonArray child = new JsonArray();
        if (section.has("child")) {
            for (JsonElement c : section.getAsJsonArray("child")) {
                child.add(sectionRow(user, c.getAsJsonObject(), bought));
            }
        }
        row.add("child", child);
        return row;
    }

    /** Copies numbered from 1, with the user's collect mark (1 collected, 0 not). */
    private JsonArray numbered(JsonObject user, List<JsonObject> questions) {
        Map<String, JsonObject> marked = collections.getOrDefault(str(user, "id"), new HashMap<>());
        JsonArray out = new JsonArray();
        for (JsonObject q : questions) {
            JsonObject row = q.deepCopy();
            row.addProperty("number", out.size() + 1);
            row.addProperty("is_collect", marked.containsKey(str(q, "id")) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    private static List<JsonObject> marks(Map<String, Map<String, JsonObject>> all, JsonObject user, String courseId) {
        return filter(all.getOrDefault(str(user, "id"), new HashMap<>()).values(), m -> str(m, "courseId").equals(courseId));
    }

    private List<JsonObject> wrong(JsonObject user, String courseId) {
        return filter(marks(records, user, courseId), r -> "2".equals(str(r, "istrue")));
    }

    /** The papers {exam_id, exam_name} that hold the marked questions, paged. */
    private JsonObject papers(List<JsonObject> marks, String page) {
        Map<String, JsonObject> papers = new LinkedHashMap<>();
        for (JsonObject m : marks) {
            papers.computeIfAbsent(str(m, "exam_name"), k -> {
                JsonObject paper = new JsonObject();
                paper.add("exam_id", m.get("exam_id"));
                paper.add("exam_name", m.get("exam_name"));
                return paper;
            });
        }
        return page(new ArrayList<>(papers.values()), page, x -> x);
    }

    private JsonArray paperQuestions(JsonObject user, List<JsonObject> marks, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : marks) {
            if (str(m, "exam_name").equals(p.get("exam_name"))) {
                JsonObject q = find(questions(wholeSubject(p.get("courseId"))), x -> str(x, "id").equals(str(m, "question_id")));
                if (q != null) {
                    out.add(q);
                }
            }
        }
        return numbered(user, out);
    }

    private JsonObject wholeSubject(String courseId) {
        JsonObject all = new JsonObject();
        all.add("child", tiku(courseId).getAsJsonArray("sections"));
        return all;
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject page(List<JsonObject> rows, String page, Function<JsonObject, JsonObject> row) {
        int n = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray list = new JsonArray();
        for (int i = (n - 1) * PAGE; i < Math.min(rows.size(), n * PAGE); i++) {
            list.add(row.apply(rows.get(i)));
        }
        return object("list", list);
    }

    private static <T extends Iterable<? extends JsonElement>> List<JsonObject> filter(T items, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static <T extends Iterable<? extends JsonElement>> JsonObject find(T items, Predicate<JsonObject> test) {
        List<JsonObject> found = filter(items, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    private static String required(Map<String, String> p, String key, String msg) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused(0, msg);
        }
        return value;
    }
}
