package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The account screens: login, SMS codes, password reset, register, phone change, WeChat bind, settings, switching. */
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

        s.route("/api/user/common/verifySms", req -> {
            String mobile = req.str("mobile");
            int type = req.num("type", 1);
            JsonObject caller = type == 3 ? s.user(req) : null;
            if (!s.useCode(mobile, type, req.str("code"))) {
                throw new ApiException(400, "验证码错误或已过期");
            }
            // type 1: the phone may now register; type 3: the caller's old phone is proven
            s.markVerified(type == 3 ? "old-phone|" + caller.get("id").getAsInt() : type + "|" + mobile);
            return null;
        });

        s.route("/api/user/accountSecurity/verifyResetPassword", req -> {
            JsonObject user = s.find("users", "username", req.str("username"));
            if (user == null) {
                throw new ApiException(404, "用户不存在");
            }
            if (!user.get("mobile").getAsString().equals(req.str("mobile"))) {
                throw new ApiException(400, "用户名与手机号不匹配");
            }
            if (req.str("password").isEmpty()) {
                throw new ApiException(400, "请填写新密码");
            }
            if (!s.useCode(req.str("mobile"), 2, req.str("code"))) {
                throw new ApiException(400, "验证码错误或已过期");
            }
            user.addProperty("password", req.str("password"));
            return null;
        });

        s.route("/api/user/register/userRegister", req -> {
            String username = req.str("username");
            int type = req.num("type", 0);
            if (username.isEmpty() || req.str("password").isEmpty() || req.str("business_name").isEmpty()) {
                throw new ApiException(400, "请填写完整的注册信息");
            }
            if (type < 1 || type > 9) {
                throw new ApiException(400, "请选择用户类型");
            }
            if (s.find("users", "username", username) != null) {
                throw new ApiException(400, "用户名已存在");
            }
            if (!s.useVerified("1|" + req.str("mobile"))) {
                throw new ApiException(400, "请先验证手机号");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", s.nextId("users"));
            user.addProperty("username", username);
            user.addProperty("password", req.str("password"));
            user.addProperty("mobile", req.str("mobile"));
            user.addProperty("role", "customer");
            user.addProperty("type", type);
            user.addProperty("business_name", req.str("business_name"));
            user.addProperty("address", req.str("address"));
            user.addProperty("province", req.num("province", -1));
            user.addProperty("city", req.num("city", -1));
            user.addProperty("district", req.num("district", -1));
            JsonObject contact = new JsonObject();
            contact.addProperty("id", 100 + user.get("id").getAsInt());
            contact.addProperty("email", "");
            contact.addProperty("qq", "");
            contact.addProperty("contact_number", "");
            contact.addProperty("invitation_code", "");
            user.add("contact", contact);
            s.table("users").add(user);
            return s.issueToken(user);
        });

        s.route("/api/user/qualification/getNeedQualification", req -> {
            // the certificate templates of the four customer types, by type name
            JsonObject byType = s.object("mine").getAsJsonObject("qual_templates");
            JsonObject byName = new JsonObject();
            String[] names = {"药店", "诊所", "连锁公司", "商业公司"};
            for (int i = 0; i < names.length; i++) {
                byName.add(names[i], byType.get(String.valueOf(i + 1)));
            }
            return byName;
        });

        s.route("/api/user/accountSecurity/findMobile", req -> {
            JsonObject mobile = new JsonObject();
            mobile.addProperty("mobile", s.user(req).get("mobile").getAsString());
            return mobile;
        });

        s.route("/api/user/accountSecurity/mobileChange", req -> {
            JsonObject user = s.user(req);
            if (!user.get("username").getAsString().equals(req.str("username"))) {
                throw new ApiException(400, "用户名不匹配");
            }
            if (!s.useCode(req.str("mobile"), 3, req.str("code"))) {
                throw new ApiException(400, "验证码错误或已过期");
            }
            if (!s.useVerified("old-phone|" + user.get("id").getAsInt())) {
                throw new ApiException(400, "请先验证原手机号");
            }
            user.addProperty("mobile", req.str("mobile"));
            return null;
        });

        s.route("/api/user/login/wxBind", req -> {
            JsonObject user = passwordUser(s, req.str("username"), req.str("password"));
            if (user == null) {
                throw new ApiException(400, "用户名或密码错误");
            }
            if (req.str("openid").isEmpty()) {
                throw new ApiException(400, "微信信息缺失");
            }
            for (JsonElement e : s.table("users")) {
                JsonObject other = e.getAsJsonObject();
                if (other.has("wx") && req.str("openid").equals(other.getAsJsonObject("wx").get("openid").getAsString())) {
                    other.remove("wx");
                }
            }
            JsonObject wx = new JsonObject();
            for (String key : new String[]{"openid", "unionid", "nickname", "profilePicture"}) {
                wx.addProperty(key, req.str(key));
            }
            user.add("wx", wx);
            return s.issueToken(user);
        });

        s.route("/api/user/info/updateContact", req -> {
            JsonObject contact = s.user(req).getAsJsonObject("contact");
            contact.addProperty("contact_number", req.str("contactNumber"));
            contact.addProperty("email", req.str("email"));
            contact.addProperty("qq", req.str("qq"));
            return new JsonObject();
        });

        s.route("/api/user/common/multipleList", req -> {
            JsonObject user = s.user(req);
            JsonObject answer = new JsonObject();
            answer.addProperty("business_name", user.get("business_name").getAsString());
            answer.addProperty("username", user.get("username").getAsString());
            answer.addProperty("mobile", user.get("mobile").getAsString());
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("users")) {
                JsonObject other = e.getAsJsonObject();
                if (other != user && other.get("mobile").getAsString().equals(user.get("mobile").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("username", other.get("username").getAsString());
                    list.add(item);
                }
            }
            answer.add("list", list);
            return answer;
        });

        s.route("/api/user/common/changeUser", req -> {
            JsonObject user = s.user(req);
            JsonObject target = s.find("users", "username", req.str("username"));
            if (target == null || target == user || !target.get("mobile").getAsString().equals(user.get("mobile").getAsString())) {
                throw new ApiException(400, "无法切换到该会员");
            }
            return s.issueToken(target);
        });

        s.route("/api/common/getAndroidAppInfo", req -> s.object("account").get("app_version"));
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
