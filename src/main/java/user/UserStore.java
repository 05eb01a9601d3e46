/*
 * Keeps the login token and the user's profiles in a private preferences file, with each profile
 * stored as Gson JSON under its own key. saveToken both stores the token and sets it as OkGo's
 * common "token" header; clear wipes every key and resets that header. getInstance reads the
 * stored user and salesman profiles into a new object on each call. isSalesman reads the role from
 * the token itself.
 */
package user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.bean.user_bean.ConfigBean;
import com.ralvotro.tsx.bean.user_bean.XUserBean;
import com.ralvotro.tsx.bean.user_bean.YwyUserInfoBean;
import com.ralvotro.tsx.bean.vip_bean.VipBean;

import com.lzy.okgo.OkGo;

/**
 * The logged-in user: the login token (sent as the "token" header with every request) and the
 * profiles loaded for it, kept in SharedPreferences.
 */
public class UserStore {

    private static final String NAME = "user_store";
    private static final String TOKEN = "token";
    private static final Gson GSON = new Gson();

    public XUserBean.UserInfo user_info;
    public YwyUserInfoBean ywy_user_info;

    /** The stored user and salesman profiles. */
    public static UserStore getInstance() {
        // Each call builds a new object from storage, so it reflects the latest saves, but changes
        // to its fields are never written back.
        UserStore store = new UserStore();
        XUserBean user = getUser();
        store.user_info = user == null ? null : user.user_info;
        store.ywy_user_info = read("ywy_user", YwyUserInfoBean.class);
        return store;
    }

    private static SharedPreferences prefs() {
        return MyApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        // A missing key gives null without any parsing.
        return json == null ? null : GSON.fromJson(json, type);
    }

    private static void write(String key, Object value) {
        // A null value stores a null string under the key.
        prefs().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    public static void saveToken(String token) {
        prefs().edit().putString(TOKEN, token).apply();
        OkGo.getInstance().addCommonHeader(TOKEN, token);
    }

    public static String getToken() {
        // The empty default means a missing token reads as "", so isLoggedIn is false.
        return prefs().getString(TOKEN, "");
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /** The role travels in the token: base64url of {"uid":..,"role":..}, a dot, then a random part. */
    public static boolean isSalesman() {
        String token = getToken();
        // An empty token, or one without a dot, has no payload part, so it never counts as a
        // salesman.
        if (TextUtils.isEmpty(token) || token.indexOf('.') < 0) {
            return false;
        }
        try {
            // Only the text before the first dot is decoded, as URL-safe base64 without padding;
            // for "abc.def" that is "abc".
            byte[] payload = Base64.decode(token.substring(0, token.indexOf('.')), Base64.URL_SAFE | Base64.NO_PADDING);
            JsonObject claims = GSON.fromJson(new String(payload, "UTF-8"), JsonObject.class);
            return claims != null && claims.has("role") && "salesman".equals(claims.get("role").getAsString());
        } catch (Exception e) {
            return false;
        }
    }

    public static void clear() {
        // Wipes every key in this file together: token, user, salesman profile, config and vip.
        prefs().edit().clear().apply();
        OkGo.getInstance().addCommonHeader(TOKEN, null);
    }

    public static XUserBean getUser() {
        return read("user", XUserBean.class);
    }

    public static void saveUser(XUserBean user) {
        write("user", user);
    }

    public static void saveYwyUser(YwyUserInfoBean user) {
        write("ywy_user", user);
    }

    public static void saveConfig(ConfigBean config) {
        write("config", config);
    }

    public static void saveVip(VipBean vip) {
        write("vip", vip);
    }
}
