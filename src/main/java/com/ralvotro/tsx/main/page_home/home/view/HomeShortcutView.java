/*
 * Lays out clickable shortcut entries as a grid of horizontal rows. setData clears the old rows,
 * hides the view when the list is empty and starts a new row every perRow entries. entry builds
 * each cell: a 40 dp icon above its title.
 */
package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.bean.common.HomeItem;
import com.ralvotro.tsx.tools.DensityUtils;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.JumpUtils;
import com.ralvotro.tsx.tools.ListUtils;

import java.util.List;

/** The shortcut entries of the home page: rows of num entries (picture above title); a click opens the entry. */
public class HomeShortcutView extends LinearLayout {

    public HomeShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<HomeItem> list, int num) {
        removeAllViews();
        setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
        if (list == null) {
            return;
        }
        // A num of zero or less puts every entry in a single row.
        int perRow = num > 0 ? num : list.size();
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // Example: ten entries with num 4 give rows of 4, 4 and 2. i is 0 on the first pass,
            // so row is always set before it is used.
            if (i % perRow == 0) {
                row = new LinearLayout(getContext());
                // The weight sum stays perRow even in a short last row. Each of that row's two
                // entries then takes a quarter of the width, so the columns stay lined up.
                row.setWeightSum(perRow);
                addView(row);
            }
            row.addView(entry(list.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private LinearLayout entry(HomeItem item) {
        LinearLayout entry = new LinearLayout(getContext());
        entry.setOrientation(VERTICAL);
        entry.setGravity(Gravity.CENTER_HORIZONTAL);
        entry.setPadding(0, 12, 0, 12);
        ImageView icon = new ImageView(getContext());
        int size = DensityUtils.dp2px(getContext(), 40);
        entry.addView(icon, new LayoutParams(size, size));
        ImageLoader.load(icon, item.img);
        TextView title = new TextView(getContext());
        title.setText(item.title);
        entry.addView(title);
        // The click target is read from this entry's own item, which the lambda captures.
        entry.setOnClickListener(v -> JumpUtils.jumpTo(getContext(), item.targetType, item.url));
        return entry;
    }
}
