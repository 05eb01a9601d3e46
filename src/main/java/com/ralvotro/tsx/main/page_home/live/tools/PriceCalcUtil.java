package com.ralvotro.tsx.main.page_home.live.tools;

import android.content.Context;

import com.ralvotro.tsx.bean.live_bean.NumBean;
import com.ralvotro.tsx.bean.live_bean.VideoPShopBean;
import com.ralvotro.tsx.tools.ToastUtil;

/**
 * Quantity steps of a live goods item: between its minimum and what may be bought (the maximum,
 * and never more than the stock), in steps of stepValue.
 */
public class PriceCalcUtil {

    /** A quantity worked out: its value and its text for the input. */
    public static class CalcResult {
        public int value;

        CalcResult(int value) {
            this.value = value;
        }

        public String text() {
            return String.valueOf(value);
        }
    }

    /** The limits of a live goods item (live goods are sold one box at a time). */
    public static NumBean toNumBean(VideoPShopBean goods) {
        NumBean bean = new NumBean();
        bean.minimum = goods.minimum;
        bean.maximum = goods.maximum;
        try {
            bean.quantity = Double.parseDouble(goods.quantity);
        } catch (Exception e) {
            bean.quantity = 0;
        }
        bean.stepValue = 1;
        bean.packages = 1;
        bean.piece = 1;
        return bean;
    }

    /** The most that may be bought: the stock, and the maximum when there is one. */
    public static int upperLimit(NumBean bean) {
        int stock = (int) bean.quantity;
        return bean.maximum > 0 ? Math.min((int) bean.maximum, stock) : stock;
    }

    private static int step(NumBean bean) {
        return bean.stepValue >= 1 ? (int) bean.stepValue : 1;
    }

    /** A typed quantity brought within the limits and onto a step; 0 when nothing may be bought. */
    public static CalcResult adjust(Context context, NumBean bean, int num) {
        int min = (int) bean.minimum;
        int upper = upperLimit(bean);
        if (upper < min || upper <= 0) {
            return new CalcResult(0);
        }
        int value = Math.max(num, min);
        value = Math.min(value, upper);
        value = value - (value - min) % step(bean);
        return new CalcResult(value);
    }

    /** One step up, stopping at the limit. */
    public static CalcResult increase(Context context, NumBean bean, int num) {
        int upper = upperLimit(bean);
        int value = Math.max(num + step(bean), (int) bean.minimum);
        if (value > upper) {
            ToastUtil.show("最多购买" + upper + "盒");
            return adjust(context, bean, upper);
        }
        return adjust(context, bean, value);
    }

    /** One step down, stopping at the minimum. */
    public static CalcResult decrease(Context context, NumBean bean, int num) {
        int min = (int) bean.minimum;
        int value = num - step(bean);
        if (value < min) {
            ToastUtil.show(min + "盒起订");
            return adjust(context, bean, min);
        }
        return adjust(context, bean, value);
    }
}
