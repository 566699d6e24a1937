package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory data of the stand-in server: named collections of JSON objects with auto ids,
 * loaded from seed.json. Every record carries a string "id" unique over all collections.
 */
public class Store {
    final Map<String, List<JsonObject>> cols = new LinkedHashMap<>();
    /** Seed values that are not records (getInfo texts, module ids...). */
    JsonObject settings = new JsonObject();
    private long seq = 10000;

    /** Loads seed.json: {"settings":{...}, "<collection>":[{...}], ...}. */
    void load(InputStream in) throws IOException {
        // "{today}" / "{today-3}" in seed texts become dates relative to the start day
        Matcher m = Pattern.compile("\\{today([+-]\\d+)?}").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(text, LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
        }
        m.appendTail(text);
        JsonObject seed = JsonParser.parseString(text.toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("settings")) {
                settings = e.getValue().getAsJsonObject();
                continue;
            }
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                add(e.getKey(), el.getAsJsonObject());
            }
        }
    }

    /** The live list of a collection (created empty on first use). */
    public synchronized List<JsonObject> all(String col) {
        return cols.computeIfAbsent(col, k -> new ArrayList<>());
    }

    /** The record with this id, or null. */
    public JsonObject get(String col, String id) {
        return find(col, "id", id);
    }

    /** The first record whose field equals the value, or null. */
    public JsonObject find(String col, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : all(col)) {
            if (value.equals(s(o, field))) return o;
        }
        return null;
    }

    /** Adds a record, giving it an id and createDate when it has none. */
    public synchronized JsonObject add(String col, JsonObject o) {
        if (s(o, "id").isEmpty()) o.addProperty("id", String.valueOf(++seq));
        if (!o.has("createDate")) o.addProperty("createDate", now());
        all(col).add(o);
        return o;
    }

    /** Updates the record with the same id (fields merged), or adds a new one. */
    public synchronized JsonObject save(String col, JsonObject o) {
        JsonObject old = get(col, s(o, "id"));
        if (old == null) return add(col, o);
        o.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
        old.addProperty("updateDate", now());
        return old;
    }

    /** Starts a query over a copy of the collection. */
    public Q q(String col) {
        return new Q(new ArrayList<>(all(col)));
    }

    /** A field as text ("" when absent or not a primitive). */
    public static String s(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** A field as int (0 when absent or not a number). */
    public static int i(JsonObject o, String field) {
        try {
            return Integer.parseInt(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A chainable filter over records; an empty filter value means "no filter". */
    public static class Q {
        List<JsonObject> list;

        Q(List<JsonObject> list) {
            this.list = list;
        }

        public Q where(Predicate<JsonObject> p) {
            list.removeIf(p.negate());
            return this;
        }

        /** field equals value (skipped when value is empty). */
        public Q eq(String field, String value) {
            return value == null || value.isEmpty() ? this : where(o -> value.equals(s(o, field)));
        }

        /** field is one of the comma-separated values (skipped when empty). */
        public Q in(String field, String csv) {
            if (csv == null || csv.isEmpty()) return this;
            List<String> vals = List.of(csv.split(","));
            return where(o -> vals.contains(s(o, field)));
        }

        /** any of the fields contains the text (skipped when empty). */
        public Q like(String text, String... fields) {
            if (text == null || text.isEmpty()) return this;
            return where(o -> {
                for (String f : fields) if (s(o, f).contains(text)) return true;
                return false;
            });
        }

        public Q desc(String field) {
            list.sort(Comparator.comparing((JsonObject o) -> s(o, field)).reversed());
            return this;
        }

        public Q map(Function<JsonObject, JsonObject> f) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list) out.add(f.apply(o));
            list = out;
            return this;
        }

        public int count() {
            return list.size();
        }

        public List<JsonObject> list() {
            return list;
        }

        public JsonArray arr() {
            JsonArray a = new JsonArray();
            list.forEach(a::add);
            return a;
        }

        public JsonObject first() {
            return list.isEmpty() ? null : list.get(0);
        }

        /** {"records":[...],"total":N} for 1-based current and size. */
        public JsonObject page(String current, String size) {
            int cur = Math.max(1, parse(current, 1));
            long sz = Math.max(1, parse(size, 10));
            JsonArray recs = new JsonArray();
            long from = (cur - 1) * sz;
            for (long k = from; k < list.size() && k < from + sz; k++) recs.add(list.get((int) k));
            JsonObject page = new JsonObject();
            page.add("records", recs);
            page.addProperty("total", list.size());
            page.addProperty("current", cur);
            page.addProperty("size", sz);
            return page;
        }

        private static int parse(String v, int def) {
            try {
                return Integer.parseInt(v);
            } catch (Exception e) {
                return def;
            }
        }
    }
}
