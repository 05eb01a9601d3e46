/*
 * A layout with an input and a search view: a tap on the search view or the keyboard's search
 * action calls search. search reports code 100 with the trimmed text. setHint changes the input's
 * hint.
 */
package com.ralvotro.tsx.main_ywy.page_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;

/** A search box: the search button or the keyboard's search key reports (100, keyword). */
public class EdtYwySearchView extends BaseXViewGroup {

    private EditText input;

    public EdtYwySearchView(Context context) {
        super(context);
    }

    public EdtYwySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdtYwySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_edt_search;
    }

    @Override
    public void initView() {
        super.initView();
        input = findViewById(R.id.edt_ywy_input);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A plain click listener, so every tap reports a search.
        findViewById(R.id.edt_ywy_search).setOnClickListener(v -> search());
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action; other actions return false and keep
                // their default handling.
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // The keyword is trimmed; an empty field still reports, with an empty string.
        getListener().onViewChange(100, input.getText().toString().trim());
    }

    /**
     * Needs initView to have found the input first; called before that, input is null.
     */
    public void setHint(String hint) {
        input.setHint(hint);
    }
}
