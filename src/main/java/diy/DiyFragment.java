/*
 * Shows one district's goods beside its sub-districts. createDiy stores only the district id in
 * the arguments, and onInitView rebuilds a PostDiy from it. That one PostDiy is the filter that
 * both the goods request and the sub-district request read. Tapping a sub-district toggles it,
 * rewrites the filter's district id and reloads the goods, so the request set in onLoadData uses
 * the new id for every page after that.
 */
package diy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseFragment;
import com.ralvotro.tsx.bean.base.DiySearchItem;
import com.ralvotro.tsx.bean.base.PostDiy;
import com.ralvotro.tsx.main.page_home.home.view.HomeGoodsListView;
import com.ralvotro.tsx.tools.ListUtils;

import api.requests.MallApi;
import app.adapter.diy.DiySearchAdapter;
import callback.ResultCallback;
import model.ApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A district tab of the home page: the district's sub-districts on the left and its goods, paged,
 * on the right. Choosing a sub-district lists its goods; choosing it again lists the whole district.
 */
public class DiyFragment extends BaseFragment {

    /**
     * The shared filter; its specialDistrictId is either the tab's own district or the chosen
     * sub-district.
     */
    private PostDiy postDiy;
    /**
     * The tab's own district, put back into the filter when the chosen sub-district is tapped
     * again.
     */
    private int districtId;
    private RecyclerView searchList;
    private DiySearchAdapter searchAdapter;
    private HomeGoodsListView listView;

    /**
     * Only specialDistrictId goes into the arguments, so no other field of the given PostDiy
     * reaches the fragment.
     */
    public static DiyFragment createDiy(PostDiy postDiy) {
        Bundle args = new Bundle();
        args.putInt("district", postDiy.specialDistrictId);
        DiyFragment fragment = new DiyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_diy;
    }

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);
        districtId = requireArguments().getInt("district");
        postDiy = new PostDiy();
        postDiy.specialDistrictId = districtId;
    }

    @Override
    protected void findViews() {
        super.findViews();
        searchList = (RecyclerView) findView(R.id.diy_search_list);
        listView = (HomeGoodsListView) findView(R.id.diy_goods_list);
        searchAdapter = new DiySearchAdapter(new ArrayList<>());
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchList.setAdapter(searchAdapter);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiySearchItem item = searchAdapter.getData().get(position);
            // Works as a single choice that can be undone: every row is unchecked first, then the
            // tapped row takes the opposite of its old state. For example, tapping an already
            // checked sub-district with id 7 leaves no row checked and sets the filter back to
            // districtId.
            boolean check = !item.isCheck;
            for (DiySearchItem other : searchAdapter.getData()) {
                other.isCheck = false;
            }
            item.isCheck = check;
            postDiy.specialDistrictId = check ? item.id : districtId;
            searchAdapter.notifyDataSetChanged();
            listView.reload();
        });
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // The lambda reads postDiy each time a page is requested, so a change to its id reaches
        // the next page loaded.
        listView.setRequest(page -> MallApi.getSpecialDistrictList(page, postDiy));
        listView.reload();
        MallApi.getSpecialDistrictChildList(postDiy).submit(new ResultCallback<ApiResult<List<DiySearchItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<DiySearchItem>> result) {
                // An empty or null list hides the sub-district column; a null list also leaves the
                // adapter's old rows in place.
                searchList.setVisibility(ListUtils.isEmpty(result.content) ? View.GONE : View.VISIBLE);
                if (result.content != null) {
                    searchAdapter.setNewData(result.content);
                }
            }
        });
    }
}
