package com.ralvotro.tsx.bean.home_bean;

import java.io.Serializable;
import java.util.List;

/**
 * One goods as the detail request answers it: name, maker, specification, price and unit, its
 * pictures (watermarked urls) and the instruction text shown on the second tab.
 */
public class GoodsDetail implements Serializable {
    public int id;
    public String name;
    public String manufacturerName;
    public String specification;
    public String sellingPrice;
    public String unit;
    public String instruction;
    public List<Picture> pictures;

    public String getName() {
        return name;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getSpecification() {
        return specification;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    /** A goods picture. */
    public static class Picture implements Serializable {
        public String watermark;

        public String getWatermark() {
            return watermark;
        }
    }
}
