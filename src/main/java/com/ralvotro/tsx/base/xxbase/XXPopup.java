/*
 * Passes its message, button texts and listeners as BaseXPopup params. iniCreateData unpacks them
 * inside the base constructor, before initView fills the layout. Because of this order the fields
 * have no initialisers: an initialiser would run after the base constructor and overwrite the
 * unpacked values.
 */
package com.ralvotro.tsx.base.xxbase;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.tsx.R;

/** A centred message with an OK button and an optional cancel button; a click closes it, then runs its listener. */
public class XXPopup extends BaseXPopup {

    private String message;
    private String okText;
    private String cancelText;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public XXPopup(Context context, String message, View.OnClickListener ok) {
        // Each constructor passes exactly five params in the order iniCreateData reads them:
        // message, OK text, cancel text, OK listener, cancel listener.
        super(context, 2, message, null, null, ok, null);
    }

    public XXPopup(Context context, String message, String okText, View.OnClickListener ok) {
        super(context, 2, message, okText, null, ok, null);
    }

    public XXPopup(Context context, String message, String okText, String cancelText,
                   View.OnClickListener ok, View.OnClickListener cancel) {
        super(context, 2, message, okText, cancelText, ok, cancel);
    }

    @Override
    public void iniCreateData(Object... params) {
        message = (String) params[0];
        okText = (String) params[1];
        cancelText = (String) params[2];
        okListener = (View.OnClickListener) params[3];
        cancelListener = (View.OnClickListener) params[4];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xx_popup;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.xx_pop_msg)).setText(message);
        TextView ok = findViewById(R.id.xx_pop_ok);
        // A null or empty OK text keeps the label from the layout.
        if (!TextUtils.isEmpty(okText)) {
            ok.setText(okText);
        }
        TextView cancel = findViewById(R.id.xx_pop_cancel);
        // The cancel button shows only when cancelText is non-empty. The one-button constructors
        // pass null, so the button is gone there.
        cancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        cancel.setText(cancelText);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.xx_pop_ok).setOnClickListener(v -> {
            // Each button closes the popup first and then calls its listener with the clicked
            // view. A null listener means the click only closes the popup.
            hide();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        findViewById(R.id.xx_pop_cancel).setOnClickListener(v -> {
            hide();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
    }
}
