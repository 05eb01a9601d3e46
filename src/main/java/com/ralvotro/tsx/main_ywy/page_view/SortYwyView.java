/*
 * Builds a row of equal-width text items from a list of labels and tracks which one is chosen and
 * in which direction. setData rebuilds the items and clears the choice, and choose updates that
 * state on a tap. show repaints every label, giving the chosen one an arrow and colour. Listeners
 * hear about a tap only after the row has been repainted.
 */
package com.ralvotro.tsx.main_ywy.page_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of sort choices. A tap reports (100, label, index, order): a newly chosen item sorts
 * descending (2), a tap on the chosen one flips it (1 ascending, 2 descending).
 */
public class SortYwyView extends BaseXViewGroup {

    private LinearLayout box;
    private List<TextView> items;
    private List<String> labels;
    /**
     * Index of the chosen item; -1 when none is chosen.
     */
    private int selected;
    /**
     * 2 means descending and 1 ascending; it only matters while selected is 0 or more.
     */
    private int order;

    public SortYwyView(Context context) {
        super(context);
    }

    public SortYwyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortYwyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_sort;
    }

    @Override
    public void initView() {
        super.initView();
        box = findViewById(R.id.sort_ywy_box);
    }

    public void setData(List<String> data) {
        labels = data;
        items = new ArrayList<>();
        // With no choice, no label gets an arrow until the first tap. order keeps its old value,
        // but the next tap sets it to 2 anyway, since no index equals -1.
        selected = -1;
        box.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(14);
            final int index = i;
            item.setOnClickListener(v -> choose(index));
            box.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            items.add(item);
        }
        show();
    }

    private void choose(int index) {
        // Example: tapping item 1 gives 2, tapping it again gives 1, and a third tap gives 2
        // again. Tapping item 0 after that gives 2.
        order = index == selected && order == 2 ? 1 : 2;
        selected = index;
        show();
        getListener().onViewChange(100, labels.get(index), index, order);
    }

    private void show() {
        for (int i = 0; i < items.size(); i++) {
            boolean chosen = i == selected;
            // Descending shows a down arrow and ascending an up arrow; the other labels show their
            // plain text.
            items.get(i).setText(labels.get(i) + (chosen ? (order == 2 ? " ↓" : " ↑") : ""));
            items.get(i).setTextColor(getResources().getColor(chosen ? R.color.ywy_chosen : R.color.text_dark));
        }
    }
}
