package app.goods;

import com.ralvotro.tsx.bean.common.GoodsWords;

import network.GoodsJsonUtil;

import java.util.Map;

public class GoodsQueryEncoder {
    public static String buildQueryJson(int i, GoodsWords goodsWords) {

        // A positive clinic category forces the column type to 0.
        if (goodsWords.clinicCategoryId > 0) {
            goodsWords.columnType = 0;
        }
        // Page size is fixed at 40, and i is passed through as the page number.
        goodsWords.pageSize = 40;
        goodsWords.pageNumber = i;
        String goodsWordsJson = GoodsJsonUtil.toJson(goodsWords);
        // The JSON is parsed back into a map so single keys can be dropped.
        Map goodsMap = (Map) GoodsJsonUtil.fromJson(goodsWordsJson);

        // A negative id leaves the key out of the JSON. Zero and positive ids are sent.
        if (goodsWords.pharmaCategoryId < 0) {
            goodsMap.remove("pharmaCategoryId");
        }

        if (goodsWords.newCategoryLabelId < 0) {
            goodsMap.remove("newCategoryLabelId");
        }

        return GoodsJsonUtil.toJson(goodsMap);
    }
}
