package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The server's state, all in memory: named tables of rows (users, posts, goods, orders...), named
 * sets of relations ("a>b" for follows, likes, favourites) and a config row. It starts from
 * seed.json (next to this class on the class path, else stubs/standin/server/seed.json under the
 * working folder).
 */
public class Store {

    private final Map<String, List<Row>> tables = new HashMap<>();
    private final Map<String, Set<String>> sets = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public Row config = new Row();
    private long nextId = 10000;

    public Store() {
        JsonElement seed = Server.parse(readSeed());
        if (seed == null || !seed.isJsonObject()) throw new IllegalStateException("seed.json missing or broken");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject().entrySet()) {
            Object v = java(e.getValue());
            if (v instanceof Row) config = (Row) v;
            else if (v instanceof List) for (Object o : (List<?>) v) if (o instanceof Row) t(e.getKey()).add((Row) o);
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                StringBuilder b = new StringBuilder();
                Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
                char[] buf = new char[8192];
                for (int n; (n = r.read(buf)) > 0; ) b.append(buf, 0, n);
                return b.toString();
            }
            return new String(Files.readAllBytes(new File("stubs/standin/server/seed.json").toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private static Object java(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Row r = new Row();
            for (Map.Entry<String, JsonElement> x : ((JsonObject) e).entrySet()) r.put(x.getKey(), java(x.getValue()));
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(java(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE ? (Object) (int) d : d;
        }
        return p.getAsString();
    }

    // ---- tables and relations ----

    public List<Row> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public Set<String> rel(String name) {
        return sets.computeIfAbsent(name, k -> new HashSet<>());
    }

    public boolean has(String rel, String a, String b) {
        return rel(rel).contains(a + ">" + b);
    }

    /** Adds or removes a relation; returns whether it holds afterwards. */
    public boolean put(String rel, String a, String b, boolean on) {
        if (on) rel(rel).add(a + ">" + b);
        else rel(rel).remove(a + ">" + b);
        return on;
    }

    /** Turns a relation over; returns whether it holds afterwards. */
    public boolean toggle(String rel, String a, String b) {
        return put(rel, a, b, !has(rel, a, b));
    }

    /** The b's that a is related to, or (reverse) the a's related to b. */
    public List<String> related(String rel, String x, boolean reverse) {
        List<String> out = new ArrayList<>();
        for (String p : rel(rel)) {
            String[] ab = p.split(">", 2);
            if ((reverse ? ab[1] : ab[0]).equals(x)) out.add(reverse ? ab[0] : ab[1]);
        }
        return out;
    }

    public int count(String rel, String x, boolean reverse) {
        return related(rel, x, reverse).size();
    }

    public Row find(String table, String key, String value) {
        for (Row r : t(table)) if (r.s(key).equals(value)) return r;
        return null;
    }

    /** The row or a failed call with the given message. */
    public Row get(String table, String key, String value, String missing) {
        Row r = find(table, key, value);
        if (r == null) throw new Req.Fail(missing);
        return r;
    }

    public List<Row> where(String table, Predicate<Row> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    public String id() {
        return String.valueOf(nextId++);
    }

    // ---- users ----

    public Row userOrNull(String id) {
        return id == null || id.isEmpty() ? null : find("users", "ccr_id", id);
    }

    /** The user a call acts for; an empty or unknown id fails the call. */
    public Row user(String id) {
        if (id == null || id.isEmpty()) throw new Req.Fail("请先登录");
        Row u = find("users", "ccr_id", id);
        if (u == null) throw new Req.Fail("用户不存在");
        return u;
    }

    public String name(String id) {
        Row u = userOrNull(id);
        return u == null ? "" : u.s("ccr_name");
    }

    public String avatar(String id) {
        Row u = userOrNull(id);
        return u == null ? "" : u.s("ccr_avatar");
    }

    /** Adds coins ("美酒币") to a user and writes the coin flow row; returns n. */
    public int coins(Row user, int n, String type, String source) {
        if (n == 0) return 0;
        user.add("power", n);
        t("coinFlows").add(0, Row.of("pof_id", id(), "pof_user_id", user.s("ccr_id"), "pof_value", String.valueOf(n),
                "pof_type", type, "pof_product_id", source, "pof_create_time", now(), "pof_stt", "1",
                "pof_invited_id", "", "pof_order_no", ""));
        return n;
    }

    /** Moves cash in a user's wallet and writes the wallet flow row. */
    public void cash(Row user, double amount, String type, String source) {
        user.put("cw_balance", round(user.d("cw_balance") + amount));
        t("walletFlows").add(0, Row.of("wf_cust_id", user.s("ccr_id"), "wf_price", String.valueOf(round(Math.abs(amount))),
                "wf_type", amount >= 0 ? "1" : "2", "wf_source_type", source, "wf_ret_type", type,
                "wf_create_time", now(), "wf_ret_trade_no", id()));
    }

    // ---- helpers ----

    public static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** The server's time format, as the app reads it: "yyyy-MM-dd HH:mm:ss.0" (it strips the ".0"). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".0";
    }

    public static String today() {
        return now().substring(0, 10);
    }

    /** Minutes since a now()-style time (0 when unreadable). */
    public static long minutesSince(String time) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return Math.max(0, (System.currentTimeMillis() - d.getTime()) / 60000);
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** One page of a list, per the page/limit fields the app sent. */
    public static <T> List<T> page(List<T> all, Req q) {
        int size = q.size();
        long from = (long) (q.page() - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    /** {"count": total, key: one page} */
    public static Row list(String key, List<?> all, Req q) {
        return Row.of("count", all.size(), key, page(all, q));
    }
}
