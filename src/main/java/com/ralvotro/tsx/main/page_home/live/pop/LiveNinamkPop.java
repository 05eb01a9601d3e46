/*
 * Dialog for setting the viewer's live-room nickname. initView finds the input, error text and
 * buttons, prefills the current nickname, turns auto-hide off and calls setKeyBoard. initListener
 * then wires cancel and confirm, and both hide the keyboard first. Confirm sends a non-empty name
 * to the server. On a code-200 reply the dialog passes code 100 and the new name to its listener
 * and then closes.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.FeedbackApi;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.base.ResponseData;
import com.ralvotro.tsx.main.page_home.live.tools.LiveUserManager;
import com.ralvotro.tsx.tools.ClearEditText;
import com.ralvotro.tsx.tools.ToastUtils;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

import keyboard.KeyboardUtils;

import callback.ResultCallback;

public class LiveNinamkPop extends BaseXPopup {

    private ClearEditText nicknameInput;
    private TextView errorText;
    private ImageView cancelButton;
    private TextView confirmButton;
    /**
     * Not looked up in initView. showLoading and hideLoading find it on first use.
     */
    private RelativeLayout loadingLayout;

    public LiveNinamkPop(@NonNull Context context) {
        super(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_losename_layout;
    }

    @Override
    protected void initListener() {
        super.initListener();
        cancelButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                KeyboardUtils.hideKeyboard(getContext());
                hide();
            }
        });

        confirmButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                KeyboardUtils.hideKeyboard(getContext());
                // Only an empty string is rejected. The text is not trimmed, so a name made only
                // of spaces is still sent.
                if (!TextUtils.isEmpty(nicknameInput.getText().toString())){
                    // 修改昵称
                    updateNickname(nicknameInput.getText().toString());
                }else{
                    errorText.setText("请输入昵称");
                }
            }
        });
    }

    private void updateNickname(String nickname) {
        showLoading();
        FeedbackApi.updateLiveNickname(nickname).submit(new ResultCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                // On failure only the overlay goes away. The dialog stays open and the error text
                // is left as it was.
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoading();
                if (data.getCode() == 200){
                    errorText.setText("");
                    ToastUtils.showToast("昵称设置成功");
                    // The listener receives code 100 with the new nickname before the dialog
                    // hides.
                    getListener().onAnimationEnd(100,nickname);
                    hide();
                }else{
                    // Any other code keeps the dialog open and shows the server's message under
                    // the input.
                    errorText.setText(data.getMessage());
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        nicknameInput = findViewById(R.id.losename_input);
        errorText = findViewById(R.id.error_text);
        cancelButton = findViewById(R.id.close_button);
        confirmButton = findViewById(R.id.confirm_button);

        setAutoHide(false);
        setKeyBoard();

        if (LiveUserManager.getInstance().getUserInfo() != null
                && !TextUtils.isEmpty(LiveUserManager.getInstance().getUserInfo().user_nickname)){
            // Prefilled only when user info exists and holds a non-empty nickname. Otherwise the
            // input keeps its layout content.
            nicknameInput.setText(LiveUserManager.getInstance().getUserInfo().user_nickname);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also hides the keyboard tied to the input, so dismiss paths that skip the two buttons
        // still close it.
        KeyboardUtils.hideKeyboard(this.context,nicknameInput);
    }

    private void hideLoading(){
        if (loadingLayout == null){
            loadingLayout = findViewById(R.id.losename_loading);
        }
        loadingLayout.setVisibility(View.GONE);
    }

    private void showLoading(){
        if (loadingLayout == null){
            loadingLayout = findViewById(R.id.losename_loading);
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }
}
