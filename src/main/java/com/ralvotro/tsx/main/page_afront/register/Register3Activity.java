/*
 * Shows the post-registration screen: the registered name, three shortcut buttons, and four tabs
 * whose content comes from a single request for the qualifications each business type needs.
 * initData builds the tab titles and entries and reads the name, initView hands them to the views,
 * and loadData sends the request. A successful response fills the shared fragments list in tab
 * order. switchFragment then controls which fragment is visible in the frame, tagging each one as
 * its tab position plus one ("1" to "4").
 */
package com.ralvotro.tsx.main.page_afront.register;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.HttpHelper;

import com.flyco.tablayout.CommonTabLayout;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.ActivityStack;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.main.page_min.invoice_manage.InvoiceEditActivity;
import com.ralvotro.tsx.main.page_min.qual.QualAddActivity;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import network.HttpResponse;

import model.ApiResult;

import callback.ActivityRequestCallback;

import fragment.FragmentFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class Register3Activity extends BaseXActivity {


    private TextView homeButton;
    private TextView qualAddButton;
    private TextView invoiceEditButton;
    private TextView nameTextView;
    /**
     * Comes from the "name" extra that start puts into the intent.
     */
    private String registeredName;
    private CommonTabLayout tabLayout;
    /**
     * Kept parallel to tabTitles, so entry i shows tabTitles.get(i).
     */
    private ArrayList<CustomTabEntity> tabEntries;
    private ArrayList<String> tabTitles;
    /**
     * Indexed by tab position 0 to 3 and filled only by a successful loadQualificationTypes;
     * onTabSelect reads it by position.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register3;
    }

    @Override
    protected void initView() {
        super.initView();
        nameTextView = findViewById(R.id.tv_name);
        homeButton = findViewById(R.id.reg3_home);
        qualAddButton = findViewById(R.id.reg3_zzz);
        invoiceEditButton = findViewById(R.id.reg3_kp);
        tabLayout = findViewById(R.id.simple_common_tab);
        // Needs tabEntries and registeredName to be set by initData before this runs. Tab 0 is
        // selected to match the first fragment, which is shown once the data loads.
        tabLayout.setTabData(tabEntries);
        tabLayout.setCurrentTab(0);
        nameTextView.setText(registeredName);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("注册成功");
        registeredName = getIntent().getStringExtra("name");
        fragments = new ArrayList<>();
        tabEntries = new ArrayList<>();
        tabTitles = new ArrayList<>();

        tabTitles.add("诊所");
        tabTitles.add("药店");
        tabTitles.add("连锁公司");
        tabTitles.add("商业公司");
        for (int i = 0; i < tabTitles.size(); i++) {
            // Copied into a final local so each anonymous entry keeps its own index instead of
            // reading the loop variable.
            final int index = i;
            tabEntries.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitles.get(index);
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadQualificationTypes();
    }

    @Override
    protected void initListener() {
        super.initListener();
        homeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the main screen with 0 and leaves this activity open, while the other two
                // buttons finish it.
                MainActivity.start(Register3Activity.this, 0);
            }
        });

        qualAddButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                QualAddActivity.start(Register3Activity.this);
                finish();
            }
        });
        invoiceEditButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                InvoiceEditActivity.start(Register3Activity.this);
                finish();
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Loads the fragments on first use, otherwise shows the one for the tab
                switch (position) {
                    case 0:
                        // An empty list means no load has succeeded yet, so any tab retries the
                        // request. For example, if the first request failed and the user taps tab
                        // 2, the reload shows fragment 0 under tag "1", not tab 2's fragment.
                        if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {
                            loadQualificationTypes();
                        } else {
                            switchFragment(R.id.reg3_frame, fragments.get(0), "1");
                        }
                        break;
                    case 1:
                        if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {
                            loadQualificationTypes();
                        } else {
                            switchFragment(R.id.reg3_frame, fragments.get(1), "2");
                        }
                        break;
                    case 2:
                        if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {
                            loadQualificationTypes();
                        } else {
                            switchFragment(R.id.reg3_frame, fragments.get(2), "3");
                        }
                        break;
                    case 3:
                        if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {
                            loadQualificationTypes();

                        } else {
                            switchFragment(R.id.reg3_frame, fragments.get(3), "4");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Each successful response appends four fragments. The map keys must match the tab titles
     * exactly; a missing key passes null to FragmentFactory.create.
     */
    private void loadQualificationTypes() {
        showLoading();
        HttpHelper.get("https://shop.example/api/user/qualification/getNeedQualification",
                new ActivityRequestCallback<ApiResult<HashMap<String, List<HashMap<String, String>>>>>(this) {
                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResponse<ApiResult<HashMap<String, List<HashMap<String, String>>>>> response) {
                        HashMap<String, List<HashMap<String, String>>> result = response.body().content;
                        // The add order must match tabTitles, because onTabSelect and the tags map
                        // position i to fragments.get(i).
                        fragments.add(FragmentFactory.create(result.get("诊所")));
                        fragments.add(FragmentFactory.create(result.get("药店")));
                        fragments.add(FragmentFactory.create(result.get("连锁公司")));
                        fragments.add(FragmentFactory.create(result.get("商业公司")));
                        switchFragment(R.id.reg3_frame, fragments.get(0), "1");
                    }

                    @Override
                    public void onError(HttpResponse<ApiResult<HashMap<String, List<HashMap<String, String>>>>> response) {
                        // Shows the message of the exception attached to the failed response.
                        ToastUtil.show(response.getException().getMessage());
                    }
                });
    }

    // Hides every fragment, then adds the target under the tag or shows the one already there
    private void switchFragment(int id, Fragment targetFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        List<Fragment> fragments = fragmentManager.getFragments();
        // Hides every fragment the manager holds so only the target ends up visible. The loop
        // stops at the first null entry, so any entries after it are left as they are.
        for (Fragment fragment :
                fragments) {
            if (fragment == null) {
                break;
            }
            transaction.hide(fragment);
        }

        // The target is added only when neither the instance nor its tag is known to the manager.
        // Otherwise the fragment registered under the tag is shown, and requireNonNull throws if
        // the target is added but nothing carries this tag.
        if (!targetFragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(id, targetFragment, tag);
        } else {
            Fragment fragment = Objects.requireNonNull(fragmentManager.findFragmentByTag(tag));
            transaction.show(fragment);
        }
        // commit schedules the transaction to run on the main thread later rather than applying it
        // at once.
        transaction.commit();
    }

    public static void start(Context context, String username) {
        Intent intent = new Intent(context, Register3Activity.class);
        intent.putExtra("name", username);
        // NEW_TASK with CLEAR_TASK clears any existing task, so this screen becomes its root.
        // LoginActivity is also finished through ActivityStack before the start.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        context.startActivity(intent);
    }
}
