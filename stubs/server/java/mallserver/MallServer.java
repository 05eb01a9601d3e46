package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the mall's server (not available here): the endpoints the app's screens call, on the
 * JDK's HTTP server, with state in memory seeded from stubs/server/seed.json. Every answer is the
 * envelope {code, message, content}; the HTTP status equals the code. Routes go by path alone (the
 * app's hosts differ), GET and POST alike, parameters from the query, a form, a multipart body or a
 * JSON object. Logged-in calls carry the token header that the login answers gave.
 *
 * Run alone: java ... mallserver.MallServer [port]
 */
public class MallServer {

    /** One endpoint: returns the envelope's content, or throws ApiException for a refusal. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> verified = new ConcurrentHashMap<>();
    private final Map<String, Object[]> files = new ConcurrentHashMap<>();
    private JsonObject db;

    private MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        reset();

        AccountApi.register(this);
        MineApi.register(this);
        YwyApi.register(this);
        GoodsApi.register(this);
        LiveApi.register(this);
        HomeApi.register(this);
    }

    public static MallServer start(int port) throws IOException {
        MallServer server = new MallServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        MallServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("mall server stand-in on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed: stored data, tokens, codes and files. */
    public synchronized void reset() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        smsCodes.clear();
        verified.clear();
        files.clear();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- state

    /** A top-level list of the stored data. */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** A top-level object of the stored data. */
    public synchronized JsonObject object(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonObject());
        }
        return db.getAsJsonObject(name);
    }

    /** The first row of a table whose field has the given value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public synchronized int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("id")) {
                max = Math.max(max, row.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    // ---- users and tokens

    /** A new token for a user: base64url of {"uid":..,"role":..}, a dot, then a random part. */
    public String issueToken(JsonObject user) {
        JsonObject claims = new JsonObject();
        claims.addProperty("uid", user.get("id").getAsInt());
        claims.addProperty("role", user.get("role").getAsString());
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8))
                + "." + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    /** The user the request's token belongs to, or null. */
    public JsonObject caller(Req req) {
        Integer uid = req.token == null ? null : tokens.get(req.token);
        return uid == null ? null : find("users", "id", uid);
    }

    /** The calling user; a refusal (401) without a valid token. */
    public JsonObject user(Req req) {
        JsonObject user = caller(req);
        if (user == null) {
            throw new ApiException(401, "请先登录");
        }
        return user;
    }

    /** The calling salesman; a refusal for anybody else. */
    public JsonObject salesman(Req req) {
        JsonObject user = user(req);
        if (!"salesman".equals(user.get("role").getAsString())) {
            throw new ApiException(400, "仅业务员可用");
        }
        return user;
    }

    // ---- SMS codes

    /** Makes, keeps and logs a 6-digit code for (mobile, type); it is never part of an answer. */
    public String sendCode(String mobile, int type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        System.out.println("[mall server] SMS code " + code + " for " + mobile + " (type " + type + ")");
        return code;
    }

    /** The code last sent to (mobile, type) and still unused, or null (for tests and the log). */
    public String lastCode(String mobile, int type) {
        String[] kept = smsCodes.get(mobile + "|" + type);
        return kept == null ? null : kept[0];
    }

    /** Checks a code for (mobile, type); a matching, unexpired code is used up. */
    public boolean useCode(String mobile, int type, String code) {
        String key = mobile + "|" + type;
        String[] kept = smsCodes.get(key);
        if (kept == null || !kept[0].equals(code) || Long.parseLong(kept[1]) < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** Marks (key) as verified for ten minutes, e.g. a phone whose code was checked. */
    public void markVerified(String key) {
        verified.put(key, System.currentTimeMillis() + 10 * 60 * 1000);
    }

    /** Whether (key) was verified and the mark has not expired; the mark is used up. */
    public boolean useVerified(String key) {
        Long until = verified.remove(key);
        return until != null && until >= System.currentTimeMillis();
    }

    // ---- files

    /** Keeps the bytes and answers the absolute url that serves them. */
    public String storeFile(Req req, String name, String contentType, byte[] bytes) {
        String id = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        files.put(id, new Object[]{contentType, bytes});
        return req.baseUrl + "/files/" + id + "/" + name;
    }

    /** A plain placeholder picture: a PNG square of one colour. */
    static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Whether the stored data names this picture path (e.g. "img/goods/1.png"). */
    private synchronized boolean names(String picture) {
        return db.toString().contains("\"" + picture + "\"");
    }

    // ---- paging

    /** One page of rows (pages from 1; a page number below 1 is 1, a size below 1 is 20). */
    public static JsonObject page(List<? extends JsonElement> rows, int pageNumber, int pageSize) {
        int size = pageSize < 1 ? 20 : pageSize;
        int number = Math.max(pageNumber, 1);
        int last = Math.max(1, (rows.size() + size - 1) / size);
        JsonArray data = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("current_page", number);
        page.addProperty("last_page", last);
        page.addProperty("total", rows.size());
        return page;
    }

    public static List<JsonElement> rows(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    // ---- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String host = exchange.getRequestHeaders().getFirst("Host");
        Req req = new Req(exchange.getRequestMethod(), path, "http://" + (host == null ? "127.0.0.1" : host));
        try {
            if (path.startsWith("/files/")) {
                serveFile(exchange, path);
                return;
            }
            // a picture path that the seed names: a placeholder in a colour of its own
            if (path.startsWith("/img/") && names(path.substring(1))) {
                send(exchange, "image/png", png(Color.getHSBColor((path.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.9f)));
                return;
            }
            req.token = exchange.getRequestHeaders().getFirst("token");
            readParams(exchange, req);
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new ApiException(404, "接口不存在: " + path);
            }
            Object content;
            synchronized (this) {
                content = handler.handle(req);
            }
            answer(exchange, 200, "success", content);
        } catch (ApiException e) {
            answer(exchange, e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            answer(exchange, 400, "请求出错: " + e, null);
        }
    }

    private void answer(HttpExchange exchange, int code, String message, Object content) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("content", content == null ? JsonNull.INSTANCE
                : content instanceof JsonElement ? (JsonElement) content : GSON.toJsonTree(content));
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        Object[] file = parts.length > 2 ? files.get(parts[2]) : null;
        send(exchange, file == null ? null : (String) file[0], file == null ? null : (byte[]) file[1]);
    }

    /** Answers the bytes with their type, or 404 for none. */
    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        if (body != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body == null ? new byte[0] : body);
        }
    }

    private static void readParams(HttpExchange exchange, Req req) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            readUrlEncoded(query, req);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/json")) {
            req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : req.json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        req.add(e.getKey(), e.getValue().getAsString());
                    } else if (e.getValue().isJsonArray()) {
                        for (JsonElement item : e.getValue().getAsJsonArray()) {
                            req.add(e.getKey(), item.isJsonPrimitive() ? item.getAsString() : item.toString());
                        }
                    }
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, req);
        } else {
            readUrlEncoded(new String(body, StandardCharsets.UTF_8), req);
        }
    }

    private static void readUrlEncoded(String text, Req req) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            req.add(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
