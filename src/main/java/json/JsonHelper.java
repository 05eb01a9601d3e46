package json;

import com.google.gson.Gson;

/** JSON text of the app's beans, for request bodies. */
public class JsonHelper {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
