/*
 * Lets the user choose a quantity of one live room item and add it to the cart. initView fills in
 * the item's details and starts the input at the item's minimum. The plus and minus buttons
 * rewrite the input through PriceCalcUtil.increase and decrease. The buy button runs buyGoods,
 * which checks the limit and the typed number, lets PriceCalcUtil.adjust correct it and sends the
 * corrected quantity with MallApi.addLiveGoodsToCart. When the add is confirmed, the item is
 * marked as bought, code 102 is reported and the popup hides.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import api.requests.MallApi;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import model.ApiResult;
import com.ralvotro.tsx.bean.live_bean.VideoPShopBean;
import com.ralvotro.tsx.main.page_home.live.tools.PriceCalcUtil;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.PriceFormatter;
import com.ralvotro.tsx.tools.QuantityWatcher;
import com.ralvotro.tsx.tools.ToastUtil;

import callback.ResultCallback;
import logging.ErrorLogger;

/**
 * Description: 直播间加入购物车功能
 */
public class PlayAddPop extends BaseXPopup {

    private ImageView closeImage, goodsImage, addButton, subtractButton;
    private TextView nameText, manufacturerText, specText, expiryText, priceText, sequenceText,stockText, limitText, buyButton;
    private EditText quantityInput;
    /**
     * Set only in initView, to goods.minimum.
     */
    private int currentQuantity = 0;
    private VideoPShopBean goods;
    /**
     * Stays 0 unless a second creation argument is given.
     */
    private int sourceType;
    /**
     * Created at the end of initView; until then buyGoods returns without any message.
     */
    private QuantityWatcher quantityWatcher;

    public PlayAddPop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    private void buyGoods(final VideoPShopBean item) {
        // A maximum of 0 stops here, before the input is parsed.
        if (item.maximum == 0) {
            ToastUtil.show("该商品可购买数量已达上限");
            return;
        }
        int num = 0;
        try {
            // The text is trimmed first, so " 5 " reads as 5; empty or non-numeric text shows the
            // toast.
            num = Integer.parseInt(quantityInput.getText().toString().trim());
        } catch (Exception e) {
            //防止乱输入参数
            ToastUtil.show("请输入正确的购买数量");
            return;
        }
        if (quantityWatcher == null) return;
        PriceCalcUtil.CalcResult result = PriceCalcUtil.adjust(getContext(),
                PriceCalcUtil.toNumBean(goods), num);
        // When adjust changes the number, the corrected value is written back with the cursor at
        // the end; for example, if adjust turns 7 into 10, the input shows 10.
        if (result.value != num) {
            quantityInput.setText(ClipboardUtil.formatNumber(result.value));
            quantityInput.setSelection(quantityInput.getText().toString().length());
        }
        // This zero check uses the typed number, not the adjusted one.
        if (num <= 0) {
            ToastUtil.show("购买数量不能为0");
            return;
        }
        // Sends the adjusted value as a string; the item's own quantity field is passed as a
        // separate argument.
        MallApi.addLiveGoodsToCart(item.id, item.liveRoomId, item.quantity, item.goodsId, String.valueOf(result.value)).submit(new ResultCallback<ApiResult<Boolean>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show("抢购失败");
            }

            @Override
            public void onSuccess(ApiResult<Boolean> responseData) {
                if (responseData.getCode() != 200) {
                    ToastUtil.show(responseData.getMessage());
                } else {
                    // A 200 response whose content is false still counts as a failure and shows
                    // the server message.
                    if (responseData.getContent()) {
                        // Status 1 is the value that LiveShopListPop.handleBuyItem answers with an
                        // already-bought toast.
                        item.cartBasketStatus = 1;
                        getListener().onViewChange(102);
                        ToastUtil.show("抢购成功");
                        hide();
                    } else {
                        ToastUtil.show(responseData.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        goods = (VideoPShopBean) objects[0];  // 商品数据
        // Logs how many creation arguments arrived.
        ErrorLogger.log(objects.length);
        if (objects.length > 1) {
            // The cast unboxes an Integer, so a second argument of any other type throws.
            sourceType = (int) objects[1];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parse failure leaves num at 0, so increase starts from 0; unlike buyGoods, the
                // text is not trimmed here.
                int num = 0;
                try {
                    num = Integer.parseInt(quantityInput.getText().toString());
                } catch (Exception e) {
                }
                PriceCalcUtil.CalcResult result = PriceCalcUtil.increase(getContext(), PriceCalcUtil.toNumBean(goods), num);
                quantityInput.setText(result.text());
                // Moves the cursor to the end after each rewrite of the input.
                quantityInput.setSelection(quantityInput.getText().toString().length());
            }
        });
        subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                try {
                    // As with the plus button, unparsable text leaves num at 0 before decrease
                    // runs.
                    num = Integer.parseInt(quantityInput.getText().toString());
                } catch (Exception e) {
                }
                PriceCalcUtil.CalcResult result = PriceCalcUtil.decrease(getContext(), PriceCalcUtil.toNumBean(goods), num);
                quantityInput.setText(result.text());
                quantityInput.setSelection(quantityInput.getText().toString().length());
            }
        });
        buyButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                buyGoods(goods);
            }
        });
        closeImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        closeImage = findViewById(R.id.play_add_close);
        sequenceText = findViewById(R.id.play_add_sequence);
        goodsImage = findViewById(R.id.play_add_image);
        nameText = findViewById(R.id.play_add_name);
        manufacturerText = findViewById(R.id.play_add_factory);
        specText = findViewById(R.id.play_add_spec);
        expiryText = findViewById(R.id.play_add_expiry);
        priceText = findViewById(R.id.play_add_price);
        stockText = findViewById(R.id.play_add_stock);
        limitText = findViewById(R.id.play_add_limit);
        buyButton = findViewById(R.id.play_add_buy);
        quantityInput = findViewById(R.id.play_add_input);
        addButton = findViewById(R.id.play_add_plus);
        subtractButton = findViewById(R.id.play_add_minus);
        // initView reads goods, so iniCreateData must have set it first.
        ImageLoader.load(goodsImage, goods.thumbnail);
        nameText.setText(goods.name);
        sequenceText.setText(goods.sequence);
        manufacturerText.setText(goods.manufacturerName);
        specText.setText("规格:" + goods.specification);
        // An empty or missing expiry date shows 暂无 instead.
        expiryText.setText("有效期至:" + (TextUtils.isEmpty(goods.expirationDate) ? "暂无" : goods.expirationDate));
        stockText.setText(goods.quantity);
        limitText.setText(goods.minimum + "盒起订，最多购买" + goods.maximum + "盒");
        //价格
        priceText.setText(PriceFormatter.formatMoney(goods.price));
        //数量
        currentQuantity = goods.minimum;
        // The input starts at the minimum; for example, a minimum of 5 shows "5".
        quantityInput.setText("" + currentQuantity);
        quantityInput.requestFocus();
        quantityWatcher = new QuantityWatcher(context, quantityInput, goods);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_play_add;
    }
}
