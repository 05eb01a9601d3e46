package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * The "mine" screens: goods documents and their batch files, the invoice details of a
 * contact, picture uploads, and the user's qualification record. Data under the seed's "mine" key.
 */
final class MineApi {

    private MineApi() {
    }

    static void register(MallServer s) {
        s.route("/api/goods/goodsQualification", req -> {
            s.user(req);
            String key = req.str("keyWords").toLowerCase(Locale.ROOT);
            JsonArray rows = new JsonArray();
            for (JsonElement e : mine(s).getAsJsonArray("documents")) {
                JsonObject doc = e.getAsJsonObject();
                String text = (doc.get("goods_name").getAsString() + "\n" + doc.get("manufacturer").getAsString()
                        + "\n" + doc.get("serial_number").getAsString()).toLowerCase(Locale.ROOT);
                if (key.isEmpty() || text.contains(key)) {
                    rows.add(doc);
                }
            }
            return MallServer.page(MallServer.rows(rows), req.num("pageNumber", 1), req.num("pageSize", 20));
        });

        // the batch's files, each stored afresh and answered with the url that serves it
        s.route("/api/user/transaction/getBatch", req -> {
            s.user(req);
            String serial = req.str("serial_number");
            JsonArray answer = new JsonArray();
            JsonObject batches = mine(s).getAsJsonObject("batches");
            if (!batches.has(serial)) {
                return answer;
            }
            for (JsonElement e : batches.getAsJsonArray(serial)) {
                String name = e.getAsJsonObject().get("name").getAsString();
                JsonObject file = new JsonObject();
                file.addProperty("name", name);
                file.addProperty("url", s.storeFile(req, name, "application/pdf",
                        (serial + " " + name).getBytes(StandardCharsets.UTF_8)));
                answer.add(file);
            }
            return answer;
        });

        s.route("/api/common/uploadPicture", req -> {
            s.user(req);
            List<Req.Upload> files = req.files("image");
            if (files.isEmpty() || !files.get(0).contentType.startsWith("image/")) {
                throw new ApiException(400, "请选择图片");
            }
            Req.Upload file = files.get(0);
            JsonArray urls = new JsonArray();
            urls.add(s.storeFile(req, file.name, file.contentType, file.bytes));
            return urls;
        });

        s.route("/api/user/einvoice/info", req -> {
            int id = contactId(s, req, req.num("id", 0));
            JsonObject invoices = mine(s).getAsJsonObject("invoices");
            return invoices.has(String.valueOf(id)) ? invoices.get(String.valueOf(id)) : null;
        });

        s.route("/api/user/einvoice/save", req -> {
            JsonObject body = req.json();
            int id = contactId(s, req, req.num("id", 0));
            int type = req.num("type", 0);
            required(req, "customer_name", "请输入发票抬头");
            required(req, "taxpayer_identity_number", "请输入统一社会信用代码");
            required(req, "address", "请输入地址");
            if (type == 1) {
                required(req, "open_bank", "请输入开户行");
                required(req, "account_number", "请输入开户行账号");
                required(req, "phone", "请输入电话");
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", id);
            invoice.addProperty("type", type);
            for (String field : new String[]{"customer_name", "taxpayer_identity_number", "open_bank", "account_number",
                    "address", "phone", "remarks", "img_url"}) {
                invoice.addProperty(field, body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "");
            }
            mine(s).getAsJsonObject("invoices").add(String.valueOf(id), invoice);
            return true;
        });

        s.route("/api/user/qualification/getUserQualification", req -> {
            JsonObject record = qualification(s, s.user(req)).deepCopy();
            for (JsonElement e : record.getAsJsonArray("certificates")) {
                JsonObject certificate = e.getAsJsonObject();
                StringBuilder urls = new StringBuilder();
                for (String url : certificate.get("url").getAsString().split(",")) {
                    if (!url.isEmpty()) {
                        urls.append(url.startsWith("seed://")
                                ? s.storeFile(req, url.substring(7), "image/png", MallServer.png(Color.LIGHT_GRAY)) : url).append(',');
                    }
                }
                certificate.addProperty("url", urls.toString());
            }
            return record;
        });

        s.route("/api/user/qualification/submitQualification", req -> {
            JsonObject user = s.user(req);
            JsonObject body = req.json();
            int userType = req.num("userType", 0);
            JsonArray templates = mine(s).getAsJsonObject("qual_templates").getAsJsonArray(String.valueOf(userType));
            if (templates == null) {
                throw new ApiException(400, "请选择企业类型");
            }
            JsonArray certificates = body.has("certificates") ? body.getAsJsonArray("certificates") : new JsonArray();
            for (JsonElement e : certificates) {
                int typeId = e.getAsJsonObject().get("qualifyTypeId").getAsInt();
                if (template(templates, typeId) == null) {
                    throw new ApiException(400, "资质类型不符");
                }
            }
            for (JsonElement e : templates) {
                JsonObject template = e.getAsJsonObject();
                if (template.get("qualifyTypeMust").getAsInt() == 1
                        && urls(certificates, template.get("qualifyTypeId").getAsInt()).isEmpty()) {
                    throw new ApiException(400, "请完善" + template.get("qualifyTypeName").getAsString() + "信息");
                }
            }
            JsonObject record = qualification(s, user);
            JsonObject auth = record.getAsJsonObject("authentication");
            auth.addProperty("userType", userType);
            auth.addProperty("authState", 1);
            auth.addProperty("authRefuseReason", "");
            record.addProperty("expireStatusName", "");
            record.add("certificates", certificates.deepCopy());
            return "提交成功";
        });
    }

    private static JsonObject mine(MallServer s) {
        return s.object("mine");
    }

    /** The contact id asked for, which must be the caller's own. */
    private static int contactId(MallServer s, Req req, int id) {
        JsonObject user = s.user(req);
        if (id != user.getAsJsonObject("contact").get("id").getAsInt()) {
            throw new ApiException(404, "未找到该客户");
        }
        return id;
    }

    private static void required(Req req, String field, String message) {
        if (req.str(field).isEmpty()) {
            throw new ApiException(400, message);
        }
    }

    /** The user's record; a user without one has nothing uploaded yet (state 0). */
    static JsonObject qualification(MallServer s, JsonObject user) {
        JsonObject all = mine(s).getAsJsonObject("qualifications");
        String key = user.get("id").getAsString();
        if (!all.has(key)) {
            int type = user.get("type").getAsInt();
            JsonObject auth = new JsonObject();
            auth.addProperty("userType", type >= 1 && type <= 4 ? type : 1);
            auth.addProperty("authType", 1);
            auth.addProperty("authState", 0);
            auth.addProperty("authRefuseReason", "");
            JsonObject record = new JsonObject();
            record.add("authentication", auth);
            record.add("expire", new JsonArray());
            record.add("expireWill", new JsonArray());
            record.addProperty("expireStatusName", "");
            record.add("certificates", new JsonArray());
            all.add(key, record);
        }
        return all.getAsJsonObject(key);
    }

    private static JsonObject template(JsonArray templates, int typeId) {
        for (JsonElement e : templates) {
            if (e.getAsJsonObject().get("qualifyTypeId").getAsInt() == typeId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String urls(JsonArray certificates, int typeId) {
        for (JsonElement e : certificates) {
            JsonObject certificate = e.getAsJsonObject();
            if (certificate.get("qualifyTypeId").getAsInt() == typeId && certificate.has("url")) {
                return certificate.get("url").getAsString().replace(",", "").trim();
            }
        }
        return "";
    }
}
