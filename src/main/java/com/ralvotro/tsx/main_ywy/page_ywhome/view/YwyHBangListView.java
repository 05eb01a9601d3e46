/*
 * Shows sales ranking lists in a 20-column grid and fills them through a chain of three requests.
 * loadData starts getShangyueTop, which empties the shared bangItems list and adds last month's
 * list split into tiers. Its code-25 branch calls getDangyueTop, whose own code-25 branch calls
 * getShengquTop, and each of these appends a title row and its entries to the same list. Every
 * step that adds rows hands the whole accumulated list to setPageData, and the span lookup set up
 * in initView reads each row's width from that data. initView must run before any load, because it
 * creates bangItems.
 */
package com.ralvotro.tsx.main_ywy.page_ywhome.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.bean.ywy.BangItemBean;
import com.ralvotro.tsx.bean.ywy.PostSearchBean;
import com.ralvotro.tsx.bean.ywy.YwyBangRoot;
import com.ralvotro.tsx.bean.ywy.YwyHomeBangBean;
import com.ralvotro.tsx.tools.ApiCallback;
import com.ralvotro.tsx.tools.DateRangeUtils;
import com.ralvotro.tsx.tools.ListUtils;

import app.api.HomeRepository;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ranking.BangItemAdapter;

public class YwyHBangListView extends BaseLitsViewGroup {
    /**
     * Rows for the adapter, shared by all three load steps; it is null until initView runs and is
     * cleared only at the start of getShangyueTop.
     */
    public List<YwyHomeBangBean> bangItems;

    public YwyHBangListView(Context context) {
        super(context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts empty; rows reach it later through setPageData.
        return new BangItemAdapter(new ArrayList<>());
    }

    @Override
    protected int getItemBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Twenty spans per line: a row whose getItemSize is 20 fills a line alone, 5 puts four
        // rows on a line and 4 puts five.
        return new GridLayoutManager(getContext(), 20);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected int getHeaderBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    public void reload() {
        super.reload();
    }


    /**
     * Second step of the chain: asks for this month's list with address_type 1 and at most 100
     * entries, appends a title row and one row per entry, and on code 25 moves on to
     * getShengquTop.
     */
    public void getDangyueTop() {
        PostSearchBean postSearchBean = new PostSearchBean();
        postSearchBean.limit = 100;
        postSearchBean.address_type = 1;
        // The range's first element becomes start_time and its second becomes end_time.
        List<String> dateRange = DateRangeUtils.getDateRange("本月", null);
        postSearchBean.start_time = dateRange.get(0);
        postSearchBean.end_time = dateRange.get(1);

        HomeRepository.getInstance().loadLangYaList(postSearchBean, new ApiCallback() {
            @Override
            public void onResult(int what, Object... objs) {
                switch (what) {
                    case 24: {
                        List<BangItemBean> items = ((YwyBangRoot) objs[0]).list;
                        // An empty answer adds nothing and skips setPageData, so the adapter keeps
                        // the rows set by the previous step.
                        if (items.size() > 0) {
                            YwyHomeBangBean titleItem = new YwyHomeBangBean(1, 20);
                            titleItem.title = "全国销售榜TOP1~100";
                            bangItems.add(titleItem);
                            for (int i = 0; i < items.size(); i++) {
                                YwyHomeBangBean bangBean = new YwyHomeBangBean(2, 4);
                                bangBean.item = items.get(i);
                                bangItems.add(bangBean);
                            }
                            // The whole list, last month's rows included, is passed again, not
                            // just the rows added here.
                            setPageData(bangItems, 0, 0);
                        }
                    }
                    break;
                    case 25: {
                        getShengquTop();
                    }
                    break;
                }
            }
        });
    }

    /**
     * Entry point of the load chain. It clears bangItems and requests last month's national list.
     * Code 25 comes after every answer; it then appends this month's list through getDangyueTop.
     */
    public void getShangyueTop() {
        // Clearing happens here because the later steps only append; without it, a reload would
        // stack new rows onto the old ones.
        bangItems.clear();
        PostSearchBean postSearchBean = new PostSearchBean();
        postSearchBean.limit = 100;
        postSearchBean.address_type = 1;
        List<String> dateRange = DateRangeUtils.getDateRange("上月", null);
        postSearchBean.start_time = dateRange.get(0);
        postSearchBean.end_time = dateRange.get(1);

        HomeRepository.getInstance().loadLangYaList(postSearchBean, new ApiCallback() {
            @Override
            public void onResult(int what, Object... objs) {

                switch (what) {
                    case 24: {
                        List<BangItemBean> items = ((YwyBangRoot) objs[0]).list;
                        if (!ListUtils.isEmpty(items)) {
                            // Tiers follow rank: index 0 alone, then indices 1 to 4, then 5 to 9,
                            // then from 10 on under a second title. With 12 entries this gives 1,
                            // 4, 5 and 2 rows.
                            List<BangItemBean> top1 = items.subList(0, 1);
                            YwyHomeBangBean titleItem = new YwyHomeBangBean(1, 20);
                            titleItem.title = "琅琊榜TOP10";
                            bangItems.add(titleItem);
                            if (!ListUtils.isEmpty(top1)) {
                                YwyHomeBangBean bangBean = new YwyHomeBangBean(2, 20);
                                bangBean.item = top1.get(0);
                                bangItems.add(bangBean);

                            }
                        }
                        if (items.size() > 1) {
                            List<BangItemBean> top2_5;
                            // With fewer than five entries the tier stops at the end of the list;
                            // with 3 entries it holds indices 1 and 2.
                            if (items.size() >= 5) {
                                top2_5 = items.subList(1, 5);
                            } else {
                                top2_5 = items.subList(1, items.size());
                            }
                            if (!ListUtils.isEmpty(top2_5)) {
                                for (int i = 0; i < top2_5.size(); i++) {
                                    YwyHomeBangBean bangBean = new YwyHomeBangBean(2, 5);
                                    bangBean.item = top2_5.get(i);
                                    bangItems.add(bangBean);
                                }
                            }
                        }
                        if (items.size() > 5) {
                            List<BangItemBean> top6_10;
                            if (items.size() <= 10) {
                                top6_10 = items.subList(5, items.size());
                            } else {
                                top6_10 = items.subList(5, 10);
                            }
                            if (!ListUtils.isEmpty(top6_10)) {
                                for (int i = 0; i < top6_10.size(); i++) {
                                    YwyHomeBangBean bangBean = new YwyHomeBangBean(2, 4);
                                    bangBean.item = top6_10.get(i);
                                    bangItems.add(bangBean);
                                }
                            }
                        }

                        // Only lists with more than ten entries get the second title row.
                        if (items.size() > 10) {
                            List<BangItemBean> top11_100 = items.subList(10, items.size());
                            YwyHomeBangBean titleItem2 = new YwyHomeBangBean(1, 20);
                            titleItem2.title = "百强榜TOP11~100";
                            bangItems.add(titleItem2);
                            for (int i = 0; i < top11_100.size(); i++) {
                                YwyHomeBangBean bangBean = new YwyHomeBangBean(2, 4);
                                bangBean.item = top11_100.get(i);
                                bangItems.add(bangBean);
                            }
                        }

                        // Called even when items is empty, so a reload that returns no data still
                        // pushes the cleared list.
                        setPageData(bangItems, 0, 0);
                    }
                    break;
                    case 25: {
                        getDangyueTop();
                    }
                    break;
                }
            }
        });
    }

    /**
     * Last step of the load chain. It requests the list with address_type 2 for this month and
     * appends it the same way as getDangyueTop.
     */
    public void getShengquTop() {
        PostSearchBean postSearchBean = new PostSearchBean();
        postSearchBean.limit = 100;
        postSearchBean.address_type = 2;
        List<String> dateRange = DateRangeUtils.getDateRange("本月", null);
        postSearchBean.start_time = dateRange.get(0);
        postSearchBean.end_time = dateRange.get(1);

        HomeRepository.getInstance().loadLangYaList(postSearchBean, new ApiCallback() {
            @Override
            public void onResult(int what, Object... objs) {
                switch (what) {
                    case 24: {
                        List<BangItemBean> items = ((YwyBangRoot) objs[0]).list;
                        // Unlike the other two steps, this callback has no code-25 branch, so the
                        // chain ends here.
                        if (items.size() > 0) {
                            YwyHomeBangBean titleItem = new YwyHomeBangBean(1, 20);
                            titleItem.title = "全省销售排名TOP1~100";
                            bangItems.add(titleItem);
                            for (int i = 0; i < items.size(); i++) {
                                YwyHomeBangBean bangBean = new YwyHomeBangBean(2, 4);
                                bangBean.item = items.get(i);
                                bangItems.add(bangBean);
                            }
                            setPageData(bangItems, 0, 0);
                        }
                    }
                    break;
                }
            }
        });
    }

    @Override
    protected void loadData(int pageNumber) {
        // Every page number restarts the same chain from its first step.
        getShangyueTop();
        // Runs as soon as the first request is issued, without waiting for any of the callbacks.
        getListener().onViewChange(100);
    }

    @Override
    public void initView() {
        super.initView();
        bangItems = new ArrayList<>();

        getAdapter().setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // With no data yet, each position gets the full width of 20 spans.
                int size = 20;
                if (!ListUtils.isEmpty(getAdapter().getData())) {
                    size = ((YwyHomeBangBean) getAdapter().getData().get(position)).getItemSize();
                }
                return size;
            }
        });

    }


    public YwyHBangListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YwyHBangListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
