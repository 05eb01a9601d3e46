/*
 * Runs the settings screen for the logged-in user. initView fills the name, an account-type label,
 * the contact fields and the invitation code from UserStore, shows the app version and runs an
 * update check that sets a status label. onClick routes each registered row to another screen,
 * copies the invitation code, or re-runs the update check. onStop calls saveContactInfo, which
 * compares the edited contact fields with the stored user and, when any differs, saves the user
 * locally and posts the new values to the server.
 */
package com.ralvotro.tsx.main.page_min.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cd.UpdateChecker;
import user.UserStore;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.bean.user_bean.AssetsBean;
import com.ralvotro.tsx.bean.user_bean.XUserBean;
import com.ralvotro.tsx.main.page_afront.ForgetActivity;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.main.page_afront.replace.Replace1Activity;
import com.ralvotro.tsx.main.page_min.address.AddressShowActivity;
import com.ralvotro.tsx.main.page_min.bind_wx.BindingWxActivity;
import com.ralvotro.tsx.main.page_min.clear_user.ClearXUserActivity;
import com.ralvotro.tsx.main.page_min.msg_user.UserMsgListActivity;
import com.ralvotro.tsx.main.page_min.news.NewsActivity;
import com.ralvotro.tsx.tools.AppInfoUtil;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.ToastUtil;
import com.ralvotro.tsx.ui.activits.DiaLogActivtiy;
import com.ralvotro.tsx.web.CommonWebActivity;

import network.HttpResponse;

import app.api.HttpHelper;

import model.ApiResult;

import callback.ActivityRequestCallback;


import java.util.HashMap;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class SetActivity extends BaseXActivity {

    private LinearLayout versionLayout;
    private LinearLayout inviteLayout;
    private TextView inviteCodeText;
    private TextView inviteCopyText;
    private TextView updateStatusText;
    private TextView versionText;
    private TextView nameText;
    private EditText emailEdit;
    private EditText qqEdit;
    private EditText contactEdit;
    private TextView typeText;

    /**
     * Opens the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        super.initView();
        versionLayout = findViewById(R.id.set_bbh_lyout);
        inviteLayout = findViewById(R.id.set_tjm_lyout);
        inviteCopyText = findViewById(R.id.set_tjm_fz);
        inviteCodeText = findViewById(R.id.set_tjm);
        updateStatusText = findViewById(R.id.set_bbh_right);
        versionText = findViewById(R.id.set_bbh);
        nameText = findViewById(R.id.set_name);
        emailEdit = findViewById(R.id.set_yx);
        qqEdit = findViewById(R.id.set_qq);
        contactEdit = findViewById(R.id.set_lxfs);
        typeText = findViewById(R.id.set_hy);
        // Reads the stored user once and fills the header fields from it.
        XUserBean user = UserStore.getUser();
        nameText.setText(user.user_info.username);
        // Type codes 1 to 4 each map to a fixed label, and any other value falls back to the
        // default label, so an unexpected code still shows text.
        switch (user.user_info.type){
            case 1:
                typeText.setText("药店");
                break;
            case 2:
                typeText.setText("诊所");
                break;
            case 3:
                typeText.setText("连锁公司");
                break;
            case 4:
                typeText.setText("商业公司");
                break;
            default:
                typeText.setText("未知");
                break;
        }
        // Empty stored values leave the fields untouched, so they keep whatever hint or text the
        // layout gives them. saveContactInfo depends on that when it treats hint-like text as
        // empty.
        if (!TextUtils.isEmpty(user.contact_info.email)) {
            emailEdit.setText(user.contact_info.email);
        }
        if (!TextUtils.isEmpty(user.contact_info.qq)) {
            qqEdit.setText(user.contact_info.qq);
        }
        if (!TextUtils.isEmpty(user.contact_info.contact_number)) {
            contactEdit.setText(user.contact_info.contact_number);
        }
        // The invitation row is made visible only when a non-empty code is stored. Otherwise its
        // visibility stays as the layout sets it.
        if (!TextUtils.isEmpty(UserStore.getUser().contact_info.invitation_code)) {
            inviteLayout.setVisibility(View.VISIBLE);
            inviteCodeText.setText(UserStore.getUser().contact_info.invitation_code);
        }
        versionText.setText("v" + AppInfoUtil.getVersionName(this));
        // This check only updates the status label. A failure shows the error as a toast and
        // leaves the label unchanged.
        UpdateChecker.getInstance().checkUpdate(2, new UpdateChecker.UpdateCallback() {
            @Override
            public void onResult(UpdateChecker.UpdateInfo updateInfo) {
                if (updateInfo.hasNewVersion) {
                    updateStatusText.setText("发现新版本");
                } else {
                    updateStatusText.setText("已是最新版本");
                }

            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
        // Every id registered here is handled in onClick. The version row also gets a long-click
        // listener in initListener.
        setClickListeners(R.id.set_wx_lyout
                , R.id.set_shdz_lyout
                , R.id.set_phone_lyout
                , R.id.set_out
                , R.id.set_pass_lyout
                , R.id.set_xx_lyout
                , R.id.set_bbh_lyout
                , R.id.set_tjm_fz
                , R.id.set_qindan_lyout
                , R.id.set_sanfang_lyout
        ,R.id.ll_clear);
    }

    /**
     * Returns early when logged out, so nothing is read or sent without a user.
     */
    public void saveContactInfo() {
        if (!UserStore.isLoggedIn()) {
            return;
        }
        XUserBean user = UserStore.getUser();
        // A field still showing its hint text counts as empty
        String email;
        if (emailEdit.getText().toString().trim().equals("邮箱")) {
            email = "";
        } else {
            email = emailEdit.getText().toString().trim();
        }
        String qq;
        if (qqEdit.getText().toString().trim().equals("QQ")) {
            qq = "";
        } else {
            qq = qqEdit.getText().toString().trim();
        }
        String phone;
        if (contactEdit.getText().toString().trim().equals("联系方式")) {
            phone = "";
        } else {
            phone = contactEdit.getText().toString().trim();
        }
        // Values are trimmed before comparing, so " 123 " is saved as "123". If all three trimmed
        // values equal the stored ones, no save and no request happen. Because "".equals(null) is
        // false, a null stored value counts as changed even when its field is empty.
        if (!email.equals(user.contact_info.email)
                || !qq.equals(user.contact_info.qq)
                || !phone.equals(user.contact_info.contact_number)
        ) {
            // The local copy is updated and saved before the request is sent. It is not rolled
            // back whatever the server replies.
            user.contact_info.contact_number = phone;
            user.contact_info.email = email;
            user.contact_info.qq = qq;
            UserStore.saveUser(user);
            // The form keys are contactNumber, email and qq. All three are always sent, even when
            // only one field changed.
            Map<String, String> parameters = new HashMap<>();
            parameters.put("contactNumber", phone);
            parameters.put("email", email);
            parameters.put("qq", qq);
            HttpHelper.postForm(parameters, "https://mall.store.example/api/user/info/updateContact", new ActivityRequestCallback<ApiResult<AssetsBean>>(this) {
                @Override
                public void onSuccess(HttpResponse<ApiResult<AssetsBean>> result) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch picks the row by view id. Ids
        // not listed here do nothing in this method.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.set_tjm_fz:
                // Copies the stored invitation code rather than the text shown on screen. The two
                // match because initView set the label from the same field.
                ClipboardUtil.copy(this, UserStore.getUser().contact_info.invitation_code);
                ToastUtil.show("复制成功");
                break;
            case R.id.set_wx_lyout:
                BindingWxActivity.start(this, 0);
                break;
            case R.id.set_shdz_lyout:
                AddressShowActivity.start(this);
                break;
            case R.id.set_phone_lyout:
                Replace1Activity.start(this);
                break;
            case R.id.set_xx_lyout:
                NewsActivity.start(this);
                break;
            case R.id.set_sanfang_lyout:
                CommonWebActivity.start(this, "http://appweb.store.example/#/Sharing");
                break;
            case R.id.set_qindan_lyout:
                UserMsgListActivity.start(this);
                break;
            case R.id.set_out:
                // Logging out is done by opening the login screen with argument 1. No user data is
                // cleared here.
                LoginActivity.start(this, 1);
                break;
            case R.id.set_pass_lyout:
                ForgetActivity.start(this);
                break;
            case R.id.ll_clear:
                ClearXUserActivity.start(this);
                break;

            case R.id.set_bbh_lyout:
                // Runs the same check as initView, but acts on the result. A newer version opens
                // the dialog activity; otherwise a toast says no update is needed.
                UpdateChecker.getInstance().checkUpdate(2, new UpdateChecker.UpdateCallback() {
                    @Override
                    public void onResult(UpdateChecker.UpdateInfo updateInfo) {
                        if (updateInfo.hasNewVersion) {
                            DiaLogActivtiy.show(SetActivity.this);
                        } else {
                            ToastUtil.show("已经是最新版本，无需更新");
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                });
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving in onStop means edits are pushed whenever the screen leaves the foreground. That
        // includes opening any screen from onClick, not only leaving settings.
        saveContactInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("设置");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // versionLayout is only assigned in initView, so this must run after initView has
        // finished.
        versionLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonWebActivity.start(SetActivity.this, "http://appweb.store.example/#/119");
                // Returning false leaves the long press unconsumed, so Android may also deliver
                // the normal click on release. That would run the set_bbh_lyout update check as
                // well as opening the page.
                return false;
            }
        });
    }

}
