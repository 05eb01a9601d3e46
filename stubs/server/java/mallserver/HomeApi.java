package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The home page: its content, style, floors and ads as stored under "home" in the seed,
 * the qualification notice, and the goods lists of its top-menu tabs (a goods column, a district) over the seeded goods.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(MallServer s) {
        s.route("/api/promotion/ad/index", req -> stored(s, "index"));
        s.route("/api/promotion/ad/intact/style_info", req -> stored(s, "style"));
        s.route("/api/promotion/ad/intact/activity_floor", req -> stored(s, "activity_floor"));
        s.route("/api/promotion/ad/intact/diy_floor", req -> stored(s, "diy_floor"));
        s.route("/api/promotion/ad/intact/brand_floor", req -> stored(s, "brand_floor"));

        // is_tag 1 while the caller's qualification record has not passed (authState 2 = passed)
        s.route("/api/promotion/ad/intact/judge_pass", req -> {
            JsonObject record = MineApi.qualification(s, s.user(req));
            boolean passed = record.getAsJsonObject("authentication").get("authState").getAsInt() == 2;
            JsonObject judge = new JsonObject();
            judge.addProperty("is_tag", passed ? 0 : 1);
            judge.addProperty("msg", passed ? "" : s.object("home").get("judge_msg").getAsString());
            return judge;
        });

        s.route("/api/promotion/ad/adIndexByPosition", req -> {
            List<JsonElement> ads = new ArrayList<>();
            for (JsonElement e : s.object("home").getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                if (ad.get("position").getAsString().equals(req.str("position"))) {
                    String img = ad.get("img").getAsString();
                    if (!img.isEmpty() && !img.contains("://")) {
                        ad.addProperty("img", s.storeFile(req, img, "image/png", MallServer.png(Color.ORANGE)));
                    }
                    ads.add(ad);
                }
            }
            return MallServer.page(ads, req.num("pageNumber", 1), req.num("pageSize", 20));
        });

        s.route("/api/promotion/specialDistrictChildList", req -> {
            int id = district(s, req.num("specialDistrictId", 0));
            JsonArray children = new JsonArray();
            for (JsonElement e : s.object("home").getAsJsonArray("districts")) {
                if (e.getAsJsonObject().get("parent").getAsInt() == id) {
                    children.add(e);
                }
            }
            return children;
        });

        // the goods of a district and of its sub-districts, name containing keyWords
        s.route("/api/promotion/specialDistrictList", req -> {
            int id = district(s, req.num("specialDistrictId", 0));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.object("goods").getAsJsonArray("list")) {
                JsonObject goods = e.getAsJsonObject();
                int goodsDistrict = goods.get("district").getAsInt();
                if ((goodsDistrict == id || parent(s, goodsDistrict) == id) && named(goods, req.str("keyWords"))) {
                    rows.add(goods);
                }
            }
            return MallServer.page(rows, req.num("pageNumber", 1), req.num("pageSize", 30));
        });

        // the goods of a column (column type 0: every goods), name containing keywords
        s.route("/api/goods/goodsInfo/listGoods", req -> {
            int column = req.num("columnType", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.object("goods").getAsJsonArray("list")) {
                JsonObject goods = e.getAsJsonObject();
                if ((column == 0 || goods.get("columnType").getAsInt() == column) && named(goods, req.str("keywords"))) {
                    rows.add(goods);
                }
            }
            return MallServer.page(rows, req.num("pageNumber", 1), req.num("pageSize", 40));
        });
    }

    /** A stored part of the home page; 404 when there is none. */
    private static JsonElement stored(MallServer s, String key) {
        JsonElement value = s.object("home").get(key);
        if (value == null || value.isJsonNull()) {
            throw new ApiException(404, "暂无数据");
        }
        return value;
    }

    /** The id of a stored district; 404 for any other. */
    private static int district(MallServer s, int id) {
        if (parent(s, id) < 0) {
            throw new ApiException(404, "专区不存在");
        }
        return id;
    }

    /** A district's parent (0 for a top district), or -1 when there is no such district. */
    private static int parent(MallServer s, int id) {
        for (JsonElement e : s.object("home").getAsJsonArray("districts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("parent").getAsInt();
            }
        }
        return -1;
    }

    private static boolean named(JsonObject goods, String keyword) {
        return keyword.isEmpty() || goods.get("name").getAsString().contains(keyword);
    }
}
