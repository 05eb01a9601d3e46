/*
 * Hosts the home screen's top tab pager and drives its data. `onInitView` creates the tab lists
 * and a `HomeFloorFragment` linked back to this fragment. `onLoadData` then fetches the home ads,
 * the color style and a notice flag. The first successful ads load builds the tabs: the fixed
 * floor tab, followed by one tab per top-menu entry. Every successful load hands the data to the
 * floor fragment, whose pull-to-refresh calls `loadHomeAds` and `loadColorStyle` here again. The
 * loading and no-data views are toggled around the ads request, and tapping the no-data view
 * retries it.
 */
package app.pager;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseFragment;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.bean.base.PostDiy;
import com.ralvotro.tsx.bean.home_bean.HomeColorBean;
import com.ralvotro.tsx.bean.home_bean.JudgePass;
import com.ralvotro.tsx.bean.home_bean.NewHomeItem;
import com.ralvotro.tsx.main.page_home.home.more.MoreFragment;
import com.ralvotro.tsx.main.page_home.home.view.BottomBar;
import com.ralvotro.tsx.main.page_home.home.view.HomeBaseTopView;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.SafeClickListener;

import app.api.HttpHelper;
import callback.ActivityRequestCallback;
import diy.DiyFragment;
import network.HttpResponse;
import logging.ErrorLogger;
import model.ApiResult;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HomeTabFragment extends BaseFragment {
    private TabPagerAdapter pagerAdapter;
    private HomeBaseTopView topView;
    private RelativeLayout backgroundLayout;
    private ImageView topImage;
    private BottomBar bottomBar;
    /**
     * Supplied through `setBottomTabItem`. It is re-bound with false on each resume and after each
     * successful ads load.
     */
    private CustomTabEntity bottomTabItem;
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> tabFragments;
    /**
     * The first tab's fragment, created once in `onInitView` and reused on every ads load.
     */
    private HomeFloorFragment floorFragment;
    private ViewPager pager;
    private View loadingView;
    private View noDataView;
    private SlidingTabLayout tabLayout;

    // Resets the tabs to the fixed "推荐" tab and its fragment
    private void setupTabs() {
        // With titles present, the iterator removes every title other than "推荐"; removing through
        // the iterator avoids a concurrent modification error. For example, ["推荐","A","B"] becomes
        // ["推荐"]. With no titles, "推荐" is added.
        if (!ListUtils.isEmpty(tabTitles)) {
            Iterator<String> it = tabTitles.iterator();
            while (it.hasNext()) {
                if (!it.next().equals("推荐")) {
                    it.remove();
                }
            }
        } else {
            tabTitles.add("推荐");
        }

        // Keeps only `HomeFloorFragment` instances, logging "首页" for each one kept. When the list
        // is empty, `floorFragment` is added, so starting from empty lists it ends up at index 0,
        // matching "推荐".
        if (!ListUtils.isEmpty(tabFragments)) {
            Iterator<Fragment> iterator = tabFragments.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof HomeFloorFragment) {
                    ErrorLogger.log("首页");
                } else {
                    iterator.remove();
                }
            }
        } else {
            tabFragments.add(floorFragment);
        }
    }


    /**
     * The arguments bundle is empty; nothing is read from it.
     */
    public static HomeTabFragment newInstance() {
        Bundle args = new Bundle();
        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_xbase;
    }


    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);

        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        floorFragment = HomeFloorFragment.newInstance();
        floorFragment.setHomeTabFragment(this);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // The loading view stays up until the ads callback hides it on success, failure or
        // exception.
        loadingView.setVisibility(View.VISIBLE);

        // Three independent requests. Only the ads result controls the loading and no-data views.
        loadHomeAds();
        loadColorStyle();
        loadJudgePass();
    }

    @Override
    protected void onResumeView() {
        super.onResumeView();
        // Re-applies the status bar color and light-font setting on every resume.
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(false).init();
        ClipboardUtil.init(getContext());
        // Stops the floor marquee whenever this fragment resumes.
        if (floorFragment != null) {
            floorFragment.stopMarquee();
        }
        if (bottomBar != null) {
            bottomBar.bind(bottomTabItem, false);
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // The retry repeats only the ads request; the color and notice requests are not sent
        // again.
        noDataView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                loadingView.setVisibility(View.VISIBLE);
                loadHomeAds();
            }
        });
    }

    @Override
    protected void findViews() {
        super.findViews();
        backgroundLayout = (RelativeLayout) findView(R.id.new_home_bg);
        topImage = (ImageView) findView(R.id.new_home_topimg);
        tabLayout = (SlidingTabLayout) findView(R.id.simple_sliding_tab);
        topView = (HomeBaseTopView) findView(R.id.home_baset_view);
        loadingView = findView(R.id.home_loading);
        noDataView = findView(R.id.home_nodata);
        pager = (ViewPager) findView(R.id.pager);
    }

    //重新获取颜色
    public void loadColorStyle() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("client_type", "1");

        HttpHelper.getWithParams(map, "https://shop.example/api/promotion/ad/intact/style_info", new ActivityRequestCallback<ApiResult<List<HomeColorBean>>>(getContext()) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<List<HomeColorBean>>> response) {
                if (!ListUtils.isEmpty(response.body().content)) {
                    List<HomeColorBean> colorBeans = response.body().content;
                    HomeColorBean homeUpColor = null;
                    HomeColorBean fontColor = null;
                    HomeColorBean homeDownColor = null;
                    // Scans every entry. If a position appears more than once, the last match
                    // wins. Only the "backgrandup" and "font" entries are passed on to
                    // `applyColors`.
                    for (int i = 0; i < colorBeans.size(); i++) {
                        if (colorBeans.get(i).position.equals("backgrandup")) {
                            homeUpColor = colorBeans.get(i);
                        }
                        if (colorBeans.get(i).position.equals("font")) {
                            fontColor = colorBeans.get(i);
                        }
                        if (colorBeans.get(i).position.equals("backgranddown")) {
                            homeDownColor = colorBeans.get(i);
                        }
                    }
                    // Reached only for a non-empty list. An empty or failed response leaves the
                    // current colors in place.
                    applyColors(homeUpColor, fontColor);
                }
            }

            @Override
            public void onError(HttpResponse<ApiResult<List<HomeColorBean>>> response) {

            }
        });
    }

    //加载广告位
    public void loadHomeAds() {
        // Asks for page 0 of the home ads for `client_type` 1.
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("page_name", 0);
        datas.put("client_type", "1");
        HttpHelper.getWithParams(datas, "https://shop.example/api/promotion/ad/index", new ActivityRequestCallback<ApiResult<NewHomeItem>>(getContext()) {
            @Override
            public void onFinish() {
                // Ends the floor's pull-to-refresh animation whichever way the request finished.
                if (floorFragment != null) {
                    floorFragment.finishLoading();
                }
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<NewHomeItem>> response) {
                final NewHomeItem homeItem = response.body().content;
                if (floorFragment == null) {
                    return;
                }
                // A zero delay still queues the work on the pager's message queue. It therefore
                // runs on the UI thread after this callback returns.
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception while building the tabs or filling the data is logged and
                        // shows the no-data view instead of the content.
                        try {
                            // Tabs are built only while `tabTitles` is empty, which happens on the
                            // first successful load. Later loads skip straight to `setHomeData`
                            // and keep the existing tabs, even if `app_top_menu` has changed.
                            if (ListUtils.isEmpty(tabTitles)) {
                                // Puts "推荐" and `floorFragment` first, so the menu tabs appended
                                // below keep titles and fragments at matching indices.
                                setupTabs();

                                if (!ListUtils.isEmpty(homeItem.app_top_menu)) {
                                    for (int i = 0; i < homeItem.app_top_menu.size(); i++) {
                                        tabTitles.add(homeItem.app_top_menu.get(i).NAME);
                                        // `TYPE` 0 or 1 opens a `MoreFragment` for the menu entry;
                                        // any other type opens a `DiyFragment` keyed by
                                        // `SPECIAL_DISTRICT_ID`. For example, [TYPE 1 "X", TYPE 3
                                        // "Y"] gives the tabs 推荐, X (`MoreFragment`) and Y
                                        // (`DiyFragment`).
                                        if (homeItem.app_top_menu.get(i).TYPE == 0 || homeItem.app_top_menu.get(i).TYPE == 1) {
                                            tabFragments.add(MoreFragment.newInstance(homeItem.app_top_menu.get(i)));
                                        } else {
                                            PostDiy postDiy = new PostDiy();
                                            postDiy.specialDistrictId = homeItem.app_top_menu.get(i).SPECIAL_DISTRICT_ID;
                                            tabFragments.add(DiyFragment.createDiy(postDiy));
                                        }
                                    }
                                }

                                pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
                                pager.setAdapter(pagerAdapter);
                                tabLayout.setViewPager(pager);
                                // The offscreen limit equals the tab count, so once created, every
                                // tab page is kept alive. With 3 tabs, all 3 stay in memory.
                                pager.setOffscreenPageLimit(tabTitles.size());
                            }

                            floorFragment.setHomeData(homeItem);
                            if (bottomBar != null) {
                                bottomBar.bind(bottomTabItem, false);
                            }
                            topView.setTopApp(homeItem.indexTopApp);
                            noDataView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                            noDataView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }

            @Override
            public void onError(HttpResponse<ApiResult<NewHomeItem>> response) {
                // A failed request shows the no-data view, which is also the retry button.
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    public void loadJudgePass() {
        HttpHelper.get("https://shop.example/api/promotion/ad/intact/judge_pass", new ActivityRequestCallback<ApiResult<JudgePass>>(getContext()) {

            @Override
            public void onSuccess(HttpResponse<ApiResult<JudgePass>> response) {
                try {
                    final JudgePass judgePass = response.body().content;
                    // Only `is_tag` 1 triggers the notice. It appears 9000 ms later through a new
                    // `Handler`, as a popup made non-cancelable before `show`. The click listener
                    // of its "知道了" button has an empty body here.
                    if (judgePass.is_tag == 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseXPopup popup = new XXPopup(HomeTabFragment.this.getContext(), judgePass.msg, "知道了", new SafeClickListener() {
                                    @Override
                                    protected void onSafeClick(View view) {

                                    }
                                });
                                popup.setCancelable(false);
                                popup.show();
                            }
                        }, 9000);
                    }
                } catch (Exception e) {
                    // A null content or any other failure here is only logged; no notice is shown.
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onError(HttpResponse<ApiResult<JudgePass>> response) {

            }
        });
    }

    public void setBottomBar(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void setBottomTabItem(CustomTabEntity bottomTabItem) {
        this.bottomTabItem = bottomTabItem;
    }

    public void applyColors(HomeColorBean homeUpColor, HomeColorBean fontColor) {
        // The work is posted to `tabLayout`, so it runs on the UI thread. Color strings must be in
        // a form `Color.parseColor` accepts, such as "#FF5000".
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (homeUpColor != null) {
                    if (!TextUtils.isEmpty(homeUpColor.color)) {
                        backgroundLayout.setBackgroundColor(Color.parseColor(homeUpColor.color));
                    }
                    // The top image is loaded whenever `homeUpColor` exists, even when its color
                    // is blank.
                    ImageLoader.load(topImage, homeUpColor.img);
                }

                if (fontColor != null) {
                    if (!TextUtils.isEmpty(fontColor.color)) {
                        // The same font color is used for selected text, unselected text and the
                        // indicator, so tabs do not change color on selection.
                        tabLayout.setTextSelectColor(Color.parseColor(fontColor.color));
                        tabLayout.setTextUnselectColor(Color.parseColor(fontColor.color));
                        tabLayout.setIndicatorColor(Color.parseColor(fontColor.color));
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts `topView` on `onStart` and stops it on `onStop`. It is null-checked because the
        // views may not be found yet.
        if (topView != null) {
            topView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (topView != null) {
            topView.stop();
        }
    }
}
