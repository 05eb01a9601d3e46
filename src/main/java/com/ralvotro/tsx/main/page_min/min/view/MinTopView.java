/*
 * The header block of the profile page: it shows the user's name, role badge and VIP level, holds
 * shortcut icons to messages, settings and account switching, and hosts a five-column order-status
 * grid. initData builds the OrderAdapter from INIData's top items using the context. initViews
 * finds the views, gives the VIP and role labels gradient backgrounds and binds the grid, and
 * bindListeners wires the navigation and VIP taps. The host pushes user info in through setData
 * and the level through refreshVipLevel, and reaches the message icon, order adapter and
 * all-orders row through getters.
 */
package com.ralvotro.tsx.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.HomeRepository;

import adapter.OrderAdapter;

import store.UserStore;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.min_bean.INIData;
import com.ralvotro.tsx.bean.min_bean.MinTopBean;
import com.ralvotro.tsx.bean.user_bean.XUserBean;
import com.ralvotro.tsx.main.page_min.msg.MsgActivity;
import com.ralvotro.tsx.main.page_min.set.SetActivity;
import com.ralvotro.tsx.main.page_min.switch_user.SwitchActivity;
import com.ralvotro.tsx.main.page_min.vip.VipQuanyiPop;
import com.ralvotro.tsx.tools.ApiCallback;
import com.ralvotro.tsx.tools.GradientUtil;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import java.util.List;

/**
 * 我的首页
 *      顶部的信息区
 */
public class MinTopView extends BaseXViewGroup {

    private TextView nameText,roleText,vipText,switchText,levelText;
    private ImageView msgIcon,setIcon,levelIcon;

    /**
     * The grid shows topItems through orderAdapter, and both come from initData.
     */
    private RecyclerView orderRecycler;
    private OrderAdapter orderAdapter;
    private List<MinTopBean> topItems;
    private LinearLayout orderAllLayout;

    public MinTopView(Context context) {
        super(context);
    }

    public MinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView getMsgView() {
        return msgIcon;
    }

    public OrderAdapter getOrderAdapter() {
        return orderAdapter;
    }

    /**
     * Returned so the host can attach its own handler; this class sets none on it.
     */
    public LinearLayout getOrderAll() {
        return orderAllLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_top;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        // INIData builds the top items from the context, and the adapter wraps that same list.
        topItems=INIData.getMinTop(context);
        orderAdapter=new OrderAdapter(topItems);
    }

    @Override
    public void initViews() {
        super.initViews();

        orderAllLayout=findViewById(R.id.min_top_alldd);

        levelText=findViewById(R.id.min_top_level);
        levelIcon=findViewById(R.id.min_top_level_icon);


        vipText=findViewById(R.id.min_top_vipqy);
        vipText.setBackground(GradientUtil.gradientDrawable("#FFF6E4","#C8A97F"));
        nameText=findViewById(R.id.min_top_name);

        roleText=findViewById(R.id.min_top_sf);
        roleText.setBackground(GradientUtil.gradientBackground("#38497C","#A7B0CC"));

        switchText=findViewById(R.id.min_top_qh);
        msgIcon=findViewById(R.id.min_top_msg);
        setIcon=findViewById(R.id.min_top_set);
        orderRecycler=findViewById(R.id.min_top_re);
        orderRecycler.setAdapter(orderAdapter);
        // Five columns for the order-status entries; nested scrolling is off so the grid moves
        // with the page.
        orderRecycler.setLayoutManager(new GridLayoutManager(getContext(),5));
        orderRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        msgIcon.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MsgActivity.start(getContext());
            }
        });

        switchText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                SwitchActivity.start(getContext());
            }
        });

        setIcon.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                SetActivity.start(getContext());
            }
        });

        //权益详情
        vipText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Fetches the VIP config first, then checks UserStore rather than the callback
                // values. The popup opens only if the store holds a config after the request
                // returns; otherwise a retry toast appears.
                HomeRepository.getInstance().getVipConfig(new ApiCallback() {
                    @Override
                    public void onResult(int what, Object... params) {
                        if (UserStore.hasVipConfig()) {
                            new VipQuanyiPop(getContext()).showPopup();
                        }else {
                            ToastUtil.show("暂未获取到vip信息,请稍后再试");
                        }
                    }
                });

            }
        });

    }

    /**
     * 设置vip等级
     */
    public void refreshVipLevel() {
        // Sets the cached rank name at once, then sets the name and icon again when getVipConfig
        // returns. Both are read from UserStore rather than from the callback parameters.
        levelText.setText(UserStore.getVipInfo().current_rank_name);
        HomeRepository.getInstance().getVipConfig(new ApiCallback() {
            @Override
            public void onResult(int what, Object... params) {
                levelText.setText(UserStore.getVipInfo().current_rank_name);
                ImageLoader.load(levelIcon,UserStore.getVipInfo().current_rank_info.icon_url);
            }
        });
    }

    /**
     * 设置用户基本信息
     */
    public void setData(XUserBean bean) {
        // A null bean or null user_info leaves every field untouched.
        if (bean!=null && bean.user_info!=null) {
            nameText.setText(bean.user_info.username);
            switch (bean.user_info.type) {
                case 1:
                    roleText.setText("药店");
                    break;
                case 2:
                    roleText.setText("诊所");
                    break;
                case 3:
                    roleText.setText("连锁公司");
                    break;
                case 4:
                    roleText.setText("商业公司");
                    break;
                default:
                    roleText.setText("未知");
                    break;

            }
            // The badge is made visible before the final label is chosen, so a later call with a
            // known type brings back a badge hidden by an earlier unknown type.
            roleText.setVisibility(View.VISIBLE);

            // This switch sets the label that stays shown: types 1 to 9 each get their own label,
            // e.g. type 3 ends as 医疗诊所, and any other type hides the badge.
            switch (bean.user_info.type) {
                case 1:
                    roleText.setText("零售药店");
                    break;
                case 2:
                    roleText.setText("多店零售");
                    break;
                case 3:
                    roleText.setText("医疗诊所");
                    break;
                case 4:
                    roleText.setText("医疗社区");
                    break;
                case 5:
                    roleText.setText("医疗民营");
                    break;
                case 6:
                    roleText.setText("批零一体");
                    break;
                case 7:
                    roleText.setText("零售连锁");
                    break;
                case 8:
                    roleText.setText("调拨商业");
                    break;
                case 9:
                    roleText.setText("纯销商业");
                    break;
                default:
                    // GONE also removes the badge's space from the header layout.
                    roleText.setVisibility(View.GONE);
                    break;

            }
        }
    }


}
