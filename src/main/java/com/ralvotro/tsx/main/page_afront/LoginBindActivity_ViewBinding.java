/*
 * Wires LoginBindActivity's views by hand. Both text fields are looked up in the source view and
 * assigned straight into the activity's package-visible fields. Each of the four buttons gets a
 * debouncing listener that forwards to onViewClicked, where the view id picks the action. The
 * button views are kept in fields alongside the target activity.
 */
package com.ralvotro.tsx.main.page_afront;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.ralvotro.tsx.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginBindActivity_ViewBinding implements Unbinder {

    private LoginBindActivity target;

    private View btnLogin;
    private View btnForgetPsd;
    private View btnRegister;
    private View btnClose;

    /**
     * The findRequired calls throw when an id is absent from source, so the layout must contain
     * all six ids; the string argument names the member in that error.
     */
    public LoginBindActivity_ViewBinding(final LoginBindActivity activity, View source) {
        this.target = activity;
        activity.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        activity.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
        this.btnLogin = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap on login does not start two bind requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
        this.btnForgetPsd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
        this.btnRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
        this.btnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
