/*
 * A popup that shows the current user's dedicated service contact number and, on confirm, opens
 * the phone dialer with it. initViews finds the views, sizes the card and fills the number text
 * from UserStore, preferring mobile, then telephone, then a placeholder. bindListeners wires the
 * cancel button to close the popup and the confirm button to dial. Both paths read UserStore at
 * the moment they run.
 */
package com.ralvotro.tsx.main.page_min.min.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import store.UserStore;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

/**
 * 专属客服号码弹窗
 */
public class KefuPop extends BaseXPopup {

    private RelativeLayout layout;
    private TextView phoneText,clearButton,okButton;
    public KefuPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_kefu;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });

        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Checks both the user data and its manager before any field is read; if either is
                // null, a toast is shown and the dialer is not opened.
                if (UserStore.getUserData() == null || UserStore.getUserData().manager_user == null) {
                    ToastUtil.show("暂无专属客服");
                    return;
                }
                // Uses the same priority as the displayed text: mobile wins when non-empty and
                // telephone is the fallback, e.g. an empty mobile with a set telephone dials the
                // telephone. ACTION_DIAL only opens the dialer with the number filled in; it does
                // not place the call.
                if (!TextUtils.isEmpty(UserStore.getUserData().manager_user.mobile)) {
                    Uri uri = Uri.parse("tel:" + UserStore.getUserData().manager_user.mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(uri);
                    getHostContext().startActivity(intent);
                }else if (!TextUtils.isEmpty(UserStore.getUserData().manager_user.telephone)) {
                    Uri uri = Uri.parse("tel:" + UserStore.getUserData().manager_user.telephone);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(uri);
                    getHostContext().startActivity(intent);
                }else {
                    ToastUtil.show("暂无专属客服");
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        layout=(RelativeLayout) findView(R.id.kefu_lyout);
        phoneText=(TextView) findView(R.id.kefu_phone);
        clearButton=(TextView) findView(R.id.kefu_clear);
        okButton=(TextView) findView(R.id.kefu_ok);
        setWidthPercent(layout,0.75);

        try {
            if (!TextUtils.isEmpty(UserStore.getUserData().manager_user.mobile)) {
                phoneText.setText(UserStore.getUserData().manager_user.mobile);
            }else if(!TextUtils.isEmpty(UserStore.getUserData().manager_user.telephone)) {
                phoneText.setText(UserStore.getUserData().manager_user.telephone);
            }else{
                phoneText.setText("暂无客服电话");
            }
        }catch (Exception e) {
            // Any exception while reading the store, such as a null user or manager, shows the
            // same placeholder as the empty-number case.
            phoneText.setText("暂无客服电话");
        }
    }
}
