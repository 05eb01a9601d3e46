/*
 * Keeps one of three time buttons chosen, together with the date range it stands for. choose
 * colours the chosen button and recomputes the range from that button's text. initView picks the
 * first button, so the range is set from the start, and initListener wires each button to choose.
 */
package com.ralvotro.tsx.main_ywy.page_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.tools.DateRangeUtils;

import java.util.List;

/** The time of a search: all time, this month or last month; the range is read with the getters. */
public class TimeYwyStateView extends BaseXViewGroup {

    /**
     * The three time buttons; choose and initListener both walk this array.
     */
    private static final int[] IDS = {R.id.time_ywy_all, R.id.time_ywy_month, R.id.time_ywy_last};

    private List<String> range;

    public TimeYwyStateView(Context context) {
        super(context);
    }

    public TimeYwyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeYwyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_time_state;
    }

    @Override
    public void initView() {
        super.initView();
        // Sets range before any getter can be called; without this call, both getters would fail
        // on a null list.
        choose(R.id.time_ywy_all);
    }

    @Override
    protected void initListener() {
        super.initListener();
        for (int id : IDS) {
            findViewById(id).setOnClickListener(v -> choose(v.getId()));
        }
    }

    private void choose(int chosen) {
        for (int id : IDS) {
            TextView item = findViewById(id);
            item.setTextColor(getResources().getColor(id == chosen ? R.color.ywy_chosen : R.color.text_dark));
            if (id == chosen) {
                // The range is computed from the button's visible text, so changing that text in
                // the layout changes what DateRangeUtils receives.
                range = DateRangeUtils.getDateRange(item.getText().toString(), null);
            }
        }
    }

    /** The first day (yyyy-MM-dd), or "" for all time. */
    public String getSTimeString() {
        // Index 0 of the list DateRangeUtils returned is the start and index 1 the end.
        return range.get(0);
    }

    /** The last day (yyyy-MM-dd), or "" for all time. */
    public String getETimeString() {
        return range.get(1);
    }
}
