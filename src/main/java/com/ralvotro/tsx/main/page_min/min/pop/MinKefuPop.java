/*
 * Shows a contact popup whose phone label and call button both use the current user's mobile
 * number from the UserManager singleton, falling back to the telephone number. initView fills the
 * label once, when the views are bound. The call button rereads the user at click time, so the two
 * can differ if the user record changes while the popup is open. Chat is handed to
 * NumberFormatUtil, and the close button only hides the popup.
 */
package com.ralvotro.tsx.main.page_min.min.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.tools.NoDoubleClickListener;
import com.ralvotro.tsx.tools.NumberFormatUtil;
import com.ralvotro.tsx.tools.ToastUtils;

import dd.UserManager;

public class MinKefuPop extends BaseXPopup {

    private TextView chatButton;
    private TextView phoneText;
    private TextView serviceButton;
    private ImageView closeButton;

    public MinKefuPop(Context context) {
        super(context, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_min_kefu_callback;
    }

    @Override
    protected void initView() {
        super.initView();
        chatButton = findViewById(R.id.pop_min_kefu_callback_chat);
        phoneText = findViewById(R.id.pop_min_kefu_callback_phone);
        serviceButton = findViewById(R.id.pop_min_kefu_callback_service);
        closeButton = findViewById(R.id.pop_min_kefu_callback_close);
        // Any exception while reading the user record is swallowed, and the phone label keeps
        // whatever text the layout gave it.
        try {
            String phone = "";
            if(!TextUtils.isEmpty(UserManager.getInstance().manager_user.mobile)){
                phone = UserManager.getInstance().manager_user.mobile;
            }else if(!TextUtils.isEmpty(UserManager.getInstance().manager_user.telephone)){
                phone = UserManager.getInstance().manager_user.telephone;
            }
            // Mobile wins over telephone: with mobile empty and telephone set, the telephone is
            // shown. With both empty, the fixed fallback text is shown instead.
            phoneText.setText(TextUtils.isEmpty(phone) ? "暂无" : phone);
        }catch (Exception e){

        }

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
        chatButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                NumberFormatUtil.openChat(getContext());
            }
        });
        serviceButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Uses the same mobile-then-telephone order as the label. With neither present, a
                // toast is shown instead of dialing.
                if(!TextUtils.isEmpty(UserManager.getInstance().manager_user.mobile)){
                    dialPhone(UserManager.getInstance().manager_user.mobile);
                }else if(!TextUtils.isEmpty(UserManager.getInstance().manager_user.telephone)){
                    dialPhone(UserManager.getInstance().manager_user.telephone);
                }else{
                    ToastUtils.show("暂无专属客服");
                }
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in through a tel: URI, so the user still
     * confirms the call and no call permission is needed.
     */
    private void dialPhone(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        getContext().startActivity(intent);
    }
}
