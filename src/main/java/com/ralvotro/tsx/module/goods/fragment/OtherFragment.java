/*
 * Shows a goods' instruction text in a tab. The goods id travels in the arguments, and onLoadData
 * shows the text already held or fetches the goods detail through MallApi, keeping only its
 * instruction. An empty instruction is stored as "暂無", so once a load has succeeded the field is
 * never null and later visits skip the request. A failure toasts the server's message or the error
 * text and leaves the field null.
 */
package com.ralvotro.tsx.module.goods.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseFragment;
import com.ralvotro.tsx.bean.home_bean.GoodsDetail;
import com.ralvotro.tsx.tools.ToastUtil;

import api.requests.MallApi;
import callback.ResultCallback;
import model.ApiResult;

/** The second tab of the detail screen: the goods' instruction text as the detail gives it. */
public class OtherFragment extends BaseFragment {

    public static OtherFragment newInstance(int goodsId) {
        OtherFragment fragment = new OtherFragment();
        Bundle args = new Bundle();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null means not loaded yet. It is set only from a successful answer.
     */
    private String instruction;
    private TextView instructionText;

    @Override
    protected int getLayoutId() {
        return R.layout.goods_fragment_other;
    }

    @Override
    protected void findViews() {
        super.findViews();
        instructionText = (TextView) findView(R.id.goods_instruction);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        if (instruction != null) {
            instructionText.setText(instruction);
            return;
        }
        MallApi.getGoodsDetail(getArguments().getInt("goodsId"), null, null)
                .submit(new ResultCallback<ApiResult<GoodsDetail>>() {
                    @Override
                    public void onSuccess(ApiResult<GoodsDetail> result) {
                        if (result.getCode() == 200 && result.getContent() != null) {
                            // Requires a 200 code and non-null content, as in the goods tab. An
                            // empty or null instruction becomes "暂无".
                            instruction = TextUtils.isEmpty(result.getContent().instruction) ? "暂无" : result.getContent().instruction;
                            // The answer may arrive after the view is gone. The text is still kept
                            // and shown on the next onLoadData.
                            if (getView() != null) {
                                instructionText.setText(instruction);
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
}
