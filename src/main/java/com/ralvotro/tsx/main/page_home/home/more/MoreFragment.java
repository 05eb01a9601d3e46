/*
 * Builds a goods-list tab from a top-menu entry. Only the menu's TYPE is stored in the arguments.
 * When data loads, the list receives a page request for that column type and then reloads.
 */
package com.ralvotro.tsx.main.page_home.home.more;

import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseFragment;
import com.ralvotro.tsx.bean.home_bean.NewHomeItem;
import com.ralvotro.tsx.main.page_home.home.view.HomeGoodsListView;

import api.requests.MallApi;

/** A top-menu tab of the home page that is a goods column: the column's goods (menu TYPE as column type), paged. */
public class MoreFragment extends BaseFragment {

    private HomeGoodsListView listView;

    public static MoreFragment newInstance(NewHomeItem.TopMenu menu) {
        Bundle args = new Bundle();
        // The menu's NAME and SPECIAL_DISTRICT_ID are dropped; only TYPE reaches onLoadData.
        args.putInt("type", menu.TYPE);
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_more;
    }

    @Override
    protected void findViews() {
        super.findViews();
        listView = (HomeGoodsListView) findView(R.id.home_more_list);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // requireArguments throws if the fragment was created without newInstance, because no
        // arguments are set then.
        int type = requireArguments().getInt("type");
        // The list calls this lambda with each page number, and every call passes an empty string
        // as the second argument.
        listView.setRequest(page -> MallApi.getGoodsList(page, "", type));
        listView.reload();
    }
}
