/*
 * Wraps a layout that holds a keyword field and a search button. Both the button and the
 * keyboard's search action go through search, which sends the trimmed text to the listener under
 * code 100.
 */
package com.ralvotro.tsx.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.tools.SafeClickListener;

/**
 * The keyword box of the live goods list: the search button or the keyboard's search key reports
 * (100, keyword) to the listener.
 */
public class LiveSearchView extends BaseXViewGroup {

    private EditText keywordEdit;

    public LiveSearchView(Context context) {
        super(context);
    }

    public LiveSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_search_view;
    }

    @Override
    public void initView() {
        super.initView();
        // keywordEdit is found here and used by initListener and search, so initView must have run
        // before either of them.
        keywordEdit = findViewById(R.id.live_search_edit);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.live_search_button).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                search();
            }
        });
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                return true;
            }
            return false;
        });
    }

    private void search() {
        // The text is trimmed, so a blank field still reports, with an empty keyword.
        getListener().onViewChange(100, keywordEdit.getText().toString().trim());
    }
}
