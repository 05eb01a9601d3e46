/*
 * Invoice panel on the confirmation screen. loadInvoice fetches the current user's invoice through
 * HomeRepository, and on result key 18 it stores the invoice and renders it. Each detail row is
 * hidden when its field is empty. The OK text opens InvoiceEditActivity, and hasInvoice tells
 * callers whether an invoice with a name has been loaded.
 */
package com.ralvotro.tsx.module.place.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.invo_bean.InvoBean;
import com.ralvotro.tsx.main.page_min.invoice_manage.InvoiceEditActivity;
import com.ralvotro.tsx.tools.ApiCallback;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.SafeClickListener;

import app.api.HomeRepository;
import user.UserStore;

/**
 * 发票
 */
public class SureInvoView extends BaseXViewGroup {

    private TextView tipView;
    private TextView okView;
    private TextView typeView;
    private TextView nameView;
    private TextView taxNoView;
    private TextView bankView;
    private TextView accountView;
    private TextView addressView;
    private TextView phoneView;
    private ImageView imgView;


    /**
     * One container row per detail; setData toggles each one from its field's emptiness.
     */
    private LinearLayout titleLayout, typeLayout, taxNoLayout, bankLayout, accountLayout, addressLayout, phoneLayout, imgLayout;
    /**
     * Stays null until a key-18 result arrives; hasInvoice reads it.
     */
    private InvoBean invoice;

    public SureInvoView(Context context) {
        super(context);
    }

    private void setData(InvoBean bean) {
        // A null bean is swapped for a new InvoBean, so rendering still sets every row and text
        // instead of failing.
        if (bean == null) {
            bean = new InvoBean();
        }
        titleLayout.setVisibility(TextUtils.isEmpty(bean.customer_name) ? GONE : VISIBLE);
        // The type row is keyed on customer_name, not on type, so it shows only when an invoice
        // name is present.
        typeLayout.setVisibility(TextUtils.isEmpty(bean.customer_name) ? GONE : VISIBLE);
        taxNoLayout.setVisibility(TextUtils.isEmpty(bean.taxpayer_identity_number) ? GONE : VISIBLE);
        bankLayout.setVisibility(TextUtils.isEmpty(bean.open_bank) ? GONE : VISIBLE);
        accountLayout.setVisibility(TextUtils.isEmpty(bean.account_number) ? GONE : VISIBLE);
        addressLayout.setVisibility(TextUtils.isEmpty(bean.address) ? GONE : VISIBLE);
        phoneLayout.setVisibility(TextUtils.isEmpty(bean.phone) ? GONE : VISIBLE);
        imgLayout.setVisibility(TextUtils.isEmpty(bean.img_url) ? GONE : VISIBLE);

        // Type 0 shows the ordinary-invoice label, and any other value shows the VAT-invoice
        // label.
        typeView.setText(bean.type == 0 ? "普通发票" : "增值税发票");
        nameView.setText(bean.customer_name);
        taxNoView.setText(bean.taxpayer_identity_number);
        bankView.setText(bean.open_bank);
        accountView.setText(bean.account_number);
        addressView.setText(bean.address);
        phoneView.setText(bean.phone);
        // The image load runs even when img_url is empty; its row was already hidden in that case.
        ImageLoader.load(imgView, bean.img_url);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sure_invo;
    }

    @Override
    public void initView() {
        super.initView();
        okView = findViewById(R.id.invo_view_ok);
        tipView = findViewById(R.id.invo_view_tip);
        typeView = findViewById(R.id.invo_view_type);
        nameView = findViewById(R.id.invo_view_tt);
        taxNoView = findViewById(R.id.invo_view_sbh);
        bankView = findViewById(R.id.invo_view_khh);
        accountView = findViewById(R.id.invo_view_khhzh);
        addressView = findViewById(R.id.invo_view_dz);
        phoneView = findViewById(R.id.invo_view_dh);
        imgView = findViewById(R.id.invo_view_img);

        titleLayout = findViewById(R.id.invo_view_tt_lyout);
        typeLayout = findViewById(R.id.invo_view_type_lyout);
        taxNoLayout = findViewById(R.id.invo_view_sbh_lyout);
        bankLayout = findViewById(R.id.invo_view_khh_lyout);
        accountLayout = findViewById(R.id.invo_view_khhzh_lyout);
        addressLayout = findViewById(R.id.invo_view_dz_lyout);
        phoneLayout = findViewById(R.id.invo_view_dh_lyout);
        imgLayout = findViewById(R.id.invo_view_img_lyout);
    }

    @Override
    protected void initListener() {
        super.initListener();
        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the invoice edit screen. This panel does not reload by itself afterwards,
                // so loadInvoice has to be called again to show changes.
                InvoiceEditActivity.start(getContext());
            }
        });
    }

    /**
     * False both before any load and when the loaded invoice has an empty customer_name, for
     * example a blank bean returned by the server.
     */
    public boolean hasInvoice() {
        return invoice != null && !TextUtils.isEmpty(invoice.customer_name);
    }

    public void loadInvoice() {
        // Needs a logged-in user with contact_info, since its id is read before the request
        // starts; the result arrives later through the callback.
        HomeRepository.getInstance().loadInvoice(UserStore.getUser().contact_info.id, new ApiCallback() {
            @Override
            public void onResult(int key, Object... params) {
                // Only result key 18 is handled, and any other key leaves the previous invoice and
                // display unchanged.
                if (key == 18) {
                    // If params[0] is null, invoice becomes null, setData renders blank values and
                    // hasInvoice returns false.
                    invoice = (InvoBean) params[0];
                    setData(invoice);
                }
            }
        });
    }


    public SureInvoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureInvoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
