package com.ralvotro.tsx.tools;

import java.util.Locale;

/** Prices as shown: a yuan sign and two decimals. */
public class PriceFormatUtils {

    public static String formatPrice(double price) {
        return String.format(Locale.US, "¥%.2f", price);
    }
}
