package com.ralvotro.tsx.base.xxbase;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.tools.ViewChangeListener;

/**
 * A popup on a Dialog. Style 1 is a sheet at the bottom, full width; any other style is centred.
 * Everything runs at construction: iniCreateData(params), the layout inflated with the host
 * context, then initView, initListener and initData.
 */
public abstract class BaseXPopup extends Dialog {

    /** The host the popup was made with (the Dialog's own getContext() is a themed wrapper). */
    protected Context context;
    protected int style;
    private ViewChangeListener listener;

    public BaseXPopup(Context context, int style, Object... params) {
        super(context, R.style.XPopupTheme);
        this.context = context;
        this.style = style;
        iniCreateData(params);
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(style == 1 ? Gravity.BOTTOM : Gravity.CENTER);
            window.setLayout(style == 1 ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    public void iniCreateData(Object... params) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /** Called when the popup has closed. */
    public void onDestroy() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        onDestroy();
    }

    /** Closes the popup. */
    @Override
    public void hide() {
        if (isShowing()) {
            dismiss();
        }
    }

    /** Whether a touch outside the popup closes it. */
    public void setAutoHide(boolean autoHide) {
        setCanceledOnTouchOutside(autoHide);
    }

    public void setOnViewChangeListener(ViewChangeListener listener) {
        this.listener = listener;
    }

    /** The listener set, else the host if it listens, else one that ignores everything. */
    public ViewChangeListener getListener() {
        if (listener != null) {
            return listener;
        }
        if (context instanceof ViewChangeListener) {
            return (ViewChangeListener) context;
        }
        return (code, values) -> {
        };
    }
}
