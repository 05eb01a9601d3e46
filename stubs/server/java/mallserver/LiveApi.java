package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The live screens: a live room's goods with their stock, the rush buy into the cart,
 * and the caller's complaints and suggestions. State under the seed's "live" key: goods (stock in
 * quantity), purchases {user_id, id}, carts, feedback.
 */
final class LiveApi {

    private LiveApi() {
    }

    static void register(MallServer s) {
        s.route("/api/addons/live/goods/list", req -> {
            JsonObject caller = s.caller(req);
            String room = req.str("liveRoomId");
            String keyWords = req.str("keyWords");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : live(s, "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (!room.equals(g.get("liveRoomId").getAsString())) {
                    continue;
                }
                if (!keyWords.isEmpty() && !g.get("name").getAsString().contains(keyWords)
                        && !g.get("manufacturerName").getAsString().contains(keyWords)) {
                    continue;
                }
                rows.add(g);
            }
            rows.sort((a, b) -> Integer.compare(a.get("sequence").getAsInt(), b.get("sequence").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject g : rows) {
                JsonObject item = g.deepCopy();
                item.addProperty("quantity", g.get("quantity").getAsString());
                item.addProperty("cartBasketStatus", bought(s, caller, g) ? 1
                        : g.get("quantity").getAsInt() < g.get("minimum").getAsInt() ? 2 : 0);
                list.add(item);
            }
            return list;
        });

        s.route("/api/addons/live/goods/quantity", req -> {
            JsonObject caller = s.caller(req);
            String room = req.str("liveRoomId");
            JsonArray list = new JsonArray();
            for (String goodsId : req.list("goodsId")) {
                JsonObject g = goods(s, room, "goodsId", goodsId);
                if (g == null) {
                    continue;
                }
                JsonObject stock = new JsonObject();
                stock.addProperty("goodsId", goodsId);
                stock.addProperty("quantity", g.get("quantity").getAsString());
                stock.addProperty("buy", bought(s, caller, g) ? 0 : 1);
                list.add(stock);
            }
            return list;
        });

        s.route("/api/addons/live/goods/addCart", req -> {
            JsonObject user = s.user(req);
            JsonObject g = goods(s, req.str("liveRoomId"), "id", req.str("id"));
            if (g == null) {
                throw new ApiException(404, "商品不存在");
            }
            if (bought(s, user, g)) {
                throw new ApiException(400, "该商品已抢购");
            }
            int number = req.num("number", 0);
            int minimum = g.get("minimum").getAsInt();
            int maximum = g.get("maximum").getAsInt();
            int stock = g.get("quantity").getAsInt();
            if (number <= 0) {
                throw new ApiException(400, "购买数量不能为0");
            }
            if (number < minimum) {
                throw new ApiException(400, minimum + "盒起订");
            }
            if (maximum > 0 && number > maximum) {
                throw new ApiException(400, "最多购买" + maximum + "盒");
            }
            if (number > stock) {
                throw new ApiException(400, "库存不足");
            }
            g.addProperty("quantity", stock - number);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("user_id", user.get("id").getAsInt());
            purchase.addProperty("id", g.get("id").getAsString());
            live(s, "purchases").add(purchase);
            JsonObject line = new JsonObject();
            line.addProperty("user_id", user.get("id").getAsInt());
            line.addProperty("goodsId", g.get("goodsId").getAsString());
            line.addProperty("number", number);
            line.addProperty("price", g.get("price").getAsDouble());
            live(s, "carts").add(line);
            return true;
        });

        s.route("/api/user/info/myProposal", req ->
                MallServer.page(feedbackOf(s, s.user(req)), req.num("pageNumber", 1), req.num("pageSize", 20)));

        s.route("/api/user/info/addProposal", req -> {
            JsonObject user = s.user(req);
            int type = req.num("type", 0);
            if (type != 1 && type != 2) {
                throw new ApiException(400, "请选择反馈类型");
            }
            if (req.str("content").isEmpty()) {
                throw new ApiException(400, "请输入反馈内容");
            }
            JsonArray feedback = live(s, "feedback");
            int id = 0;
            for (JsonElement e : feedback) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", id + 1);
            row.addProperty("user_id", user.get("id").getAsInt());
            row.addProperty("type", type);
            row.addProperty("type_string", type == 1 ? "投诉" : "建议");
            row.addProperty("user_name", user.get("username").getAsString());
            row.addProperty("remark", req.str("content"));
            row.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            feedback.add(row);
            return MallServer.page(feedbackOf(s, user), 1, 40);
        });
    }

    private static JsonArray live(MallServer s, String name) {
        JsonObject live = s.object("live");
        if (!live.has(name)) {
            live.add(name, new JsonArray());
        }
        return live.getAsJsonArray(name);
    }

    /** A goods row of the room whose field has the value. */
    private static JsonObject goods(MallServer s, String room, String field, String value) {
        for (JsonElement e : live(s, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (room.equals(g.get("liveRoomId").getAsString()) && value.equals(g.get(field).getAsString())) {
                return g;
            }
        }
        return null;
    }

    /** Whether the user (null: nobody logged in) has bought the goods already. */
    private static boolean bought(MallServer s, JsonObject user, JsonObject g) {
        if (user == null) {
            return false;
        }
        for (JsonElement e : live(s, "purchases")) {
            JsonObject purchase = e.getAsJsonObject();
            if (purchase.get("user_id").getAsInt() == user.get("id").getAsInt()
                    && purchase.get("id").getAsString().equals(g.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The user's feedback, newest first. */
    private static List<JsonElement> feedbackOf(MallServer s, JsonObject user) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : live(s, "feedback")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) {
                rows.add(e);
            }
        }
        rows.sort((a, b) -> Integer.compare(b.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject().get("id").getAsInt()));
        return rows;
    }
}
