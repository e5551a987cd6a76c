package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The "data" object of one request, with lenient readers (the app sends numbers and strings alike). */
public class Req {

    public final String biz;
    public final JsonObject data;

    public Req(String biz, JsonObject data) {
        this.biz = biz;
        this.data = data == null ? new JsonObject() : data;
    }

    public boolean has(String k) {
        return !s(k).isEmpty();
    }

    public String s(String k) {
        JsonElement e = data.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    public int i(String k, int def) {
        try {
            return has(k) ? (int) Double.parseDouble(s(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double d(String k) {
        try {
            return Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value of a field the call cannot do without; a missing or empty one fails the call. */
    public String need(String k) {
        String v = s(k);
        if (v.isEmpty()) throw new Fail("缺少参数 " + k);
        return v;
    }

    /** Objects of a JSON array field (the app sends some arrays as JSON, some as JSON text). */
    public List<JsonObject> objects(String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = data.get(k);
        try {
            if (e != null && e.isJsonPrimitive()) e = Server.parse(e.getAsString());
        } catch (RuntimeException ex) {
            return out;
        }
        if (e != null && e.isJsonArray())
            for (JsonElement x : (JsonArray) e) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    /** Paging: page number (1-based) from page / pageNum / page_number. */
    public int page() {
        return Math.max(1, i("page", i("pageNum", i("page_number", 1))));
    }

    /** Page size from limit / pageSize / page_limit; everything when absent. */
    public int size() {
        return Math.max(1, i("limit", i("pageSize", i("page_limit", Integer.MAX_VALUE / 4))));
    }

    /** A failed call: answered with code "1" and this message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }
}
