/*
 * Caps a typed quantity. The constructor registers the watcher on the input itself. After each
 * edit, the text is parsed and compared with the limit PriceCalcUtil computes for the goods.
 */
package com.ralvotro.tsx.tools;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralvotro.tsx.bean.live_bean.VideoPShopBean;
import com.ralvotro.tsx.main.page_home.live.tools.PriceCalcUtil;

/**
 * Watches a quantity input (it attaches itself): a typed number above what may be bought (the
 * maximum, and the stock) is replaced by that limit.
 */
public class QuantityWatcher implements TextWatcher {

    private final EditText input;
    private final VideoPShopBean goods;

    public QuantityWatcher(Context context, EditText input, VideoPShopBean goods) {
        this.input = input;
        this.goods = goods;
        input.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int num;
        try {
            num = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text is left alone, with no toast.
            return;
        }
        int upper = PriceCalcUtil.upperLimit(PriceCalcUtil.toNumBean(goods));
        if (num > upper) {
            ToastUtil.show("最多购买" + upper + "盒");
            // Setting the text fires afterTextChanged again, but then num equals upper, so it
            // stops. For example, with upper 10 and a typed 25, the user gets a toast and the text
            // becomes "10".
            input.setText(String.valueOf(upper));
            // Moves the cursor to the end of the replaced text so further typing continues after
            // it.
            input.setSelection(input.getText().length());
        }
    }
}
