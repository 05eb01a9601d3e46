/*
 * Formats prices with two decimals in the US locale, so 12.5 becomes "¥12.50". A null or empty
 * unit adds nothing after the price.
 */
package com.ralvotro.tsx.tools;

import java.util.Locale;

/** Prices as text: "¥12.50", "¥12.50/盒". */
public class PriceFormatter {

    public static String formatMoney(double price) {
        return String.format(Locale.US, "¥%.2f", price);
    }

    public static String formatUnitPrice(double price, String unit) {
        return formatMoney(price) + (unit == null || unit.isEmpty() ? "" : "/" + unit);
    }

    /** A description, or "" for none. */
    public static String formatDesc(String desc) {
        return desc == null ? "" : desc;
    }
}
