/*
 * Stand-in backend (see BackendServer): the server's state, in memory. Tables of rows keyed by the JSON names the
 * app's beans read, loaded from seed.json and changed by the requests.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class State {

    public final Map<String, List<Map<String, Object>>> tables;
    /** Files served at files/<name> (BackendServer): uploads kept in memory by name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public State(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    public static State fromSeed() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> t = new Gson().fromJson(in,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                    }.getType());
            for (List<Map<String, Object>> rows : t.values()) {
                for (Map<String, Object> row : rows) {
                    // Gson reads every number as a double; the app's beans want whole numbers where they are whole
                    row.replaceAll((k, v) -> v instanceof Double && (Double) v == Math.rint((Double) v)
                            ? (Object) ((Double) v).longValue() : v);
                }
            }
            return new State(t);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized Map<String, Object> first(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row with the next number in its id column. */
    public synchronized Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            max = Math.max(max, num(r.get(idKey)));
        }
        row.put(idKey, max + 1);
        table(table).add(row);
        return row;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a instanceof Double ? ((Double) a).longValue() : a)
                .equals(String.valueOf(b instanceof Double ? ((Double) b).longValue() : b));
    }

    public static long num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? 0 : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps an uploaded file; returns its path on this server, to give to Request.url. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return "files/" + name;
    }

    /** A served file: an upload, else a file of the seed media in files/ beside seed.json; null when neither. */
    public byte[] file(String name) {
        byte[] bytes = files.get(name);
        if (bytes != null || name.contains("..")) {
            return bytes;
        }
        try (InputStream in = State.class.getResourceAsStream("files/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** Media URLs travel Base64-encoded, as ToolUtils.getBase decodes them. */
    public static String b64(String url) {
        return url == null ? null : Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
    }
}
