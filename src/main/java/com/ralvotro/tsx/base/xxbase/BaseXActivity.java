/*
 * Each screen's layout is inflated into the base_content slot of a shared frame that holds the
 * title bar, and that frame becomes the content view in onCreate. Toolbar visibility and
 * fit-system-window choices made before onCreate are applied there, while setters called later
 * change the views directly. The class also owns a lazily created LoadingView, which is closed
 * again on destroy.
 */
package com.ralvotro.tsx.base.xxbase;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.loading.LoadingView;

import keyboard.KeyboardUtils;

/**
 * The screens' base: a title bar (back, title, right view) above the content of getLayoutId(), then
 * the hooks in order: initCreate (before the root is built), initData, initView, initListener,
 * bindTabs, loadData.
 */
public abstract class BaseXActivity extends FragmentActivity implements View.OnClickListener {

    private View titleBar;
    private View backButton;
    private TextView titleText;
    private FrameLayout rightSlot;
    private View rightView;
    private View root;
    private boolean showToolbar = true;
    private boolean fitSystemWindow = true;
    private LoadingView loadingView;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists. A subclass can call setShowToolbar or setFitSystemWindow
        // here and have them applied when the root is built, but the title views are still null.
        initCreate(savedInstanceState);
        root = LayoutInflater.from(this).inflate(R.layout.xx_activity_base, null);
        titleBar = root.findViewById(R.id.base_title_bar);
        backButton = root.findViewById(R.id.base_title_back);
        titleText = root.findViewById(R.id.base_title_text);
        rightSlot = root.findViewById(R.id.base_title_right);
        ViewGroup content = root.findViewById(R.id.base_content);
        // attachToRoot is true, so the subclass's layout goes straight into the content slot.
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        backButton.setOnClickListener(v -> onBackPressed());
        root.setFitsSystemWindows(fitSystemWindow);
        setContentView(root);
        // Reads isTitleBarVisible, so a subclass that overrides it decides the bar's visibility.
        titleBar.setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        // The hooks run only after setContentView, so findViewById works in each of them.
        initData(savedInstanceState);
        initView();
        initListener();
        bindTabs();
        loadData();
    }

    protected void initCreate(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void bindTabs() {
    }

    protected void loadData() {
    }

    public boolean isTitleBarVisible() {
        return showToolbar;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Uses titleText, so it throws if called before onCreate has built the root, for example from
     * initCreate. The same holds for setShowBack and setToolbarRightView.
     */
    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * Can be called before the views exist. It then only records the choice, which onCreate
     * applies.
     */
    public void setShowToolbar(boolean show) {
        showToolbar = show;
        if (titleBar != null) {
            titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowBack(boolean show) {
        // INVISIBLE rather than GONE, so the button keeps its space and the title does not shift.
        backButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFitSystemWindow(boolean fit) {
        fitSystemWindow = fit;
        if (root != null) {
            root.setFitsSystemWindows(fit);
        }
    }

    public void setToolbarRightView(View view) {
        // Any earlier right view is removed first, so the slot holds at most one view. Passing
        // null just clears it.
        rightSlot.removeAllViews();
        rightView = view;
        if (view != null) {
            rightSlot.addView(view);
        }
    }

    public View getToolbarRightView() {
        return rightView;
    }

    /** Sends clicks on these views to onClick(View). */
    public void setClickListeners(int... ids) {
        for (int id : ids) {
            // Each id must exist in the activity's views. A missing id returns null and causes a
            // NullPointerException here.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void showLoading() {
        // The spinner is created once and reused on later calls.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        // Skips showing on a finishing activity, whose window can no longer host a new dialog.
        if (!isFinishing()) {
            loadingView.show();
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    public void hideSoftInput(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the spinner before the activity's window is torn down, so no dialog outlives
        // its activity.
        hideLoading();
        super.onDestroy();
    }
}
