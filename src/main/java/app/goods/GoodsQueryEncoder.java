/*
 * Builds the JSON body for one page of a goods query from a GoodsWords filter, and writes the
 * paging fields onto the passed object before serializing it.
 */
package app.goods;

import com.ralvotro.tsx.bean.common.GoodsWords;

import com.gardevan.live.tools.JSONTools;

import java.util.Map;

public class GoodsQueryEncoder {
    public static String buildQueryJson(int page, GoodsWords goodsWords) {

        if (goodsWords.clinicCategoryId > 0) {
            goodsWords.columnType = 0;
        }
        // Page size is fixed at 40, and page is passed through as the page number.
        goodsWords.pageSize = 40;
        goodsWords.pageNumber = page;
        String goodsWordsJson = JSONTools.toJson(goodsWords);
        // A Map round trip lets single keys be removed, so a pharmaCategoryId of -1, for example,
        // is left out of the JSON entirely.
        Map goodsMap = JSONTools.fromJson(goodsWordsJson, Map.class);

        if (goodsWords.pharmaCategoryId < 0) {
            goodsMap.remove("pharmaCategoryId");
        }

        if (goodsWords.newCategoryLabelId < 0) {
            goodsMap.remove("newCategoryLabelId");
        }

        return JSONTools.toJson(goodsMap);
    }
}
