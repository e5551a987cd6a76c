package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.lanlafen.guojiutoutiao.net.DesEncrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the app's server: a small in-memory HTTP server on 127.0.0.1. It reads
 * POST /api?params=... exactly as RequestParams writes it (DES/ECB/PKCS5 with DesEncrypt.KEY, Base64;
 * the splash's getWord sends raw single-quoted JSON), dispatches on "biz" and answers
 * {"code","message","data"} in the field names of the app's entity classes, computed from the state
 * in {@link Store}. It also serves the upload path: GET /getUpToken, POST /upload?key=K (raw file
 * body) and GET /file/K, and the H5 pages the app's web views open, GET /page/... (NewsApi.page).
 */
public class Server {

    public interface Handler {
        Object handle(Req q);
    }

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>(); // GET /file/K; the area APIs may add static files
    private final Gson gson = new Gson();
    private HttpServer http;

    public Server() {
        UserApi.register(this, store);
        NewsApi.register(this, store);
        CircleApi.register(this, store);
        ShopApi.register(this, store);
        VideoApi.register(this, store);
        WalletApi.register(this, store);
    }

    void on(String biz, Handler h) {
        handlers.put(biz, h);
    }

    /** Starts on the given port (0 = any free one). */
    public synchronized Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + baseUrl());
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" (with the slash Retrofit wants). */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    // ---- test hooks ----

    /** The last SMS code made up for this phone number (null if none). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The version com.api.v1.app.ver.find answers; force "1" makes it a forced update. */
    public void setAppVersion(String ver, String force) {
        synchronized (store) {
            store.config.set("ver", ver).set("verForceUpdate", force);
        }
    }

    /** Every biz key served. */
    public Set<String> bizKeys() {
        return new TreeSet<>(handlers.keySet());
    }

    /** Runs one call as the app would send it (biz + data JSON) and returns the reply JSON. */
    public String call(String biz, String dataJson) {
        JsonElement d = dataJson == null ? null : parse(dataJson);
        return dispatch(biz, d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.endsWith("/getUpToken")) {
                out = "{\"token\":\"standin-upload-token\"}".getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/upload")) {
                String key = query.containsKey("key") ? query.get("key") : "f" + System.nanoTime();
                synchronized (files) {
                    files.put(key, body);
                }
                out = gson.toJson(Row.of("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(body))))
                        .getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/file/")) {
                synchronized (files) {
                    out = files.get(path.substring(6));
                }
                if (out == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                type = "application/octet-stream";
            } else if (path.startsWith("/page/")) {
                synchronized (store) {
                    out = NewsApi.page(store, path.substring(6)).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html; charset=utf-8";
            } else {
                String params = query.get("params");
                if (params == null) params = query(new String(body, StandardCharsets.UTF_8)).get("params");
                out = handleParams(params).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = reply("1", "服务器错误: " + e, null).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String handleParams(String params) {
        if (params == null || params.isEmpty()) return reply("1", "缺少 params", null);
        String json;
        if (params.trim().startsWith("{")) {
            json = params;
        } else {
            try {
                json = decrypt(params.replace(' ', '+'));
            } catch (Exception e) {
                return reply("1", "params 无法解密", null);
            }
        }
        JsonElement req = parse(json);
        if (req == null || !req.isJsonObject() || !req.getAsJsonObject().has("biz")) return reply("1", "params 不是 {biz,data}", null);
        JsonObject o = req.getAsJsonObject();
        JsonElement d = o.get("data");
        return dispatch(o.get("biz").getAsString(), d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject());
    }

    private String dispatch(String biz, JsonObject data) {
        Handler h = handlers.get(biz);
        if (Boolean.getBoolean("standin.server.verbose")) log(biz + " " + data);
        if (h == null) {
            log("unknown biz " + biz);
            return reply("1", "未知接口 " + biz, null);
        }
        try {
            Object result;
            synchronized (store) {
                result = h.handle(new Req(biz, data));
            }
            return reply("0", "成功", result == null ? new Row() : result);
        } catch (Req.Fail f) {
            log(biz + " -> " + f.getMessage());
            return reply("1", f.getMessage(), null);
        }
    }

    private String reply(String code, String message, Object data) {
        Row r = Row.of("code", code, "message", message);
        if (data != null) r.put("data", data);
        return gson.toJson(r);
    }

    static String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(DesEncrypt.KEY.getBytes(StandardCharsets.UTF_8))));
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** Lenient JSON (single quotes and the like); null when it is not JSON at all. */
    static JsonElement parse(String json) {
        try {
            JsonReader r = new JsonReader(new StringReader(json));
            r.setLenient(true);
            return new JsonParser().parse(r);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            try {
                m.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static void log(String s) {
        System.out.println("[server] " + s);
    }
}
