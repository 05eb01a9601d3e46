/*
 * Holds the goods-search filters as plain public fields, read when a search request is built; text
 * filters start as null, and paging and type numbers start at 0.
 */
package com.ralvotro.tsx.bean.common;

/** The goods-search conditions; numeric ids below 0 (or 0 where MallApi checks > 0) are left out. */
public class GoodsWords {

    public String keyWords;
    public String spwName;
    public String sortOrder;
    public String brandId;
    public String manufacturer;
    public String preferential;
    public String specification;
    public String dosageForm;
    public String containEphedra;
    public String specialSale;
    public String label;
    public String chineseHerb;
    public String categoryLabel;
    public int columnType;
    public int searchType;
    public int sortType;
    /**
     * These two ids start at -1 so that an unset category falls below 0 and is left out, as the
     * class comment describes.
     */
    public int pharmaCategoryId = -1;
    public int newCategoryLabelId = -1;
    public int customizedLabel;
    public int clinicCategoryId;
    public int pageSize;
    public int pageNumber;
}
