package com.ralvotro.tsx.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralvotro.tsx.tools.ViewChangeListener;

/**
 * A view made of its own layout. Every constructor runs iniCreate(context), inflates getLayoutId()
 * into this view, then runs initView and initListener.
 */
public abstract class BaseXViewGroup extends FrameLayout {

    private ViewChangeListener listener;

    public BaseXViewGroup(Context context) {
        super(context);
        create(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        create(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        create(context);
    }

    private void create(Context context) {
        iniCreate(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
        initListener();
    }

    protected abstract int getLayoutId();

    public void iniCreate(Context context) {
    }

    public void initView() {
    }

    protected void initListener() {
    }

    public void setOnViewChangeListener(ViewChangeListener listener) {
        this.listener = listener;
    }

    /** The listener set, or one that ignores everything. */
    public ViewChangeListener getListener() {
        if (listener == null) {
            return (code, values) -> {
            };
        }
        return listener;
    }
}
