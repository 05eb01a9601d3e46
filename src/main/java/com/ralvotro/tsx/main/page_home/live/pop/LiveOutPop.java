/*
 * Exit-confirmation popup with close, stay and exit buttons. Close only hides it. Exit and stay
 * first report codes 100 and 101 to the popup's listener and then hide, so a listener must be set
 * before either is tapped.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

public class LiveOutPop extends BaseXPopup {

    private ImageView closeButton;
    private TextView stayButton;
    private TextView exitButton;

    public LiveOutPop(@NonNull Context context) {
        super(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_out_layout;
    }

    @Override
    protected void initListener() {
        super.initListener();
        closeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
        exitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The listener is notified before hide, so the choice reaches it while the popup
                // is still open.
                getListener().onAnimationEnd(100);
                hide();
            }
        });
        stayButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getListener().onAnimationEnd(101);
                hide();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // These views are found here and used by initListener, which needs this to have run first.
        closeButton = findViewById(R.id.close_button);
        stayButton = findViewById(R.id.stay_button);
        exitButton = findViewById(R.id.exit_button);
    }
}
