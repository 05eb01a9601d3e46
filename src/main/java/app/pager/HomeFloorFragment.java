/*
 * Fills the home page's floor screen from one `NewHomeItem`. `HomeTabFragment` passes it in
 * through `setHomeData`, which pushes its fields into the banner, marquee, shortcut and image
 * views and rebuilds the bottom pager around a single `ButBannerFragment`. It then starts five
 * requests, and each callback fills only its own views or shows a popup. `setHomeData` relies on
 * views found in `findViews` and on lists created in `onInitView`. Pull-to-refresh does not reload
 * anything here; it asks the linked `HomeTabFragment` to fetch ads and colors again, and that
 * fragment calls `finishLoading` to end the refresh animation.
 */
package app.pager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseFragment;
import com.ralvotro.tsx.bean.common.HomeItem;
import com.ralvotro.tsx.bean.home_bean.HomeBanner;
import com.ralvotro.tsx.bean.home_bean.HomeDiyTitle;
import com.ralvotro.tsx.bean.home_bean.HomeXBrandList;
import com.ralvotro.tsx.bean.home_bean.HomeXItem;
import com.ralvotro.tsx.bean.home_bean.NewHomeItem;
import com.ralvotro.tsx.main.page_home.home.pop.HomeAdvBannerPop;
import com.ralvotro.tsx.main.page_home.home.quee.HomeNewMarqueeView;
import com.ralvotro.tsx.main.page_home.home.view.HomeAcrossbannerView;
import com.ralvotro.tsx.main.page_home.home.pop.HomeAdvBannerView;
import com.ralvotro.tsx.main.page_home.home.view.HomeDfcView;
import com.ralvotro.tsx.main.page_home.home.view.HomeFCView;
import com.ralvotro.tsx.main.page_home.home.view.HomeGroupView;
import com.ralvotro.tsx.main.page_home.home.view.HomeShortcutView;
import com.ralvotro.tsx.main.page_home.home.view.HomeTopImg2View;
import com.ralvotro.tsx.main.page_home.home.view.HomeTopImgView;
import com.ralvotro.tsx.main.page_home.home.view.act_list.HomeActView;
import com.ralvotro.tsx.main.page_home.home.view.baopin_list.HomeBpView;
import com.ralvotro.tsx.main.page_home.home.view.but.ButBannerFragment;
import com.ralvotro.tsx.main.page_home.home.view.ms_list.HomeMsView;
import com.ralvotro.tsx.main.page_home.home.view.msx_list.HomeXMsView;
import com.ralvotro.tsx.main.page_home.home.view.reco.HomeRecoView;
import com.ralvotro.tsx.main.page_home.home.view.xbrand.HomeXBrandView;
import com.ralvotro.tsx.main.page_home.home.view.zx_list.HomeZxView;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.ListUtils;

import model.ApiResult;
import paging.PageData;
import app.api.HttpHelper;
import network.HttpResponse;
import callback.ActivityRequestCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFloorFragment extends BaseFragment {
    private HomeAdvBannerView bannerView;
    private HomeShortcutView shortcutView;
    private HomeTopImgView topImgView;
    private HomeTopImg2View topImg2View;
    private HomeMsView msView;
    private HomeActView actView;
    private HomeGroupView groupView;
    private HomeZxView zxView;
    private HomeBpView bpView;
    private HomeXBrandView xBrandView;
    private HomeRecoView recoView;
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> tabFragments;
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private ClassicsFooter refreshFooter;
    private RelativeLayout butBackground;
    private ImageView butImage;
    private HomeAcrossbannerView acrossBanner1View;
    private HomeAcrossbannerView acrossBanner2View;
    private HomeXMsView xMsView;
    /**
     * Holds the list most recently passed to `setupBanners`.
     */
    private List<HomeBanner> bannerList;
    private HomeNewMarqueeView marqueeView;
    private HomeDfcView dfcView;
    private HomeFCView fcView;
    private AppBarLayout appBar;

    /**
     * Back reference set through `setHomeTabFragment`. While it is null, a pull-to-refresh does
     * nothing, and the spinner is not stopped by this class.
     */
    private HomeTabFragment homeTabFragment;

    /**
     * Fetches the brand floor for `client_type` 1 and hands the whole content to `xBrandView`.
     * `onFinish` and `onError` are empty, so a failed request leaves whatever the view showed
     * before.
     */
    private void loadBrandFloor() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("client_type", "1");

        HttpHelper.getWithParams(param, "https://shop.example/api/promotion/ad/intact/brand_floor", new ActivityRequestCallback<ApiResult<HomeXBrandList>>(getContext()) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<HomeXBrandList>> response) {
                xBrandView.setData(response.body().content);
            }

            @Override
            public void onError(HttpResponse<ApiResult<HomeXBrandList>> response) {

            }
        });
    }

    /**
     * Fetches the DIY floor titles for `client_type` 1 and passes the list straight to `recoView`.
     * A failed request is ignored and leaves the previous contents.
     */
    private void loadDiyFloor() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("client_type", "1");

        HttpHelper.getWithParams(param, "https://shop.example/api/promotion/ad/intact/diy_floor", new ActivityRequestCallback<ApiResult<List<HomeDiyTitle>>>(getContext()) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<List<HomeDiyTitle>>> response) {
                recoView.setData(response.body().content);
            }

            @Override
            public void onError(HttpResponse<ApiResult<List<HomeDiyTitle>>> response) {

            }
        });
    }

    /**
     * One request feeds six floors. Failures are ignored, so all six keep their earlier data.
     */
    private void loadActivityFloor() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("client_type", "1");

        HttpHelper.getWithParams(param, "https://shop.example/api/promotion/ad/intact/activity_floor", new ActivityRequestCallback<ApiResult<HomeXItem>>(getContext()) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<HomeXItem>> response) {
                // The single `HomeXItem` fans out by field: flash sale, special flash,
                // promotional, group purchase, jingpin and hot product data each go to their own
                // view.
                HomeXItem homeXItem = response.body().content;
                msView.setData(homeXItem.flashSaleData);
                xMsView.setData(homeXItem.specialFlash);
                actView.setData(homeXItem.promotional);
                groupView.setData(homeXItem.groupPurchaseData);
                zxView.setData(homeXItem.jingpinProduct);
                bpView.setData(homeXItem.hotProduct);
            }

            @Override
            public void onError(HttpResponse<ApiResult<HomeXItem>> response) {

            }
        });
    }

    private void loadCenterPopup() {

        // Asks for page 1 with a page size of 1, so at most one ad for the `indexPopupCenter`
        // position comes back, and only that first item is used.
        final HashMap<String, Object> param = new HashMap<>();
        param.put("position", "indexPopupCenter");
        param.put("pageNumber", 1);
        param.put("pageSize", 1);

        HttpHelper.postForm(param, "https://shop.example/api/promotion/ad/adIndexByPosition", new ActivityRequestCallback<ApiResult<PageData<HomeItem>>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<PageData<HomeItem>>> response) {
                // An empty or missing data list means no popup at all.
                if (!ListUtils.isEmpty(response.body().content.data)) {
                    // Any exception from reading the item or starting the image load is swallowed,
                    // so the popup simply does not appear.
                    try {
                        final HomeItem homeItem = response.body().content.data.get(0);

                        // `Glide.with` needs a non-null context. The fragment may have detached
                        // while the request was running.
                        if (HomeFloorFragment.this.getContext() == null) {
                            return;
                        }
                        // Show the popup only once its image has been preloaded
                        Glide.with(HomeFloorFragment.this.getContext()).load(ImageLoader.buildUrl(homeItem.img))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false lets Glide carry on with its default
                                        // failure handling. A failed preload never shows the
                                        // popup.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // This runs once per successful preload. setHomeData calls
                                        // loadCenterPopup on every home load, so each refresh can
                                        // show the popup again. A fragment detached meanwhile
                                        // shows nothing.
                                        if (HomeFloorFragment.this.getContext() == null) {
                                            return false;
                                        }
                                        new HomeAdvBannerPop(HomeFloorFragment.this.getContext(), java.util.Collections.singletonList(homeItem)).show();
                                        // Returning false leaves the resource to Glide's normal
                                        // delivery. The popup is shown only with the one item that
                                        // was preloaded.
                                        return false;
                                    }
                                }).preload();
                    } catch (Exception e) {

                    }
                }
            }

        });
    }

    private void loadRightPopup() {

        final HashMap<String, Object> param = new HashMap<>();
        // Only the position is sent, with no paging parameters, and only the first returned banner
        // is used.
        param.put("position", "indexPopupRight");

        HttpHelper.postForm(param, "https://shop.example/api/promotion/ad/adIndexByPosition", new ActivityRequestCallback<ApiResult<PageData<HomeBanner>>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<ApiResult<PageData<HomeBanner>>> response) {
                // There are three outcomes. A non-empty list whose first item has an image shows
                // `dfcView` with that banner. An empty list, or a blank image, hides it. The
                // `onError` branch below also hides it. So a view shown by an earlier load is
                // hidden again when a newer response lacks an image.
                if (!ListUtils.isEmpty(response.body().content.data)) {
                    if (TextUtils.isEmpty(response.body().content.data.get(0).img)) {
                        dfcView.setShow(false);
                    } else {
                        dfcView.setShow(true);
                        dfcView.setImg(response.body().content.data.get(0));
                    }
                } else {
                    dfcView.setShow(false);
                }
            }

            @Override
            public void onError(HttpResponse<ApiResult<PageData<HomeBanner>>> response) {
                dfcView.setShow(false);
            }

        });
    }

    // Lets the app bar always be dragged
    private void enableAppBarDrag() {
        // The casts assume `appBar` sits directly in a `CoordinatorLayout` and carries an
        // `AppBarLayout.Behavior`. If it has no behavior, `getBehavior()` returns null and the
        // next call fails.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        // Each call installs a fresh callback, replacing the previous one. Returning true permits
        // dragging in every state.
        appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * The arguments bundle is empty; all data arrives later through `setHomeData`.
     */
    public static HomeFloorFragment newInstance() {
        Bundle args = new Bundle();
        HomeFloorFragment fragment = new HomeFloorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_xnew;
    }

    /**
     * Each home load replaces the pager's contents. `tabFragments` is cleared and refilled with
     * one `ButBannerFragment` built from the banners, then a new adapter is set on `viewPager`.
     * `tabTitles` is passed to the adapter as it stands.
     */
    private void setupBanners(List<HomeBanner> banners) {
        bannerList = banners;
        tabFragments.clear();

        ButBannerFragment banner = ButBannerFragment.newInstance(bannerList);
        // Hands the footer of this layout to the banner fragment, so it works with the same
        // refresh layout as this screen.
        banner.setRefreshFooter(refreshFooter);
        tabFragments.add(banner);

        if (!ListUtils.isEmpty(tabFragments)) {
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
        }


        // Re-applied after the adapter swap, on every `setupBanners` call.
        enableAppBarDrag();
    }

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);

        // Created here rather than at declaration; `setupBanners` clears and refills
        // `tabFragments` on each load.
        tabFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh delegates to the tab fragment, which reloads the home ads and colors.
                // Its ads callback later calls `finishLoading`.
                if (homeTabFragment != null) {
                    homeTabFragment.loadHomeAds();
                    homeTabFragment.loadColorStyle();
                }
            }
        });
    }

    @Override
    protected void findViews() {
        super.findViews();
        refreshLayout = (SmartRefreshLayout) findView(R.id.home_xnew_refresh);
        // Load-more is switched off, so only pull-down refresh is used on this screen.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        refreshHeader = (ClassicsHeader) findView(R.id.home_xnew_refresh_top);
        refreshFooter = (ClassicsFooter) findView(R.id.home_xnew_refresh_but);

        butBackground = (RelativeLayout) findView(R.id.new_home_butbg);
        butImage = (ImageView) findView(R.id.new_home_butimg);


        bannerView = (HomeAdvBannerView) findView(R.id.home_banner_view);
        marqueeView = (HomeNewMarqueeView) findView(R.id.home_quee_view);
        shortcutView = (HomeShortcutView) findView(R.id.home_short_view);
        topImgView = (HomeTopImgView) findView(R.id.home_timg_view);
        topImg2View = (HomeTopImg2View) findView(R.id.home_timg2_view);
        acrossBanner1View = (HomeAcrossbannerView) findView(R.id.home_acrban1_view);
        msView = (HomeMsView) findView(R.id.home_ms_view);
        xMsView = (HomeXMsView) findView(R.id.home_msx_view);
        actView = (HomeActView) findView(R.id.home_actl_view);
        groupView = (HomeGroupView) findView(R.id.home_group_view);
        zxView = (HomeZxView) findView(R.id.home_zx_view);
        bpView = (HomeBpView) findView(R.id.home_bp_view);
        acrossBanner2View = (HomeAcrossbannerView) findView(R.id.home_acrban2_view);
        xBrandView = (HomeXBrandView) findView(R.id.home_nbrand_view);
        recoView = (HomeRecoView) findView(R.id.home_reco_view);
        dfcView = (HomeDfcView) findView(R.id.home_dfc_view);
        fcView = (HomeFCView) findView(R.id.home_fc_view);
        appBar = (AppBarLayout) findView(R.id.main_appbar);
        viewPager = (ViewPager) findView(R.id.view_but_pager);
    }

    /**
     * Hides the base loading indicator, then ends both the refresh and load-more animations. It
     * returns early when called before `findViews` has set `refreshLayout`. Any exception is
     * swallowed, so calls from network callbacks never fail.
     */
    public void finishLoading() {
        try {
            hideLoading();
            if (refreshLayout == null) {
                return;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } catch (Exception e) {
        }
    }

    public void setHomeTabFragment(HomeTabFragment homeTabFragment) {
        this.homeTabFragment = homeTabFragment;
    }


    public void setHomeData(NewHomeItem homeItem) {
        // Hidden on every load; nothing in this class makes it visible again.
        fcView.setVisibility(View.GONE);

        // The banner and the shortcut entries change only for non-empty lists. An empty list keeps
        // the previous contents, while the other views below receive their data unconditionally.
        if (!ListUtils.isEmpty(homeItem.banner)) {
            bannerView.setAdvDatas(homeItem.banner);
        }

        marqueeView.setData(homeItem.index_content);
        if (!ListUtils.isEmpty(homeItem.app_entry)) {
            shortcutView.setData(homeItem.app_entry, homeItem.getApp_entry_num());
        }
        acrossBanner1View.setData(homeItem.mainpushappA, 0.21);
        topImgView.setData(homeItem);
        topImg2View.setData(homeItem);
        acrossBanner2View.setData(homeItem.mainpushmiddle, 0.21);
        // `recommendPic` becomes the content of the single banner page in the bottom pager.
        setupBanners(homeItem.recommendPic);
        // These five requests run independently, and their callbacks may arrive in any order. Each
        // touches only its own views, so the order does not matter.
        loadActivityFloor();
        loadDiyFloor();
        loadBrandFloor();

        loadCenterPopup();
        loadRightPopup();
    }


    /**
     * May be called from `HomeTabFragment.onResumeView` before this fragment's views exist, which
     * is why `marqueeView` is null-checked.
     */
    public void stopMarquee() {
        if (marqueeView != null) {
            marqueeView.stop();
        }
    }
}
