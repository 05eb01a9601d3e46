/*
 * A profile-page section with two actions for the user's dedicated service manager. A phone row
 * opens the dialer with the manager's mobile number, and a QR row opens KfuEwmPop with the
 * manager's QR image. Both handlers read UserStore at click time, so they reflect the latest
 * stored user data.
 */
package com.ralvotro.tsx.main.page_min.min.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import store.UserStore;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

/**
 * 专属客服
 */
public class MinKfuView extends BaseXViewGroup {

    private TextView phoneView,telView,nameView,ewmView;

    public MinKfuView(Context context) {
        super(context);
    }

    public MinKfuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinKfuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_kf;
    }

    @Override
    public void initViews() {
        super.initViews();
        telView=findViewById(R.id.min_kf_tel);
        ewmView=findViewById(R.id.min_kf_ewm);
        phoneView=findViewById(R.id.min_kf_phone);
        nameView=findViewById(R.id.min_kf_name);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        telView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Only the mobile field is used; an empty or null value shows a toast and stops.
                // ACTION_DIAL fills in the number without placing the call.
                if (TextUtils.isEmpty(UserStore.getUserData().manager_user.mobile)) {
                    ToastUtil.show("暂无专属客服");
                    return;
                }
                Uri uri = Uri.parse("tel:" + UserStore.getUserData().manager_user.mobile);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                getContext().startActivity(intent);
            }
        });

        ewmView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // An empty QR string shows a toast. Otherwise the string is passed as the popup's
                // first parameter, which KfuEwmPop reads as its image source.
                if (TextUtils.isEmpty(UserStore.getUserData().manager_user.qr_code)) {
                    ToastUtil.show("暂无微信");
                    return;
                }
                new KfuEwmPop(getContext(), UserStore.getUserData().manager_user.qr_code).showPopup();
            }
        });
    }
}
