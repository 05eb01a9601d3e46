/*
 * Shows the signed-in user's qualification record and lets them upload qualification pictures.
 * initData builds the item lists, adapters and tab entries that initView then attaches. loadData
 * fetches the record, and fillQualData spreads it over the status badge, the message area, the tab
 * and radio selections and the edit mode. The tab bar picks userType and the radio group picks
 * authType, and each choice reloads its item list from QualDataManager. Every list change goes
 * through setEditable, which stamps the current edit flag onto the items and pushes them into the
 * adapters. Submission first needs an invoice record, which loadInvoice refreshes on each
 * onResume, then a confirmation, then validation of required pictures.
 */
package com.ralvotro.tsx.main.page_min.qual;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.CustomTabEntity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.HomeRepository;
import app.api.HttpHelper;
import app.qualification.QualificationAdapter;
import app.qualification.QualificationListAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.ActivityStack;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.base.xxbase.XXDialogPop;
import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.bean.invo_bean.InvoBean;
import com.ralvotro.tsx.bean.min_bean.qual.PictureItem;
import com.ralvotro.tsx.bean.min_bean.qual.PostQualBean;
import com.ralvotro.tsx.bean.min_bean.qual.QualBean;
import com.ralvotro.tsx.bean.min_bean.qual.QualItemBean;
import com.ralvotro.tsx.bean.min_bean.qual.QualMsg;
import com.ralvotro.tsx.bean.min_bean.qual.QualPost;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_min.invoice_manage.InvoiceEditActivity;
import com.ralvotro.tsx.tools.ToastUtil;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ApiCallback;
import com.ralvotro.tsx.tools.ViewChangeListener;

import user.UserStore;
import network.HttpResponse;
import model.ApiResult;
import callback.ActivityRequestCallback;
import com.gardevan.live.tools.JSONTools;
import qualdata.QualDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传资质
 */
public class QualAddActivity extends BaseXActivity {

    /**
     * Apply type chosen by the radio group: 1 for rb_apply_1, 2 for rb_apply_2. It selects the
     * item list that applyAdapter shows.
     */
    private int authType = 1;
    /**
     * User type code set from the selected tab's title (1 药店, 2 诊所, 3 连锁公司, 4 商业公司) and sent as
     * QualPost.userType on submit.
     */
    private int userType = 1;

    private LinearLayout applyLayout;
    private LinearLayout qualLayout;
    private TextView submitButton;
    private TextView editButton;
    private RadioGroup applyGroup;
    private TextView statusText;

    private CommonTabLayout tabLayout;

    /**
     * Copy of the server's authState, taken in fillQualData.
     */
    private int currentAuthState = 0;

    /**
     * Items for the chosen authType, shown through applyAdapter in userRecycler.
     */
    private List<QualItemBean> applyQualItems;
    private QualificationListAdapter applyAdapter;

    /**
     * Items for the chosen userType, shown through userAdapter in itemRecycler; these are the
     * items whose pictures are submitted.
     */
    private List<QualItemBean> userQualItems;
    private QualificationAdapter userAdapter;

    private RecyclerView userRecycler;
    private RecyclerView itemRecycler;

    /**
     * Last value passed to setEditable. The tab and radio listeners pass it back in, so a freshly
     * loaded list keeps the current edit mode.
     */
    private boolean editable;

    private ArrayList<CustomTabEntity> tabEntities;
    private ArrayList<String> tabNames;
    private LinearLayout msgListLayout;

    /**
     * Maps by tab title, not by position. For example, position 2 is "连锁公司" and gives 3, and
     * position 3 is "商业公司" and gives 4. A title not in the switch leaves userType unchanged.
     */
    private void selectUserTypeByTab(int position) {

        String tabName = tabNames.get(position);

        switch (tabName) {
            case "药店":
                userType = 1;
                break;
            case "诊所":

                userType = 2;
                break;
            case "商业公司":
                userType = 4;
                break;

            case "连锁公司":
                userType = 3;
                break;
        }
    }

    /**
     * Null until loadInvoice gets a code-18 result with a non-null record; confirmSubmit refuses
     * to continue while it is null.
     */
    private InvoBean invoice;


    /**
     * Runs on every onResume, so coming back from InvoiceEditActivity re-queries the record. A
     * null result opens the prompt dialog again.
     */
    private void loadInvoice() {
        HomeRepository.getInstance().loadInvoice(UserStore.getUser().contact_info.id, new ApiCallback() {
            @Override
            public void onResult(int code, Object... params) {
                // 18：开票信息查询结果
                if (code == 18) {
                    invoice = (InvoBean) params[0];

                    if (invoice == null) {
                        showInvoiceDialog();
                    }
                }
            }
        });

    }

    /**
     * Builds one message row. The name gets a numbered prefix: index 2 with name "X" shows "2.X".
     * Empty name, value or licence time leaves that view's layout text in place.
     */
    private View createQualItemView(int index, QualMsg qualMsg) {
        View qualItemView = View.inflate(this, R.layout.item_qual_item, null);
        TextView name = qualItemView.findViewById(R.id.qua_name);
        TextView content = qualItemView.findViewById(R.id.qua_contxt);
        TextView time = qualItemView.findViewById(R.id.qua_time);
        if (!TextUtils.isEmpty(qualMsg.name)) {
            name.setText(index + "." + qualMsg.name);
        }
        if (!TextUtils.isEmpty(qualMsg.value)) {
            content.setText(qualMsg.value);
        }

        if (!TextUtils.isEmpty(qualMsg.licenceTime)) {
            time.setText(qualMsg.licenceTime);
        }

        return qualItemView;
    }

    /**
     * Builds a titled block holding one row per message, numbered from 1 in list order.
     */
    private View createQualListView(String title, List<QualMsg> msgList) {

        View qualListView = View.inflate(this, R.layout.item_qual_list, null);
        LinearLayout qualListLayout = qualListView.findViewById(R.id.qual_list_layout);
        TextView titleTextView = qualListView.findViewById(R.id.qual_list_title);
        titleTextView.setText(title);

        qualListLayout.removeAllViews();

        for (int i = 0; i < msgList.size(); i++) {
            qualListLayout.addView(createQualItemView(i + 1, msgList.get(i)));
        }
        return qualListView;
    }

    /**
     * Rebuilds the message area from scratch each time. It stays hidden unless at least one
     * section is added; sections appear in the order refusal reason, expired, expiring soon.
     */
    private void showAuthMessages(QualBean qualBean) {

        // Hiding first means a record with no refusal reason and no expiry lists clears any area
        // left from an earlier call.
        msgListLayout.setVisibility(View.GONE);
        msgListLayout.removeAllViews();

        //审核失败原因
        if (!TextUtils.isEmpty(qualBean.authentication.authRefuseReason)) {
            // The refusal reason is wrapped in a single QualMsg with only a name so it reuses the
            // row layout; it shows as "1.<reason>".
            List<QualMsg> qualList = new ArrayList<>();
            QualMsg qualMsg = new QualMsg();
            qualMsg.name = qualBean.authentication.authRefuseReason;
            qualList.add(qualMsg);
            msgListLayout.addView(createQualListView("审核失败:", qualList));

            msgListLayout.setVisibility(View.VISIBLE);
        }

        if (!ListUtils.isEmpty(qualBean.expire)) {
            msgListLayout.addView(createQualListView("证照过期:", qualBean.expire));
            msgListLayout.setVisibility(View.VISIBLE);
        }

        if (!ListUtils.isEmpty(qualBean.expireWill)) {
            msgListLayout.addView(createQualListView("即将过期:", qualBean.expireWill));
            msgListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog's only action opens InvoiceEditActivity. On return, onResume reloads the invoice
     * record.
     */
    private void showInvoiceDialog() {

        new XXDialogPop(this)
                .setContent("系统检测到您还未填写开票信息，为了顺利完成采购，请立即前往填写", "去填写", new ViewChangeListener() {
                    @Override
                    public void onViewChange(int code, Object... entity) {
                        InvoiceEditActivity.start(QualAddActivity.this);
                    }
                })
                .show();
    }

    /**
     * Plain launch with no extras; the screen always loads its state from the server.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, QualAddActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_add;
    }

    /**
     * Checks for the invoice record before showing the confirmation. Only the "确认无误" button leads
     * to submitQualification; the "返回检查" handler has an empty body.
     */
    private void confirmSubmit() {
        if (invoice == null) {
            showInvoiceDialog();
            return;
        }

        new XXPopup(QualAddActivity.this,
                "确认上传前请仔细检查资质是否完整！\n是否确认上传？", "确认无误", "返回检查",
                new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        submitQualification();
                    }
                },
                new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {

                    }
                }).show();
    }

    /**
     * Needs tabEntities and both adapters already built. itemRecycler shows the user-type items
     * and userRecycler the apply-type items. The submit and edit buttons are routed to onClick.
     */
    @Override
    protected void initView() {
        super.initView();
        msgListLayout = findViewById(R.id.qual_msglist_layout);
        applyLayout = findViewById(R.id.apply_layout);
        qualLayout = findViewById(R.id.qual_layout);
        applyGroup = findViewById(R.id.qual_apply);
        statusText = findViewById(R.id.qual_status_text);

        submitButton = findViewById(R.id.qual_btn_submit);
        editButton = findViewById(R.id.qual_btn_edit);

        tabLayout = findViewById(R.id.qual_common_tab);
        tabLayout.setTabData(tabEntities);

        userRecycler = findViewById(R.id.qual_user_re);
        itemRecycler = findViewById(R.id.qual_item_re);

        itemRecycler.setAdapter(userAdapter);
        itemRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on the user-type list only.
        itemRecycler.setNestedScrollingEnabled(false);
        userRecycler.setAdapter(applyAdapter);
        userRecycler.setLayoutManager(new LinearLayoutManager(this));

        setClickListeners(R.id.qual_btn_submit, R.id.qual_btn_edit);

    }

    /**
     * Shows the loading indicator, and onFinish hides it on both success and error. On success the
     * response body's content goes to fillQualData; on error the exception message is toasted.
     */
    public void loadQualification() {
        showLoading();
        HttpHelper.get("https://shop.example/api/user/qualification/getUserQualification", new ActivityRequestCallback<ApiResult<QualBean>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<QualBean>> response) {
                fillQualData(response.body().content);
            }

            @Override
            public void onError(HttpResponse<ApiResult<QualBean>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Enables or disables the tab bar, the radio group and both radio buttons. It replaces a null
     * or empty list with a new empty list so the adapters always get a non-null list. It sets each
     * item's edit flag before handing the list to its adapter.
     */
    public void setEditable(boolean editable) {

        this.editable = editable;
        tabLayout.setEnabled(editable);
        applyGroup.setEnabled(editable);

        findViewById(R.id.rb_apply_1).setEnabled(editable);
        findViewById(R.id.rb_apply_2).setEnabled(editable);

        if (ListUtils.isEmpty(userQualItems)) {
            userQualItems = new ArrayList<>();
        }

        for (int i = 0; i < userQualItems.size(); i++) {
            userQualItems.get(i).setEdit(editable);
        }
        userAdapter.setNewData(userQualItems);

        if (ListUtils.isEmpty(applyQualItems)) {
            applyQualItems = new ArrayList<>();
        }

        for (int i = 0; i < applyQualItems.size(); i++) {
            applyQualItems.get(i).setEdit(editable);
        }
        applyAdapter.setNewData(applyQualItems);
    }

    /**
     * Returns without changes when the record or its authentication part is null. The bean is
     * stored in QualDataManager before the item lists are requested from it.
     */
    public void fillQualData(QualBean qualBean) {

        if (qualBean == null || qualBean.authentication == null) {
            //出错了
            return;
        }

        QualDataManager.getInstance().setQualBean(qualBean);

        userQualItems = QualDataManager.getInstance().getUserTypeItems(qualBean.authentication.userType);
        applyQualItems = QualDataManager.getInstance().getAuthTypeItems(qualBean.authentication.authType);
        userType = qualBean.authentication.userType;
        currentAuthState = qualBean.authentication.authState;
        showAuthMessages(qualBean);

        // State 0 (nothing uploaded) opens the form editable with an "上传资质" button. Any other
        // state shows a read-only form with the submit button hidden but relabelled "更新资质", ready
        // for when the edit button reveals it.
        if (qualBean.authentication.authState == 0) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("上传资质");
            qualLayout.setVisibility(View.VISIBLE);
            editButton.setText(qualBean.expireStatusName);
            editButton.setVisibility(View.GONE);
            setEditable(true);

        } else {
            submitButton.setVisibility(View.GONE);
            submitButton.setText("更新资质");
            qualLayout.setVisibility(View.GONE);
            editButton.setText(qualBean.expireStatusName);
            // The edit button appears only when the server sends a non-empty expireStatusName,
            // which is also its label.
            editButton.setVisibility(TextUtils.isEmpty(qualBean.expireStatusName) ? View.GONE : View.VISIBLE);
            setEditable(false);
        }

        // Badge colours: amber for 0, 1 and 5, red for 3 and 6, green for 2. Any other value
        // leaves the badge's earlier text and style.
        switch (qualBean.authentication.authState) {

            case 0: //未认证
                statusText.setText("未上传资质");
                statusText.setBackgroundResource(R.drawable.icon_zz_state2_bg);
                statusText.setTextColor(Color.parseColor("#ffbd21"));
                break;
            case 1:// 审核中
                statusText.setText("审核中");
                statusText.setBackgroundResource(R.drawable.icon_zz_state2_bg);
                statusText.setTextColor(Color.parseColor("#ffbd21"));
                break;
            case 3:// 不通过
                statusText.setText("审核未通过");
                statusText.setBackgroundResource(R.drawable.icon_zz_state4_bg);
                statusText.setTextColor(Color.parseColor("#FF3D3D"));
                break;
            case 6:// 证照过期
                statusText.setText("证照过期");
                statusText.setBackgroundResource(R.drawable.icon_zz_state4_bg);
                statusText.setTextColor(Color.parseColor("#FF3D3D"));
                break;

            case 5:// 审核中
                statusText.setText("审核中");
                statusText.setBackgroundResource(R.drawable.icon_zz_state2_bg);
                statusText.setTextColor(Color.parseColor("#ffbd21"));
                break;

            case 2: //通过
                statusText.setText("审核通过");
                statusText.setBackgroundResource(R.drawable.icon_zz_state3_bg);
                statusText.setTextColor(Color.parseColor("#3CBC2B"));
                break;
        }

        // Reflects the server's authType in the radio group; values other than 1 and 2 leave the
        // check state unchanged.
        switch (qualBean.authentication.authType) {
            case 1:
                RadioButton bt1 = findViewById(R.id.rb_apply_1);
                bt1.setChecked(true);
                break;
            case 2:
                RadioButton bt2 = findViewById(R.id.rb_apply_2);
                bt2.setChecked(true);
                break;
        }

        // Inverse of selectUserTypeByTab for the tab order built in initData: type 3 selects index
        // 2 (连锁公司) and type 4 selects index 3 (商业公司).
        switch (qualBean.authentication.userType) {

            case 1:
                tabLayout.setCurrentTab(0);

                break;
            case 2:

                tabLayout.setCurrentTab(1);

                break;
            case 3:

                tabLayout.setCurrentTab(2);

                break;

            case 4:
                tabLayout.setCurrentTab(3);

                break;
        }
    }

    /**
     * After the default back handling, finishes this screen if QualActivity is in the activity
     * stack; otherwise it opens MainActivity with arguments 0 and 1.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (ActivityStack.getInstance().contains(QualActivity.class)) {
            finish();
        } else {
            MainActivity.start(this, 0, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qual_btn_submit:

                confirmSubmit();

                break;

            // Edit swaps the edit button for the submit button and unlocks the form.
            case R.id.qual_btn_edit:
                editButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                setEditable(true);
                break;
        }
    }

    /**
     * Builds one ImgInfo per user-type item. Each picture URL has its spaces stripped, and a
     * required item (qualifyTypeMust 1, with a non-null name) with an empty URL stops the whole
     * submission with a toast before any request is made. Non-empty URLs are joined with a
     * trailing comma, for example "a.jpg,b.jpg,". An item with no URLs is still sent with an empty
     * string.
     */
    private void submitQualification() {

        List<PostQualBean.ImgInfo> imgInfoList = new ArrayList<>();
        for (QualItemBean qualItemBean : userQualItems) {
            String urls = "";
            for (PictureItem pictureItem : qualItemBean.qualifyPicture) {

                if (!TextUtils.isEmpty(pictureItem.url)) {
                    // Strips the spaces in place on the PictureItem, so the list the adapter holds
                    // changes too.
                    pictureItem.url = pictureItem.url.replaceAll(" ", "");
                }

                if (qualItemBean.qualifyTypeName != null) {
                    if (qualItemBean.qualifyTypeMust == 1) {
                        if (TextUtils.isEmpty(pictureItem.url)) {
                            ToastUtil.show("请完善" + qualItemBean.qualifyTypeName + "信息");
                            return;
                        }
                    }
                }

                if (!TextUtils.isEmpty(pictureItem.url)) {
                    urls += pictureItem.url + ",";
                }
            }

            imgInfoList.add(new PostQualBean.ImgInfo(qualItemBean.qualifyTypeId, urls));
        }

        // Loading is shown only after validation passes, so an early return leaves no indicator on
        // screen.
        showLoading();

        QualPost qualPost = new QualPost();
        qualPost.userType = userType;
        qualPost.certificates = imgInfoList;

        HttpHelper.postJson(JSONTools.toJson(qualPost), "https://shop.example/api/user/qualification/submitQualification", new ActivityRequestCallback<ApiResult<String>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<String>> response) {

                ToastUtil.show("提交成功");
                // On success, a new instance of this screen is started and the current one
                // finished, so the new state is loaded from the server.
                QualAddActivity.start(QualAddActivity.this);
                QualAddActivity.this.finish();
            }

            @Override
            public void onError(HttpResponse<ApiResult<String>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Reloads the invoice record each time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInvoice();
    }

    /**
     * Builds the initial lists from the field defaults authType 1 and userType 1, before any
     * server data arrives.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitleText("上传资质");

        applyQualItems = QualDataManager.getInstance().getAuthTypeItems(authType);
        applyAdapter = new QualificationListAdapter(applyQualItems);

        // Built here because initView attaches userAdapter to itemRecycler and hands tabEntities
        // to tabLayout; both must exist before initView runs.
        userQualItems = QualDataManager.getInstance().getUserTypeItems(userType);
        userAdapter = new QualificationAdapter(userQualItems);

        tabEntities = new ArrayList<>();
        tabNames = new ArrayList<>();
        tabNames.add("药店");
        tabNames.add("诊所");
        tabNames.add("连锁公司");
        tabNames.add("商业公司");
        // The first tab (药店) is type 1, the field default the item list above was built for, so
        // the tab, the type and the list agree from the start.
        selectUserTypeByTab(0);

        // Each tab entity captures its own index and reads its title from tabNames. Both icon
        // getters return 0.
        for (int i = 0; i < tabNames.size(); i++) {
            final int index = i;
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabNames.get(index);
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

    /**
     * Starts the qualification fetch after the base class's loading.
     */
    @Override
    protected void loadData() {
        super.loadData();

        loadQualification();
    }

    /**
     * Selecting a tab updates userType, loads that type's item list and reapplies the current edit
     * mode. Reselecting a tab does nothing.
     */
    @Override
    protected void initListener() {
        super.initListener();

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                selectUserTypeByTab(position);

                userQualItems = QualDataManager.getInstance().getUserTypeItems(userType);
                setEditable(editable);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // A checked id other than the two buttons leaves authType unchanged but still reloads its
        // list and reapplies the edit mode.
        applyGroup.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.rb_apply_1) {
                authType = 1;
            } else if (checkedId == R.id.rb_apply_2) {
                authType = 2;
            }

            applyQualItems = QualDataManager.getInstance().getAuthTypeItems(authType);
            setEditable(editable);
        });
    }
}
