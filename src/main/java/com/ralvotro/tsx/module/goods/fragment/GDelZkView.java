/*
 * Shows a product's discount value, which stays hidden until setData receives a discount greater
 * than zero, formatted through ClipboardUtil.formatNumber.
 */
package com.ralvotro.tsx.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.home_bean.GoodsZkBean;
import com.ralvotro.tsx.tools.ClipboardUtil;

public class GDelZkView extends BaseXViewGroup {
    public GDelZkView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_zk;
    }

    private TextView discountText;

    @Override
    public void initView() {
        super.initView();
        discountText = findViewById(R.id.view_dzk_txt);
        setVisibility(GONE);
    }

    /**
     * A null bean, or a discount of zero or below, hides the view. A value such as 8 fills the
     * text and shows it.
     */
    public void setData(GoodsZkBean discount) {
        if (discount != null && !(discount.discount <= 0)) {
            discountText.setText(ClipboardUtil.formatNumber(discount.discount));

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public GDelZkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
