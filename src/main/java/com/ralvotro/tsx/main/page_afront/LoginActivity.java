/*
 * Runs the login screen with two tabs that share one pair of inputs. Tab 0 logs in with a username
 * or phone plus a password; tab 1 uses a phone plus an SMS code. loginMode, set by the tab
 * listener, tells login() which endpoint and parameter names to use. A successful login saves the
 * returned token through UserStore and opens YwyActivity or MainActivity depending on
 * UserStore.isSalesman(). The remember checkbox writes a flag to SpUtil at once, and initView
 * reads it to prefill saved credentials. initData must build tabEntities before initView hands
 * them to the tab layout.
 */
package com.ralvotro.tsx.main.page_afront;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import user.UserStore;

import com.flyco.tablayout.CommonTabLayout;
import com.lihang.ShadowLayout;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.ActivityStack;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_afront.register.Register1Activity;
import com.ralvotro.tsx.main_ywy.YwyActivity;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.LinkClickSpan;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;
import com.ralvotro.tsx.web.CommonWebActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import callback.ActivityRequestCallback;

import model.ApiResult;

import app.api.HttpHelper;

import keyboard.KeyboardUtils;

import network.HttpResponse;

import prefs.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseXActivity {

    private ImageView backgroundImage;
    private ShadowLayout logoLayout;
    private TextView sendCodeText;
    private LinearLayout loginButtonsLayout;
    private EditText accountInput;
    private EditText passwordInput;
    private TextView loginButton;
    private ImageView passwordToggle;
    private ImageView wechatButton;
    private TextView forgetPasswordText;
    private TextView registerText;
    private TextView agreementText;
    private ImageView closeButton;
    private LinearLayout agreementLayout;
    private CheckBox agreeCheckBox;
    private CheckBox rememberCheckBox;

    /**
     * False means the next eye click reveals the password field.
     */
    private boolean passwordVisible;
    private CommonTabLayout tabLayout;
    private List<Fragment> fragments;
    /**
     * Holds one entry per title in tabTitles, built in initData. Each entry returns its title by
     * index.
     */
    private ArrayList<CustomTabEntity> tabEntities;
    private ArrayList<String> tabTitles;
    private LoginCodeTimer codeTimer;
    /**
     * 0 is password login and 1 is SMS code login. It starts at 0 to match tab 0, which initView
     * selects.
     */
    private int loginMode = 0;

    /**
     * Works the same way as the reset screen's timer. It disables sendCodeText during the
     * countdown and restores the label and click when it finishes.
     */
    class LoginCodeTimer extends CountDownTimer {

        public LoginCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeText.setText("获取验证码");
            sendCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeText.setClickable(false);
            // Integer division truncates, so 12800 ms left shows "(12)".
            sendCodeText.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * Checks accountInput, which holds the phone number in tab 1. Emptiness and the 11-character
     * length are both checked on the raw text, while the trimmed value is what gets sent.
     */
    private void sendSmsCode() {
        if (TextUtils.isEmpty(accountInput.getText())) {
            ToastUtil.show("请填写手机号码");
            return;
        }
        if (accountInput.getText().length() != 11) {
            ToastUtil.show("请填写正确的手机号码");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", accountInput.getText().toString().trim());
        // This screen sends type 1, while the reset screen sends type 2 to the same endpoint.
        params.put("type", 1);
        HttpHelper.postForm(params, "https://mall.shop.example/api/user/common/sendSms", new ActivityRequestCallback<ApiResult<Object>>(LoginActivity.this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<Object>> response) {
                // Any response that reaches onSuccess starts the 30-second countdown; the reply
                // code is not inspected here.
                codeTimer = new LoginCodeTimer(30000, 1000);
                codeTimer.start();
                ToastUtil.show("发送成功");
            }

            @Override
            public void onError(HttpResponse<ApiResult<Object>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Type 1 clears the stored user and starts this screen as a new task with the old task
     * cleared. Any other type opens it over the current stack. The same extra is read again in
     * initData.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("type", type);
        if (type == 1) {
            UserStore.clear();
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to views of a destroyed activity. The null
        // check covers a screen where no code was sent.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean isTitleBarVisible() {
        // Returns false, so no title bar is shown. The close button handles leaving the screen
        // instead.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化视图控件
        backgroundImage = findViewById(R.id.login_top_bg);
        logoLayout = findViewById(R.id.login_top_logo);
        sendCodeText = findViewById(R.id.login_fscode);
        loginButtonsLayout = findViewById(R.id.login_lbut);
        accountInput = findViewById(R.id.login_phone);
        passwordInput = findViewById(R.id.login_pass);
        loginButton = findViewById(R.id.login_ok);
        passwordToggle = findViewById(R.id.login_scan);
        wechatButton = findViewById(R.id.login_wx);
        forgetPasswordText = findViewById(R.id.login_forgetpsd);
        registerText = findViewById(R.id.login_register);
        agreementText = findViewById(R.id.login_info);
        closeButton = findViewById(R.id.login_close);
        agreementLayout = findViewById(R.id.checkbox_mm_lyout);
        agreeCheckBox = findViewById(R.id.checkbox);
        rememberCheckBox = findViewById(R.id.checkbox_mm);
        tabLayout = findViewById(R.id.simple_common_tab);
        // tabEntities is created in initData, so this call depends on initData having run first.
        // Selecting tab 0 matches loginMode's starting value of 0.
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        // The checkbox listener stores remember as 1 or 0. With the default of 0, a first launch
        // shows an unchecked box and empty fields.
        int remember = (int) SpUtil.get(LoginActivity.this,"remember",0);
        rememberCheckBox.setChecked(remember == 1);
        if (remember == 1) {
            String savedAccount = (String) SpUtil.get(LoginActivity.this,"Account","");
            String savedPassword = (String) SpUtil.get(LoginActivity.this,"Pass","");
            // Both saved values must be non-empty before anything is prefilled. After a login with
            // remember off, Pass is saved as an empty string, so nothing is prefilled even if
            // remember is turned on later.
            if (!TextUtils.isEmpty(savedAccount) && !TextUtils.isEmpty(savedPassword)) {
                accountInput.setText(savedAccount);
                passwordInput.setText(savedPassword);
            }
        }

        // 设置协议和隐私政策可点击
        SpannableString spanString = new SpannableString("已阅读并同意《用户协议》、《隐私政策》");
        ClickableSpan userAgreementSpan = new LinkClickSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebActivity.start(LoginActivity.this, "用户协议","http://appweb.shop.example/#/agreement");
            }
        };

        ClickableSpan privacyPolicySpan = new LinkClickSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebActivity.start(LoginActivity.this, "隐私政策","http://appweb.shop.example/#/Privacy");
            }
        };

        // The offsets index the 19-character text. 6 to 12 covers the first bracketed title
        // (characters 6 to 11), and 13 to 19 covers the second, skipping the separator at 12.
        // Changing the text means recounting these offsets.
        spanString.setSpan(userAgreementSpan, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(privacyPolicySpan, 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The colour spans use the same ranges as the click spans, so the clickable part and the
        // highlighted part match.
        spanString.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText(spanString);
        // LinkMovementMethod passes taps on the text to the ClickableSpans. Without it, the spans
        // are coloured but do nothing when tapped.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Requires the agreement box, like the other login paths. It only sends a SendAuth request to
     * the WeChat app; no reply is handled in this class.
     */
    public void loginWithWechat() {
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.show("请认真阅读用户协议");
            return;
        }
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        Intent intent = getIntent();
        // Type 1 also asks ActivityStack to finish the other activities, alongside the task flags
        // set in start().
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            ActivityStack.getInstance().finishOthers(this);
        }
        ClipboardUtil.check(this);
        fragments = new ArrayList<>();
        tabEntities = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("用户名登录");
        tabTitles.add("手机号登录");
        for (int i = 0; i < tabTitles.size(); i++) {
            // index is copied into a final local because the anonymous entry can only capture an
            // effectively final value. Each entry then returns its own title.
            final int index = i;
            tabEntities.add(new CustomTabEntity() {
                public String getTabTitle() {
                    return tabTitles.get(index);
                }

                public int getTabSelectedIcon() {
                    return 0;
                }

                public int getTabUnselectedIcon() {
                    return 0;
                }
            });

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both branches clear the inputs, so text typed in one mode is never sent as the
                // other mode's password or code.
                if (position == 0) {
                    loginMode = 0;
                    accountInput.setHint("请输入手机号/用户名");
                    passwordInput.setHint("输入密码");
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                    accountInput.setText("");
                    passwordInput.setText("");
                    agreementLayout.setVisibility(View.VISIBLE);
                    loginButtonsLayout.setVisibility(View.VISIBLE);
                    passwordToggle.setVisibility(View.VISIBLE);
                    sendCodeText.setVisibility(View.GONE);
                } else if (position == 1) {
                    loginMode = 1;
                    accountInput.setHint("请输入手机号");
                    passwordInput.setHint("验证码");
                    // In code mode the second field shows its text plainly and the eye toggle is
                    // removed, because the field holds a code.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                    accountInput.setText("");
                    passwordInput.setText("");
                    agreementLayout.setVisibility(View.GONE);
                    // INVISIBLE keeps the space this layout takes up, while GONE on the other
                    // views removes theirs.
                    loginButtonsLayout.setVisibility(View.INVISIBLE);
                    passwordToggle.setVisibility(View.GONE);
                    sendCodeText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        sendCodeText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                sendSmsCode();
            }
        });
        forgetPasswordText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                ForgetActivity.start(LoginActivity.this);
            }
        });
        registerText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                Register1Activity.start(LoginActivity.this);
            }
        });

        loginButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                KeyboardUtils.hideKeyboard(LoginActivity.this);
                login();
            }
        });

        wechatButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                KeyboardUtils.hideKeyboard(LoginActivity.this);
                loginWithWechat();
            }
        });

        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换密码可见性
                if (passwordVisible) {
                    passwordToggle.setImageResource(R.drawable.icon_login_psd_unscan);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                } else {
                    passwordToggle.setImageResource(R.drawable.icon_login_psd_scan);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                passwordVisible = !passwordVisible;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the normal back handling, so it behaves like the system
                // back button.
                onBackPressed();
            }
        });
        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved as soon as the box changes, not at login. The password itself
                // is written only after a successful password login.
                if (isChecked) {
                    SpUtil.put(LoginActivity.this, "remember", 1);
                } else {
                    SpUtil.put(LoginActivity.this, "remember", 0);
                }
            }
        });
    }

    /**
     * Reads both fields once; in mode 1 the password field holds the SMS code. The two mode
     * branches are separate ifs, and at most one matches because loginMode is only ever set to 0
     * or 1.
     */
    private void login() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (loginMode == 0) {
            // 账号登录
            // 验证输入
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show("请输入账户");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show("请输入密码");
                return;
            }

            // 验证是否同意用户协议
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.show("请认真阅读用户协议");
                return;
            }
            // Removes inner spaces as well, so "13 800" becomes "13800"; the trim above only
            // removed spaces at the ends.
            account = account.replaceAll(" ", "");
            password = password.replaceAll(" ", "");
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("username", account);
            params.put("password", password);
            // Final copies are needed because account and password were reassigned, so the
            // callback cannot capture them directly.
            String finalAccount = account;
            String finalPassword = password;
            HttpHelper.postForm(params, "https://mall.shop.example/api/user/login/userLogin", new ActivityRequestCallback<ApiResult<String>>(LoginActivity.this) {
                @Override
                public void onFinish() {
                    hideLoading();
                }

                @Override
                public void onSuccess(HttpResponse<ApiResult<String>> response) {
                    if (response.code() == 200) {
                        // The reply's content is taken as the token and saved before the salesman
                        // check decides which screen to open.
                        UserStore.saveToken(response.body().content);
                        SpUtil.put(LoginActivity.this,"Account",finalAccount);
                        // Account is always saved on success. Pass keeps the password only when
                        // remember is checked; otherwise it is overwritten with an empty string,
                        // which stops initView from prefilling.
                        SpUtil.put(LoginActivity.this,"Pass",rememberCheckBox.isChecked() ? finalPassword : "");
                        if (UserStore.isSalesman()) {
                            YwyActivity.start(LoginActivity.this);
                        } else {
                            MainActivity.start(LoginActivity.this, 0);
                        }
                    } else {
                        ToastUtil.show(response.body().message);
                    }
                }

                @Override
                public void onError(HttpResponse<ApiResult<String>> response) {
                    ToastUtil.show(response.getException().getMessage());
                }
            });
        }
        if(loginMode == 1){
            // 验证码登录
            // 验证输入
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show("请输入手机号码");
                return;

            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show("请输入验证码");
                return;
            }

            // 验证是否同意用户协议
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.show("请认真阅读用户协议");
                return;
            }
            account = account.replaceAll(" ", "");
            password = password.replaceAll(" ", "");
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", account);
            params.put("code", password);
            HttpHelper.postForm(params, "https://mall.shop.example/api/user/login/codeLogin", new ActivityRequestCallback<ApiResult<String>>(LoginActivity.this) {
                @Override
                public void onFinish() {
                    hideLoading();
                }

                @Override
                public void onSuccess(HttpResponse<ApiResult<String>> response) {
                    // Unlike the password branch, code login saves neither Account nor Pass, so
                    // the remember feature applies only to password login.
                    if (response.code() != 200) {
                        ToastUtil.show(response.body().message);
                        return;
                    }
                    UserStore.saveToken(response.body().content);
                    if (UserStore.isSalesman()) {
                        YwyActivity.start(LoginActivity.this);
                    } else {
                        MainActivity.start(LoginActivity.this, 0);
                    }
                }

                @Override
                public void onError(HttpResponse<ApiResult<String>> response) {
                    ToastUtil.show(response.getException().getMessage());
                }
            });
        }
    }
}
