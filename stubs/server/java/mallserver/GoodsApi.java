package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;

/** The goods detail over the seeded goods ("goods".list). */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(MallServer s) {
        s.route("/api/goods/goodsInfo/detail", req -> {
            JsonObject goods = null;
            for (JsonElement e : s.object("goods").getAsJsonArray("list")) {
                if (e.getAsJsonObject().get("id").getAsInt() == req.num("goodsId", -1)) {
                    goods = e.getAsJsonObject();
                }
            }
            if (goods == null) {
                throw new ApiException(404, "商品不存在");
            }
            JsonObject detail = goods.deepCopy();
            JsonArray pictures = new JsonArray();
            for (JsonElement e : goods.getAsJsonArray("pictures")) {
                JsonObject kept = e.getAsJsonObject();
                if (!kept.has("watermark")) {
                    kept.addProperty("watermark", s.storeFile(req, kept.get("name").getAsString(), "image/png",
                            MallServer.png(Color.decode(kept.get("color").getAsString()))));
                }
                JsonObject picture = new JsonObject();
                picture.addProperty("watermark", kept.get("watermark").getAsString());
                pictures.add(picture);
            }
            detail.add("pictures", pictures);
            return detail;
        });
    }
}
