/*
 * Shows one product's detail screen, opened through start with an int id passed as the "goodsId"
 * extra. onInit reads that id, builds the views and two fragments bound to it, wires the
 * listeners, then shows the goods fragment, and the radio group swaps the content container
 * between the two fragments. The share button reads the detail already held by the goods fragment,
 * loads the first picture as a small bitmap and hands it, with the name and a description, to
 * ImageSaver.shareWebPage. The more button creates one popup on first use, and the share helper
 * built in initViews is released in onDestroy.
 */
package com.ralvotro.tsx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import helper.ShareHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.base.BaseActivity;
import com.ralvotro.tsx.bean.home_bean.GoodsDetail;
import com.ralvotro.tsx.module.goods.fragment.GoodFragment;
import com.ralvotro.tsx.module.goods.fragment.OtherFragment;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ImageSaver;
import com.ralvotro.tsx.tools.ListUtils;

import popup.MorePopup;

public class GoodsDetailActivity extends BaseActivity {
    /**
     * The id is stored under the "goodsId" extra that readGoodsId reads back, so the two keys must
     * stay identical.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    private int goodsId;
    private boolean loaded = false;

    /**
     * The order matters: initViews needs goodsId to build the fragments, setListeners uses the
     * views and fragments that initViews assigns, and showDefaultFragment needs goodFragment to
     * exist.
     */
    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        readGoodsId();
        initViews();
        setListeners();
        showDefaultFragment();
    }

    private void showDefaultFragment() {
        switchFragment(goodFragment);
    }

    /**
     * A missing extra defaults to -1, and any negative id calls finish(). With no intent at all,
     * goodsId keeps its field default of 0.
     */
    private void readGoodsId() {
        final Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getIntExtra("goodsId", -1);
            if (goodsId < 0) {
                finish();
            }
        }
    }

    private RadioGroup typeGroup;
    private GoodFragment goodFragment;
    private OtherFragment otherFragment;

    private void setListeners() {
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Fragment fragment;
                // Only rb_2 selects the other fragment. Any other checked id, including -1 when
                // the group is cleared, falls back to the goods fragment.
                if (checkedId == R.id.rb_2) {
                    fragment = otherFragment;
                } else {
                    fragment = goodFragment;
                }
                switchFragment(fragment);
            }
        });
        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap and reused on later taps.
                if (morePopup == null) {
                    morePopup = new MorePopup(GoodsDetailActivity.this);
                }

                morePopup.show();
            }
        });

        shareButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The detail is available only once the goods fragment returns it non-null. Before
                // that, a tap does nothing.
                if (goodFragment != null && goodFragment.getGoodsDetail() != null) {
                    final GoodsDetail detail = goodFragment.getGoodsDetail();
                    // The first picture's watermarked image becomes the share thumbnail; with no
                    // picture there is none to load, and nothing is shared.
                    final String url = ListUtils.isEmpty(detail.getPictures()) ? "" : detail.getPictures().get(0).getWatermark();

                    // Glide is bound to the application instance rather than to this activity.
                    // override(100) asks for a bitmap sized 100 by 100 pixels to serve as the
                    // thumbnail.
                    Glide.with(MyApp.getInstance())
                            .asBitmap()
                            .override(100)
                            .load(ImageLoader.buildUrl(url))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The share uses the product name as its title. Its
                                    // description is the manufacturer name and the specification,
                                    // separated by a newline, and the page address carries
                                    // goodsId.
                                    ImageSaver.shareWebPage(
                                            GoodsDetailActivity.this,
                                            "YOUR_WX_APP_ID",
                                            "http://app.example/#/sharePage?goodsId=" + goodsId,
                                            detail.getName(),
                                            detail.getManufacturerName() + "\n" + detail.getSpecification(),
                                            resource
                                    );
                                }
                            });
                }
            }
        });
    }

    private ImageView shareButton;
    private ImageView moreButton;
    private TextView titleView;
    private MorePopup morePopup;
    private ShareHelper shareHelper;

    /**
     * Looks up the views, then creates both fragments once for goodsId; switchFragment later
     * reuses these same instances. The share helper is tied to the more button.
     */
    private void initViews() {
        moreButton = findViewById(R.id.iv_btn_more);
        shareButton = findViewById(R.id.iv_btn_fx);
        titleView = findViewById(R.id.tv_title_center);
        typeGroup = findViewById(R.id.rg_type);

        goodFragment = GoodFragment.newInstance(goodsId);
        otherFragment = OtherFragment.newInstance(goodsId);

        titleView.setText("商品详情");
        moreButton.setVisibility(View.VISIBLE);
        shareHelper = new ShareHelper(this, moreButton);
    }

    /**
     * replace removes whatever fragment sits in fragment_content and adds the given one, so only
     * one is attached at a time. The instances stay in fields so they can be shown again.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    /**
     * The null check covers an activity destroyed before initViews assigned the helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null) shareHelper.release();
    }
}
