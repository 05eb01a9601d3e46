package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Login, SMS codes and the profile (jobs 1-3; the other account screens add theirs here). */
final class AccountApi {

    private AccountApi() {
    }

    static void register(MallServer s) {
        s.route("/api/user/common/sendSms", req -> {
            String mobile = req.str("mobile");
            int type = req.num("type", 1);
            if (!mobile.matches("\\d{11}")) {
                throw new ApiException(400, "请填写正确的手机号码");
            }
            if (type == 2 && s.find("users", "mobile", mobile) == null) {
                throw new ApiException(404, "该手机号未注册");
            }
            s.sendCode(mobile, type);
            return null;
        });

        s.route("/api/user/login/userLogin", req -> {
            JsonObject user = passwordUser(s, req.str("username"), req.str("password"));
            if (user == null) {
                throw new ApiException(400, "用户名或密码错误");
            }
            return s.issueToken(user);
        });

        s.route("/api/user/login/codeLogin", req -> {
            String mobile = req.str("mobile");
            if (!s.useCode(mobile, 1, req.str("code"))) {
                throw new ApiException(400, "验证码错误或已过期");
            }
            JsonObject user = s.find("users", "mobile", mobile);
            if (user == null) {
                throw new ApiException(404, "该手机号未注册");
            }
            return s.issueToken(user);
        });

        s.route("/api/user/info/myHomePage", req -> profile(s.user(req)));
    }

    /** The user whose username, or mobile, and password match (of several on one mobile, the one with that password). */
    static JsonObject passwordUser(MallServer s, String account, String password) {
        if (account.isEmpty() || password.isEmpty()) {
            return null;
        }
        for (JsonElement e : s.table("users")) {
            JsonObject user = e.getAsJsonObject();
            boolean named = account.equals(user.get("username").getAsString()) || account.equals(user.get("mobile").getAsString());
            if (named && password.equals(user.get("password").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** The profile as the app's XUserBean reads it. */
    static JsonObject profile(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("username", user.get("username").getAsString());
        info.addProperty("type", user.get("type").getAsInt());
        info.addProperty("business_name", user.get("business_name").getAsString());
        JsonObject profile = new JsonObject();
        profile.add("user_info", info);
        profile.add("contact_info", user.getAsJsonObject("contact").deepCopy());
        return profile;
    }
}
