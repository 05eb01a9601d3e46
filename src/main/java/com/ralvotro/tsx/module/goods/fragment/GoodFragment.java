/*
 * Shows one goods' detail in a tab. newInstance stores the goods id in the arguments, and
 * findViews binds the text views and the picture row. onLoadData either redraws the detail already
 * held or asks MallApi for it by that id. On a 200 answer with content, the detail is kept in
 * goodsDetail, which getGoodsDetail exposes to the host, and it is drawn if the view still exists.
 * Any other answer, or an error, is toasted. showDetail fills in the text fields and rebuilds one
 * square image per picture.
 */
package com.ralvotro.tsx.module.goods.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseFragment;
import com.ralvotro.tsx.bean.home_bean.GoodsDetail;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.ToastUtil;

import api.requests.MallApi;
import callback.ResultCallback;
import model.ApiResult;

/**
 * The goods tab of the detail screen: loads the goods' detail and shows its pictures, name,
 * manufacturer, specification and price. getGoodsDetail() is null until the detail has come.
 */
public class GoodFragment extends BaseFragment {

    /**
     * The id travels in the arguments bundle under "goodsId", and onLoadData reads it back under
     * the same key.
     */
    public static GoodFragment newInstance(int goodsId) {
        GoodFragment fragment = new GoodFragment();
        Bundle args = new Bundle();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until the first successful load. Once set, later calls to onLoadData redraw from it
     * without a new request.
     */
    private GoodsDetail goodsDetail;
    private LinearLayout pictureLayout;
    private TextView nameText;
    private TextView manufacturerText;
    private TextView specificationText;
    private TextView priceText;

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_fragment_good;
    }

    @Override
    protected void findViews() {
        super.findViews();
        pictureLayout = (LinearLayout) findView(R.id.goods_pictures);
        nameText = (TextView) findView(R.id.goods_name);
        manufacturerText = (TextView) findView(R.id.goods_manufacturer);
        specificationText = (TextView) findView(R.id.goods_specification);
        priceText = (TextView) findView(R.id.goods_price);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Coming back to this tab shows the detail already loaded.
        if (goodsDetail != null) {
            showDetail();
            return;
        }
        MallApi.getGoodsDetail(getArguments().getInt("goodsId"), null, null)
                .submit(new ResultCallback<ApiResult<GoodsDetail>>() {
                    @Override
                    public void onSuccess(ApiResult<GoodsDetail> result) {
                        // Needs both a 200 code and non-null content. Any other answer toasts the
                        // server's message and leaves goodsDetail null, so the next onLoadData
                        // asks again.
                        if (result.getCode() == 200 && result.getContent() != null) {
                            goodsDetail = result.getContent();
                            // The answer can arrive after the view is gone. The detail is still
                            // kept and gets drawn on the next onLoadData.
                            if (getView() != null) {
                                showDetail();
                            }
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        ToastUtil.show(err.msg);
                    }
                });
    }

    private void showDetail() {
        nameText.setText(goodsDetail.getName());
        // An empty or null manufacturer name shows as "暂无"; the specification line below does the
        // same after its "规格: " prefix.
        manufacturerText.setText(TextUtils.isEmpty(goodsDetail.getManufacturerName()) ? "暂无" : goodsDetail.getManufacturerName());
        specificationText.setText("规格: " + (TextUtils.isEmpty(goodsDetail.getSpecification()) ? "暂无" : goodsDetail.getSpecification()));
        // Adds the unit only when there is one. A sellingPrice of 12.5 with unit "盒" gives
        // "¥12.5/盒", and an empty unit gives "¥12.5".
        priceText.setText("¥" + goodsDetail.sellingPrice + (TextUtils.isEmpty(goodsDetail.unit) ? "" : "/" + goodsDetail.unit));
        // Clears the earlier images first, so redrawing on a later onLoadData does not add the
        // pictures twice.
        pictureLayout.removeAllViews();
        if (goodsDetail.getPictures() == null) {
            return;
        }
        // Every image gets the same pixel size from goods_picture_size for both width and height,
        // with center crop filling the square.
        int size = getResources().getDimensionPixelSize(R.dimen.goods_picture_size);
        for (GoodsDetail.Picture picture : goodsDetail.getPictures()) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureLayout.addView(imageView, new LinearLayout.LayoutParams(size, size));
            // Loads each picture from its watermark url through ImageLoader, which puts a relative
            // path on the mall's host.
            ImageLoader.load(imageView, picture.getWatermark());
        }
    }
}
