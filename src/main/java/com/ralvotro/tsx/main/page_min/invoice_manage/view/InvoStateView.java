/*
 * A two-option selector for invoice state: it inflates its own layout, finds two tappable rows,
 * and keeps an int state that is 1 when the first row is chosen and 0 when the second is. Each
 * row's click handler sets state, paints the chosen row's icon and text in C1 and the other in C3,
 * and swaps the check images. It then reports the change through the base listener with code 100.
 * setState replays a click on the matching row, so echoing saved data takes the same path as a
 * user tap, including the listener call.
 */
package com.ralvotro.tsx.main.page_min.invoice_manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.tools.SafeClickListener;

public class InvoStateView extends BaseXViewGroup {

    private LinearLayout stateOneLayout,stateTwoLayout;
    private ImageView stateImg1,stateImg2;
    private TextView stateTxt1,stateTxt2;
    //选中状态(1 选中第一项，0 选中第二项)
    private int state=1;

    public InvoStateView(Context context) {
        super(context);
    }

    public InvoStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns 1 or 0 as last set by a row click; before any click it holds the initial 1.
     */
    public int getState() {
        return state;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_state_invo;
    }

    @Override
    public void initView() {
        super.initView();
        stateOneLayout=findViewById(R.id.invo_state_one);
        stateTwoLayout=findViewById(R.id.invo_state_two);
        stateImg1=findViewById(R.id.invo_state_img1);
        stateImg2=findViewById(R.id.invo_state_img2);
        stateTxt1=findViewById(R.id.invo_state_txt1);
        stateTxt2=findViewById(R.id.invo_state_txt2);
    }

    @Override
    protected void initListener() {
        super.initListener();
        stateOneLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The state field is updated before the repaint and before the listener call, so
                // the value passed to onViewChange and the value from getState agree.
                state=1;
                stateImg1.setColorFilter(getContext().getColor(R.color.C1));
                stateImg2.setColorFilter(getContext().getColor(R.color.C3));
                stateTxt1.setTextColor(getContext().getColor(R.color.C1));
                stateTxt2.setTextColor(getContext().getColor(R.color.C3));
                stateImg1.setImageResource(R.drawable.icon_invo_check_ok);
                stateImg2.setImageResource(R.drawable.icon_invo_check_no);
                getListener().onViewChange(100,state);
            }
        });
        stateTwoLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                state=0;
                stateImg2.setColorFilter(getContext().getColor(R.color.C1));
                stateImg1.setColorFilter(getContext().getColor(R.color.C3));
                stateTxt2.setTextColor(getContext().getColor(R.color.C1));
                stateTxt1.setTextColor(getContext().getColor(R.color.C3));
                stateImg2.setImageResource(R.drawable.icon_invo_check_ok);
                stateImg1.setImageResource(R.drawable.icon_invo_check_no);
                getListener().onViewChange(100, state);
            }
        });
    }

    //回显数据
    public void setState(int state) {
        // Any value other than 1 selects the second row, e.g. 0 or 5 both end with state 0.
        // performClick only has an effect once initListener has attached the row listeners, and it
        // also fires onViewChange.
        if (state==1) {
            stateOneLayout.performClick();
        }else {
            stateTwoLayout.performClick();
        }
    }
}
