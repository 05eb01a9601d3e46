/*
 * A centred style 2 BaseXPopup built from xx_dialog_pop. Its text and button label are set through
 * setContent after construction.
 */
package com.ralvotro.tsx.base.xxbase;

import android.content.Context;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.tools.ViewChangeListener;

/** A centred tip with one button; the button closes it, then reports 100 to the listener given. */
public class XXDialogPop extends BaseXPopup {

    private ViewChangeListener buttonListener;

    public XXDialogPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xx_dialog_pop;
    }

    @Override
    protected void initListener() {
        // The popup closes first, and then the listener receives code 100 with no values. Without
        // a listener, a click only closes the popup.
        findViewById(R.id.xx_dialog_button).setOnClickListener(v -> {
            hide();
            if (buttonListener != null) {
                buttonListener.onViewChange(100);
            }
        });
    }

    public XXDialogPop setContent(String content, String button) {
        ((TextView) findViewById(R.id.xx_dialog_content)).setText(content);
        ((TextView) findViewById(R.id.xx_dialog_button)).setText(button);
        return this;
    }

    /**
     * Stores the listener and then sets the texts, returning this for chaining. The two-argument
     * setContent leaves any earlier listener in place.
     */
    public XXDialogPop setContent(String content, String button, ViewChangeListener listener) {
        buttonListener = listener;
        return setContent(content, button);
    }
}
