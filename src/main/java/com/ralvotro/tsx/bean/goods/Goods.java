/*
 * Holds one goods row as parsed from a server response. The fields are private and have getters
 * but no setters or constructor, so this class never assigns them. Each keeps its Java default (0,
 * false or null) until it is filled from outside.
 */
package com.ralvotro.tsx.bean.goods;

/** A goods of a goods list: names, dates, prices (selling price as text), promotion, gift and stock; label holds its label codes. */
public class Goods {

    private int id;
    private String img;
    private String name;
    private String manufacturerName;
    private String specification;
    private String expirationDate;
    private String productionDate;
    /**
     * The selling price is text, while the retail and promotion prices are doubles, so callers
     * must read and format the two kinds differently.
     */
    private String sellingPrice;
    private double retailPrice;
    private double promotionPrice;
    private String promotionPreTime;
    /**
     * Names with underscores, such as after_discount_price and single_reduce_info_arr, are kept as
     * spelled, and their getters repeat that spelling.
     */
    private String after_discount_price;
    private double giftPrice;
    private String giftDesc;
    private String label;
    private int quantity;
    private String unit;
    private boolean priceEnable;
    /**
     * This field may be null; GoodsLeftView checks for null before reading single_info and hides
     * its note when the field is absent.
     */
    private GoodsReduceArr single_reduce_info_arr;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getSpecification() {
        return specification;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public String getPromotionPreTime() {
        return promotionPreTime;
    }

    public String getAfter_discount_price() {
        return after_discount_price;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public String getLabel() {
        return label;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    public GoodsReduceArr getSingle_reduce_info_arr() {
        return single_reduce_info_arr;
    }
}
