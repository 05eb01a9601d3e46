/*
 * Popup for choosing a goods quantity. The constructor's data objects supply a PopAddBean and a
 * starting count; iniCreateData stores them and initView writes them into the input field and a
 * QuantityWatcher, so iniCreateData must run before initView. The minus and plus buttons read the
 * field, step it through QuantityUtils and write the result back. Confirm parses the field,
 * adjusts it through QuantityUtils.confirm, reports the result to the listener with code 100 and
 * hides the popup. Dismissing also hides the soft keyboard for the field.
 */
package com.ralvotro.tsx.tools.item;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.base.PopAddBean;
import com.ralvotro.tsx.tools.NoDoubleClickListener;
import com.ralvotro.tsx.tools.NumberFormatUtil;
import com.ralvotro.tsx.tools.QuantityWatcher;

import keyboard.KeyboardUtils;
import quantity.QuantityUtils;
import toast.ToastHelper;

/**
 * 添加 商品
 */

public class GoodsInputNumPop extends BaseXPopup {

    private EditText in_num;
    private ImageView iv_btn_mius, iv_btn_add;
    private QuantityWatcher quantityWatcher;

    private TextView c_hide, c_ok;
    private PopAddBean addBean;
    /**
     * Starting quantity shown in the field; it falls back to 1 when missing, not a Double, or
     * zero.
     */
    private double check_num=0;

    public GoodsInputNumPop(Context context, Object... dataObjs) {
        super(context, 2, dataObjs);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        KeyboardUtils.hideKeyboard(context, in_num);//隐藏软键盘
    }

    @Override
    public void iniCreateData(Object... dataObjs) {
        super.iniCreateData(dataObjs);
        try {
            // The first data object must be a PopAddBean; if it is missing or of another type the
            // popup hides itself and addBean stays null.
            addBean = (PopAddBean) dataObjs[0];
        } catch (Exception e) {
            hide();
        }
        try {
            // The cast only succeeds for a boxed Double, so an Integer, another type or a missing
            // second element lands in the catch and gives 1; an explicit 0.0 is also turned into 1
            // by the check that follows.
            check_num = (double) dataObjs[1];
        } catch (Exception e) {
            check_num=1;
        }if (check_num==0)check_num=1;

    }


    @Override
    protected void initListener() {
        super.initListener();
        iv_btn_mius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item with stock 0 can't be stepped: a toast is shown and the field is left
                // unchanged.
                if (addBean.getStockNum() == 0) {
                    ToastHelper.show(getContext(), "");
                    return;
                }

                // An empty or non-numeric field leaves currentNum at 0, so the subtraction starts
                // from zero rather than failing.
                double currentNum = 0;
                try {
                    currentNum = Double.parseDouble(in_num.getText().toString());
                } catch (Exception e) {

                }

                QuantityUtils.QuantityResult result = QuantityUtils.subtract(getContext(),
                        addBean,
                        currentNum);

                in_num.setText(result.value());
                // The cursor is moved to the end so that further typing goes after the new value.
                in_num.setSelection(in_num.getText().toString().length());
            }
        });
        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addBean.getStockNum() == 0) {
                    ToastHelper.show(getContext(), "");
                    return;
                }
                // As with the minus button, unparseable text is treated as 0 before
                // QuantityUtils.add runs.
                double currentNum = 0;
                try {
                    currentNum = Double.parseDouble(in_num.getText().toString());
                } catch (Exception e) {

                }

                QuantityUtils.QuantityResult result = QuantityUtils.add(getContext(),
                        addBean,
                        currentNum);
                in_num.setText(result.value());
                in_num.setSelection(in_num.getText().toString().length());
            }
        });

        c_hide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        c_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                double count = 0;
                try {
                    // Unlike the stepper buttons, an unparseable value aborts the confirm with a
                    // toast and keeps the popup open instead of falling back to 0.
                    count = Double.parseDouble(in_num.getText().toString().trim());
                } catch (Exception e) {
                    ToastHelper.show(getContext(), "");
                    return;
                }

                QuantityUtils.QuantityResult result
                        = QuantityUtils.confirm(getContext(), addBean, count);

                // The listener receives the value adjusted by QuantityUtils.confirm, not the raw
                // typed count.
                getListener().onResult(100, result.value);
                hide();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        in_num = findViewById(R.id.in_num);
        iv_btn_mius = findViewById(R.id.iv_btn_mius);
        iv_btn_add = findViewById(R.id.iv_btn_add);
        c_hide = findViewById(R.id.c_hide);
        c_ok = findViewById(R.id.c_ok);

        // Relies on check_num and addBean from iniCreateData; the same formatted value is handed
        // to the QuantityWatcher built on this field and bean.
        in_num.setText(NumberFormatUtil.format(check_num));
        quantityWatcher = new QuantityWatcher(context, in_num, addBean);
        quantityWatcher.setValue(NumberFormatUtil.format(check_num));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_add_num_input;
    }
}
