/*
 * Screen for viewing and saving a customer's invoice details, including an optional single image.
 * initData creates the invoice model and a one-slot image list with its adapter; initView uses
 * both, so initData must run first. loadData fetches the stored invoice, and fillInvoice copies it
 * into the form. The customer id comes from the client_id extra, or from the signed-in user's
 * contact id when that is 0. Adding an image asks for storage permission, opens a single-image
 * gallery with compression, uploads the file and writes the returned url into the slot; submit
 * validates fields by invoice type and posts them as JSON.
 */
package com.ralvotro.tsx.main.page_min.invoice_manage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import com.luck.picture.lib.entity.LocalMedia;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.base.xxbase.ActivityStack;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.base.xxbase.XXDialogPop;
import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.bean.invo_bean.InvoBean;
import com.ralvotro.tsx.bean.min_bean.XImgsBean;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_min.invoice_manage.view.InvoStateView;
import com.ralvotro.tsx.main.page_min.qual.QualAddActivity;
import com.ralvotro.tsx.main_ywy.YwyActivity;
import com.ralvotro.tsx.main_ywy.page_ywymy.help_qual.qual.QualYwyAddActivity;
import com.ralvotro.tsx.module.goods.fragment.ImageFdPop;
import com.ralvotro.tsx.tools.ToastUtil;
import com.ralvotro.tsx.tools.GlideEngine;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ApiCallback;
import com.ralvotro.tsx.tools.ViewChangeListener;
import com.ralvotro.tsx.tools.ClipboardUtil;

import app.api.HttpHelper;
import app.api.HomeRepository;

import user.UserStore;

import com.lzy.okgo.model.HttpParams;
import network.HttpResponse;

import model.ApiResult;

import callback.ActivityRequestCallback;

import app.permission.PermissionHelper;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.gardevan.live.tools.JSONTools;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import gallery.ImageAdapter;

import com.luck.picture.lib.engine.CompressFileEngine;

public class InvoiceEditActivity extends BaseXActivity {
    private InvoStateView stateView;
    private EditText nameEdit, taxNoEdit, bankEdit, accountEdit, addressEdit, phoneEdit, remarkEdit;
    /**
     * Marker views beside the inputs; updateTypeView shows the bank, account and phone markers
     * only for type 1.
     */
    private TextView bankTip, accountTip, addressTip, phoneTip, taxNoTip;
    private LinearLayout imgLayout, foldLayout;
    private TextView foldCheck, okBtn;
    private RecyclerView imgRecycler;
    /**
     * Backing list of the image adapter; the code always keeps exactly one entry and reads and
     * writes only index 0. An entry built with true is the state before any image, and type is set
     * to false once imgPath holds a url.
     */
    private List<XImgsBean> imgs;
    private ImageAdapter imgAdapter;
    /**
     * Replaced by the fetched bean in fillInvoice; only its type is changed by the type switch.
     * submit builds a new InvoBean, so this object is not what gets saved.
     */
    private InvoBean invoice;

    private String imgUrl = "";
    /**
     * From the client_id extra; 0 means none was passed, and both loadInvoice and submit then fall
     * back to the signed-in user's contact id.
     */
    private int clientId = 0;

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        PermissionHelper.forActivity(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The gallery opens only when the permission is granted; otherwise a toast
                        // reports the missing permission.
                        if (allGranted) {
                            pickImage();
                        } else {
                            ToastUtil.show("缺少相关权限");
                        }
                    }
                });
    }

    /**
     * 发票类型转换
     */
    private void updateTypeView(int type) {
        // Type 0 hides the bank, account and phone markers and collapses the optional block behind
        // a visible toggle. Type 1 marks them and forces the block open with the toggle hidden,
        // matching the extra checks submit applies for type 1. Any other value changes nothing.
        switch (type) {
            case 0:
                bankTip.setVisibility(View.GONE);
                accountTip.setVisibility(View.GONE);
                phoneTip.setVisibility(View.GONE);
                foldCheck.setVisibility(View.VISIBLE);
                setFoldExpanded(false);
                break;
            case 1:
                bankTip.setVisibility(View.VISIBLE);
                accountTip.setVisibility(View.VISIBLE);
                phoneTip.setVisibility(View.VISIBLE);
                foldCheck.setVisibility(View.GONE);
                setFoldExpanded(true);
                break;
        }
    }

    /**
     * 折叠布局
     */
    private void setFoldExpanded(boolean expanded) {
        foldLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        foldCheck.setText(expanded ? "收起非必填信息" : "展开非必填信息");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * 上传图片
     */
    private void uploadImage(String path) {
        showLoading();
        HttpParams params = new HttpParams();
        // The type is sent as the string "2" and the file goes under the array-style key image[].
        params.put("type", String.valueOf(2));
        params.put("image[]", new File(path));
        HomeRepository.getInstance().uploadPicture(params, new ApiCallback() {
            @Override
            public void onResult(int what, Object... params) {
                // Only two result codes are handled: 19 hides the loading overlay and 20 carries
                // the uploaded url in params[0]; other codes are ignored here.
                switch (what) {
                    case 19:
                        hideLoading();
                        break;
                    case 20:
                        imgUrl = (String) params[0];
                        // The url goes into the single slot and type is set to false, so the slot
                        // no longer matches the fresh XImgsBean(true) state.
                        imgs.get(0).imgPath = imgUrl;
                        imgs.get(0).type = false;
                        imgAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 保存发票抬头
     */
    private void submit() {
        // Same fallback as loadInvoice: with client_id 0, for example when no extra was passed,
        // contact_info.id of the signed-in user is used.
        int customerId = clientId == 0 ? UserStore.getUser().contact_info.id : clientId;
        int type = stateView.getState();
        String name = nameEdit.getText().toString();
        String taxNo = taxNoEdit.getText().toString();
        String bank = bankEdit.getText().toString();
        String account = accountEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        // This local shadows the field: the url is read from the image slot rather than from
        // imgUrl, so whatever the adapter holds at save time is what gets sent.
        String imgUrl = "";
        if (!ListUtils.isEmpty(imgs) && !TextUtils.isEmpty(imgs.get(0).imgPath)) {
            imgUrl = imgs.get(0).imgPath;
        }
        String remark = remarkEdit.getText().toString();

        // Returns silently, with no toast, when no customer id is available.
        if (customerId == 0) return;
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入发票抬头");
            return;
        }

        // Name, tax number and address are required for every type, while the bank, account and
        // phone checks below apply only to type 1; checking stops at the first empty field and
        // shows a toast for it.
        if (TextUtils.isEmpty(taxNo)) {
            ToastUtil.show("请输入统一社会信用代码");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtil.show("请输入地址");
            return;
        }

        if (type == 1) {
            if (TextUtils.isEmpty(bank)) {
                ToastUtil.show("请输入开户行");
                return;
            }

            if (TextUtils.isEmpty(account)) {
                ToastUtil.show("请输入开户行账号");
                return;
            }

            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show("请输入电话");
                return;
            }
        }

        // A fresh bean is built instead of editing invoice, so only the fields set here are sent,
        // and its id is set to the customer id.
        InvoBean invoBean = new InvoBean();
        invoBean.id = customerId;
        invoBean.type = type;
        invoBean.customer_name = name;
        invoBean.taxpayer_identity_number = taxNo;
        invoBean.open_bank = bank;
        invoBean.account_number = account;
        invoBean.address = address;
        invoBean.phone = phone;
        invoBean.img_url = imgUrl;
        invoBean.remarks = remark;
        saveInvoice(invoBean);
    }

    @Override
    protected void initView() {
        super.initView();
        stateView = findViewById(R.id.invo_state_view);
        nameEdit = findViewById(R.id.invo_edit_tt);
        taxNoEdit = findViewById(R.id.invo_edit_sbh);
        bankEdit = findViewById(R.id.invo_edit_khh);
        accountEdit = findViewById(R.id.invo_edit_khhzh);
        addressEdit = findViewById(R.id.invo_edit_dz);
        phoneEdit = findViewById(R.id.invo_edit_dh);
        remarkEdit = findViewById(R.id.invo_edit_bz);
        imgLayout = findViewById(R.id.invo_edit_img_lyout);
        foldCheck = findViewById(R.id.invo_edit_check);
        okBtn = findViewById(R.id.invo_edit_ok);
        foldLayout = findViewById(R.id.invo_edit_fbt_lyout);
        taxNoTip = findViewById(R.id.invo_edit_sbh_x);
        bankTip = findViewById(R.id.invo_edit_khh_x);
        accountTip = findViewById(R.id.invo_edit_khhzh_x);
        addressTip = findViewById(R.id.invo_edit_dz_x);
        phoneTip = findViewById(R.id.invo_edit_dh_x);


        imgRecycler = findViewById(R.id.invo_imgs_re);
        // imgAdapter must already exist here; it is created in initData.
        imgRecycler.setAdapter(imgAdapter);
        imgRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imgRecycler.setNestedScrollingEnabled(false);

        // The form opens as type 0; fillInvoice later passes the stored type to stateView once
        // loadInvoice returns.
        invoice.type = 0;
        stateView.setState(0);
        updateTypeView(invoice.type);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setShowBack(true);
        setShowToolbar(true);
        setTitleText("发票信息");
        // 0 is both the default and the value that loadInvoice and submit treat as no client.
        clientId = getIntent().getIntExtra("client_id", 0);
        invoice = new InvoBean();
        imgs = new ArrayList<>();
        // One slot built with true; the adapter wraps this same list, so later edits to imgs show
        // after notifyDataSetChanged.
        imgs.add(new XImgsBean(true));
        imgAdapter = new ImageAdapter(imgs);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadInvoice();
    }

    @Override
    protected void initListener() {
        super.initListener();
        stateView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int what, Object... params) {
                // The first param is cast to int and stored in invoice.type, though submit reads
                // the type from stateView.getState instead.
                int type = (int) params[0];
                invoice.type = type;
                updateTypeView(type);
            }
        });

        foldCheck.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Toggles on the current visibility of foldLayout, which is the same state
                // setFoldExpanded writes.
                if (foldLayout.getVisibility() == View.VISIBLE) {
                    setFoldExpanded(false);
                } else {
                    setFoldExpanded(true);
                }
            }
        });

        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_prop_img_lyout: //点击图片查看大图
                        // The large preview opens only when the slot holds a path.
                        if (!ListUtils.isEmpty(imgs) && !TextUtils.isEmpty(imgs.get(0).imgPath)) {
                            new ImageFdPop(InvoiceEditActivity.this, imgs.get(0).imgPath).show();
                        }
                        break;
                    case R.id.re_prop_add: //点击添加图片
                        onAddImageClick();
                        break;
                    case R.id.re_prop_clear: //删除图片
                        // Deleting resets the list to one fresh slot, the same state initData
                        // starts with; imgUrl keeps its old value, but submit does not read it.
                        imgs.clear();
                        imgs.add(new XImgsBean(true));
                        imgAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        okBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submit();
            }
        });
    }

    /**
     * 选择图片
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void pickImage() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener callback) {
                        Luban.with(context)
                                .load(list)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {}

                                    @Override
                                    public void onSuccess(String tag, File file) {
                                        // Each compressed file goes back to the picker under its
                                        // tag as an absolute path; on error, null is passed for
                                        // that tag.
                                        if (callback != null) {
                                            callback.onCallback(tag, file.getAbsolutePath());
                                        }
                                    }
                                    @Override
                                    public void onError(String tag, Throwable error) {
                                        if (callback != null) {
                                            callback.onCallback(tag, null);
                                        }
                                    }
                                })
                                .launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                        ToastUtil.show("取消选择");
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (!ListUtils.isEmpty(result)) {
                            // Only the first result is uploaded, which with single selection is
                            // the chosen image.
                            uploadImage(result.get(0).getAvailablePath());
                        }
                    }
                });
    }

    /**
     * 拉取发票信息
     */
    public void loadInvoice() {
        showLoading();
        int customerId = clientId == 0 ? UserStore.getUser().contact_info.id : clientId;
        HomeRepository.getInstance().loadInvoice(customerId, new ApiCallback() {
            @Override
            public void onResult(int what, Object... params) {
                switch (what) {
                    // Code 18 delivers the stored bean and 19 hides the loading overlay; a null
                    // bean is ignored by fillInvoice.
                    case 18:
                        fillInvoice((InvoBean) params[0]);
                        break;
                    case 19:
                        hideLoading();
                        break;
                }
            }
        });
    }

    /**
     * 保存客户发票信息
     */
    public void saveInvoice(InvoBean invoBean) {
        showLoading();
        // The whole bean is serialized to JSON and posted as the request body.
        HttpHelper.postJson(JSONTools.toJson(invoBean), "https://store.example/api/user/einvoice/save", new ActivityRequestCallback<ApiResult<Boolean>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                hideLoading();
            }
            @Override
            public void onSuccess(HttpResponse<ApiResult<Boolean>> response) {
                // Success needs both code 200 and a true content; any other result shows the
                // server's message as a toast.
                if (response.body().code == 200 && response.body().content) {
                    new XXDialogPop(InvoiceEditActivity.this)
                            .setContent("开票信息更新成功", "确定", new ViewChangeListener() {
                                @Override
                                public void onViewChange(int what, Object... params) {}
                            })
                            .show();
                } else {
                    ToastUtil.show(response.body().message);
                }
            }
            @Override
            public void onError(HttpResponse<ApiResult<Boolean>> response) {
                super.onError(response);
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 填充发票信息
     */
    public void fillInvoice(InvoBean bean) {
        if (bean == null) return;
        this.invoice = bean;
        stateView.setState(bean.type);

        // An empty stored name falls back to the user's business_name, so the title field is
        // prefilled when no name has been saved.
        nameEdit.setText(TextUtils.isEmpty(bean.customer_name) ? UserStore.getUser().user_info.business_name : bean.customer_name);
        taxNoEdit.setText(bean.taxpayer_identity_number);
        bankEdit.setText(bean.open_bank);
        accountEdit.setText(bean.account_number);
        addressEdit.setText(bean.address);
        phoneEdit.setText(bean.phone);
        remarkEdit.setText(bean.remarks);

        // The image slot changes only when a url is stored; otherwise it keeps its initial state.
        if (!TextUtils.isEmpty(bean.img_url)) {
            imgs.get(0).imgPath = bean.img_url;
            imgs.get(0).type = false;
            imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击添加图片
     */
    public void onAddImageClick() {
        // Without the permission, a popup first explains the gallery use and its button then runs
        // the request; with the permission, the request runs at once, and its callback opens the
        // picker.
        boolean storagePermission = ClipboardUtil.hasPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        });
        if (!storagePermission) {
            new XXPopup(this,
                    "即将使用相册\n需要使用存储权限进行操作",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestStoragePermission();
                        }
                    })
                    .show();
        } else {
            requestStoragePermission();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first. If any of the four listed screens is on the activity
        // stack, this one finishes; otherwise MainActivity is started with 0 and 1.
        if (ActivityStack.getInstance().contains(MainActivity.class) || ActivityStack.getInstance().contains(YwyActivity.class) || ActivityStack.getInstance().contains(QualAddActivity.class) || ActivityStack.getInstance().contains(QualYwyAddActivity.class)) {
            finish();
        } else {
            MainActivity.start(this, 0, 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_edit;
    }
}
