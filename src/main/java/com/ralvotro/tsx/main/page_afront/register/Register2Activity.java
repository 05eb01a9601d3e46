/*
 * Second registration step: it collects user name, company name, user type, a three-level region
 * and a detail address. It then posts them together with the phone and password handed over from
 * step one. The region comes from AddressChoiceDiaLog through a listener that puts the names in
 * tvAddress and the ids in the province, city and district fields. A user type label handled by
 * onViewChange is mapped to a numeric code. submitRegister validates the form and sends it; on
 * status 200 it saves the returned token and opens Register3Activity with the user name.
 */
package com.ralvotro.tsx.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.HttpHelper;

import user.UserStore;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.dialog.addess.AddressChoiceDiaLog;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.module.order.fragment.ButListPop;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;
import com.ralvotro.tsx.tools.ViewChangeListener;

import network.HttpResponse;

import model.ApiResult;

import callback.ActivityRequestCallback;

import keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Register2Activity extends BaseXActivity implements ViewChangeListener {

    private EditText etUsername,etDetailAddress,etCompanyName;
    private ImageView ivClose;
    private LinearLayout llBack;
    private TextView tvAddress,tvUserType,tvSubmit;

    private String mobile,password;
    /**
     * 0 and -1 mean nothing has been chosen yet. The ids are given back to the picker as its
     * starting selection, and a userType of 0 blocks submission.
     */
    private int userType=0,provinceId=-1,cityId=-1,districtId=-1;

    private List<String> typeNames;

    /**
     * Mirrors the three picked ids in the order province, city, district, and is rebuilt on every
     * pick.
     */
    private List<Integer> regionCodes;

    /**
     * Both values come from Register1Activity and must be non-null, since submitRegister calls
     * replaceAll on them.
     */
    public static void start(Context context,String mobile,String password){
        Intent intent=new Intent(context,Register2Activity.class);
        intent.putExtra("phone",mobile);
        intent.putExtra("pass",password);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_2;
    }

    @Override
    protected void initView() {
        super.initView();
        ivClose=findViewById(R.id.reg2_close);
        llBack=findViewById(R.id.reg2_back);
        tvAddress=findViewById(R.id.reg2_shdz);
        etCompanyName=findViewById(R.id.reg2_qymc);
        tvUserType=findViewById(R.id.reg2_yhlx);
        etUsername=findViewById(R.id.reg2_yhm);
        etDetailAddress=findViewById(R.id.reg2_xxshdz);
        tvSubmit=findViewById(R.id.reg2_ok);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        regionCodes=new ArrayList<>();
        mobile=getIntent().getStringExtra("phone");

        password=getIntent().getStringExtra("pass");

        // Nine entries, handed to ButListPop as its options.
        typeNames=new ArrayList<>();typeNames.add("");typeNames.add("");typeNames.add("");
        typeNames.add("");typeNames.add("");typeNames.add("");
        typeNames.add("");typeNames.add("");typeNames.add("");
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(Register2Activity.this);
                submitRegister();
            }
        });

        llBack.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(Register2Activity.this);
                // Back opens the login screen, while the close icon below uses the normal back
                // behaviour.
                LoginActivity.start(Register2Activity.this,1);
            }
        });

        ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });

        tvAddress.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(Register2Activity.this);
                showAddressPicker();
            }
        });

        tvUserType.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(Register2Activity.this);
                // The popup gets this activity, the options and the current label; onViewChange
                // below handles a what value of 12122.
                new ButListPop(Register2Activity.this,typeNames,tvUserType.getText().toString()).show();
            }
        });
    }

    /**
     * The listener expects six args: three names at 0 to 2 and three int ids at 3 to 5; the casts
     * fail if an id is not an Integer.
     */
    public void showAddressPicker(){
        BaseXPopup popup=new AddressChoiceDiaLog(this,provinceId,cityId,districtId);
        popup.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int what, Object... args) {
                // Names A, B and C become "A B C", the text that submitRegister later requires to
                // be non-empty.
                tvAddress.setText(args[0]+" "+args[1]+" "+args[2]);

                provinceId=(int)args[3];
                cityId=(int)args[4];
                districtId=(int)args[5];

                regionCodes.clear();
                regionCodes.add((int)args[3]);
                regionCodes.add((int)args[4]);
                regionCodes.add((int)args[5]);
            }
        });
        popup.show();
    }

    /**
     * <pre>
     *     对应的字典；
     *     零售药店=1 多店零售=2 医疗诊所=3
     *     医疗社区=4 医疗民营=5 批零一体=6
     *     零售连锁=7 调拨商业=8 纯销商业=9
     * </pre>
     */
    private void submitRegister(){
        // All fields are trimmed, so text of only spaces fails the checks below; the detail
        // address is not checked and may be sent empty.
        String username=etUsername.getText().toString().trim();
        String companyName=etCompanyName.getText().toString().trim();
        String detailAddress=etDetailAddress.getText().toString().trim();
        String region=tvAddress.getText().toString().trim();
        String userTypeText=tvUserType.getText().toString();

        if(username.length()<=0){
            ToastUtil.show("请输入用户名");
            return;
        }
        if(companyName.length()<=0){
            ToastUtil.show("");
            return;
        }
        // Both a label and a mapped code are required, so a label that never matched a case is
        // refused.
        if(userTypeText.length()<=0||userType==0){
            ToastUtil.show("请选择用户类型");
            return;
        }
        if(region.length()<=0){
            ToastUtil.show("请选择收货地址");
            return;
        }

        // Spaces are removed before sending, so "12 34" becomes "1234".
        mobile=mobile.replaceAll(" ","");

        password=password.replaceAll(" ","");

        showLoading();

        Map<String,Object> map=new HashMap<>();
        map.put("username",username);
        map.put("address",detailAddress);
        // The ids sent are the ones from the last address pick.
        map.put("province",provinceId);
        map.put("city",cityId);
        map.put("district",districtId);
        map.put("business_name",companyName);
        map.put("mobile",mobile);
        map.put("password",password);
        map.put("type",userType);
        map.put("legal_entity","");

        HttpHelper.postForm(map, "https://shop.example/api/user/register/userRegister", new ActivityRequestCallback<ApiResult<String>>(Register2Activity.this){
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<String>> response) {

                // The HTTP status code decides here; on 200 the body content is saved as the token
                // before step three opens.
                if(response.code()==200){
                    UserStore.saveToken(response.body().content);
                    Register3Activity.start(Register2Activity.this,username);
                }else {
                    ToastUtil.show(response.body().message);
                }

            }

            @Override
            public void onError(HttpResponse<ApiResult<String>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void onViewChange(int what, Object... args) {
        // Only a what value of 12122 is handled; any other value is ignored.
        switch (what){
            case 12122:
                // Each label maps to the code listed above submitRegister. An unlisted label
                // leaves userType unchanged while its text is still shown, so submission stays
                // blocked only if no label has matched yet.
                switch ((String)args[0]){
                    case "零售药店":
                        userType=1;
                        break;
                    case "医疗民营":
                        userType=5;
                        break;
                    case "医疗社区":
                        userType=4;
                        break;
                    case "零售连锁":
                        userType=7;
                        break;
                    case "纯销商业":
                        userType=9;
                        break;
                    case "调拨商业":
                        userType=8;
                        break;
                    case "医疗诊所":
                        userType=3;
                        break;
                    case "多店零售":
                        userType=2;
                        break;
                    case "批零一体":
                        userType=6;
                        break;
                }
                tvUserType.setText((String)args[0]);
                break;
        }
    }
}
