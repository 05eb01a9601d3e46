package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvotro.tsx.bean.common.HomeItem;
import com.ralvotro.tsx.tools.JumpUtils;
import com.ralvotro.tsx.tools.ListUtils;

import java.util.List;

/**
 * The line above the home tabs: the top apps' titles one at a time; between start() and stop() it
 * turns to the next every three seconds. A click opens the one shown.
 */
public class HomeBaseTopView extends TextView {

    private static final long TURN_MILLIS = 3000;

    private List<HomeItem> apps;
    private int shown;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show(shown + 1);
            postDelayed(this, TURN_MILLIS);
        }
    };

    public HomeBaseTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!ListUtils.isEmpty(apps)) {
                HomeItem app = apps.get(shown);
                JumpUtils.jumpTo(getContext(), app.targetType, app.url);
            }
        });
    }

    public void setTopApp(List<HomeItem> apps) {
        this.apps = apps;
        show(0);
    }

    private void show(int index) {
        shown = ListUtils.isEmpty(apps) ? 0 : index % apps.size();
        setText(ListUtils.isEmpty(apps) ? "" : apps.get(shown).title);
    }

    public void start() {
        stop();
        postDelayed(turn, TURN_MILLIS);
    }

    public void stop() {
        removeCallbacks(turn);
    }
}
