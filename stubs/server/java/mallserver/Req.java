package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: its parameters from the query, a form, a multipart body or a JSON object alike. */
public class Req {

    /** An uploaded file. */
    public static class Upload {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final String baseUrl;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, List<Upload>> files = new LinkedHashMap<>();
    JsonElement json;
    String token;

    Req(String method, String path, String baseUrl) {
        this.method = method;
        this.path = path;
        this.baseUrl = baseUrl;
    }

    void add(String key, String value) {
        if (key.endsWith("[]")) {
            key = key.substring(0, key.length() - 2);
        }
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    void addFile(String key, Upload upload) {
        if (key.endsWith("[]")) {
            key = key.substring(0, key.length() - 2);
        }
        files.computeIfAbsent(key, k -> new ArrayList<>()).add(upload);
    }

    /** The first value of a parameter, or "" when it is missing (a missing value and null are alike). */
    public String str(String key) {
        List<String> values = params.get(key);
        if (values == null || values.isEmpty() || values.get(0) == null || "null".equals(values.get(0))) {
            return "";
        }
        return values.get(0).trim();
    }

    public List<String> list(String key) {
        List<String> values = params.get(key);
        return values == null ? Collections.emptyList() : values;
    }

    /** A number sent as text ("1", "1.0"); the default when missing or not a number. */
    public int num(String key, int def) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String key, double def) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public List<Upload> files(String key) {
        List<Upload> values = files.get(key);
        return values == null ? Collections.emptyList() : values;
    }

    /** The JSON body as an object (empty when the body was not JSON). */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }
}
