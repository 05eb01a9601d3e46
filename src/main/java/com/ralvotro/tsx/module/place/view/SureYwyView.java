/*
 * Form row that shows the chosen salesman and opens a salesman picker popup. A salesman set by
 * setData locks the row: the hint is hidden and the picker is disabled. Otherwise each tap builds
 * a new SureYwyPop, whose listener writes the choice into selectedSalesman and the name label. The
 * tap then starts a load, and the popup shows once results arrive.
 */
package com.ralvotro.tsx.module.place.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.place_bean.PlaceSureData;
import com.ralvotro.tsx.bean.ywy.YwyUserBean;
import com.ralvotro.tsx.module.place.pop.SureYwyPop;
import com.ralvotro.tsx.tools.AnimationEndListener;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

public class SureYwyView extends BaseXViewGroup {

    private SureYwyPop salesmanPop;

    private TextView nameText;

    private TextView hintText;

    private LinearLayout pickerLayout;

    private YwyUserBean selectedSalesman;

    public SureYwyView(Context context) {
        super(context);
    }

    /**
     * Never returns null: with no choice yet, a blank bean is created and kept, so later calls
     * return the same object.
     */
    public YwyUserBean getYwyUserBean(){
        if(selectedSalesman == null){
            selectedSalesman = new YwyUserBean();
        }
        return selectedSalesman;
    }

    public SureYwyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureYwyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xy_view_sure_ywy;
    }

    @Override
    public void iniView() {
        super.iniView();
        nameText = findViewById(R.id.xy_view_sur_ywy_name);
        hintText = findViewById(R.id.xy_view_sur_ywy_hint);
        pickerLayout = findViewById(R.id.xy_view_sur_ywy_picker);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pickerLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // A new popup is built on every tap, so search text and results from an earlier
                // opening are not kept.
                salesmanPop = new SureYwyPop(getContext());
                salesmanPop.setOnViewChangeListener(new AnimationEndListener() {
                    @Override
                    public void onChange(int code, Object... data) {
                        // Every code from the popup is taken as a choice. A cleared choice arrives
                        // as a blank bean, and its empty name shows the placeholder text.
                        selectedSalesman = (YwyUserBean) data[0];
                        if(selectedSalesman != null){
                            nameText.setText(TextUtils.isEmpty(selectedSalesman.user_name)?"选择业务员":selectedSalesman.user_name);
                        }
                    }
                });
                salesmanPop.loadSalesmen();
            }
        });
    }

    public void setData(PlaceSureData bean) {
        // Any preset name replaces the current choice with a bean holding only that name.
        if(!TextUtils.isEmpty(bean.getSalesman())){
            selectedSalesman = new YwyUserBean();
            selectedSalesman.user_name = bean.getSalesman();
            nameText.setText(selectedSalesman.user_name);
        }
        hintText.setVisibility(TextUtils.isEmpty(bean.getSalesman()) ? VISIBLE : GONE);
        pickerLayout.setEnabled(TextUtils.isEmpty(bean.getSalesman()));
    }
}
