/*
 * Shows search hints for a typed keyword as a list grouped into three sections. search stores the
 * keyword and sends three suggestion requests, with arguments 0, 1 and 2. Each callback for the
 * still-current keyword bumps a shared counter, and on a usable answer it fills its own section
 * list with a header row followed by entry rows. refreshList merges the sections into the
 * adapter's list only when the counter reaches three, so the list changes once per keyword rather
 * than once per answer. Tapping an entry row hides the hint layout and hands the entry to the host
 * HuntNewActivity.
 */
package app.hunt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.requests.MallApi;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseFragment;
import com.ralvotro.tsx.bean.base.ResponseData;
import com.ralvotro.tsx.bean.hunt_bean.HuntHintData;
import com.ralvotro.tsx.bean.hunt_bean.HuntItemName;
import com.ralvotro.tsx.main.page_home.hunt_list.HuntNewActivity;
import com.ralvotro.tsx.tools.ListUtils;

import hint.HuntHintAdapter;

import http.HttpResponseCallback;

import recycler.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class HuntFragment extends BaseFragment {

    private RecyclerView huntRecycler;
    private List<HuntHintData> drugNameHints;
    private List<HuntHintData> manufacturerHints;
    private List<HuntHintData> keywordHints;
    private List<HuntItemName> huntItems;
    private HuntHintAdapter adapter;
    /**
     * The adapter's own backing list: refreshList clears and refills it in place, so the adapter
     * needs only notifyDataSetChanged.
     */
    private List<HuntHintData> allHints;
    /**
     * Counts the answers received for the current keyword, whether they succeed or fail; search
     * resets it to zero, and refreshList resets it after merging at three.
     */
    private int pendingRequests = 0;
    /**
     * The keyword whose answers are still wanted; each callback compares its own request keyword
     * with this field and ignores a mismatch.
     */
    String keyword = "";

    public static HuntFragment newInstance() {
        Bundle args = new Bundle();
        HuntFragment fragment = new HuntFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hunt_new;
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        drugNameHints = new ArrayList<>();
        manufacturerHints = new ArrayList<>();
        keywordHints = new ArrayList<>();
        huntItems = new ArrayList<>();
        allHints = new ArrayList<>();
        adapter = new HuntHintAdapter(allHints);
        parent.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ItemAdapter adapter, View view, int position) {
                // Reads through the fragment's adapter field because the callback parameter of the
                // same name shadows it.
                HuntHintData data = HuntFragment.this.adapter.getData().get(position);
                // Only entry rows (item type 2) react to a tap; header rows (type 1) are ignored.
                if (data.getItemType() == 2) {
                    getHintLayout().setVisibility(View.GONE);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof HuntNewActivity) {
                        ((HuntNewActivity) activity).selectHint(data);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        huntRecycler = (RecyclerView) findViewById(R.id.hunt_re);
        huntRecycler.setAdapter(adapter);
        huntRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void fetchDrugNames(String keyword) {
        // Emptied before the request, so drug names from a previous keyword never mix with the new
        // answer.
        drugNameHints.clear();
        MallApi.getSearchSuggestions(0, keyword)
                .submit(new HttpResponseCallback<ResponseData<List<HuntItemName>>>() {

                    @Override
                    public void onFail(ERR err) {
                        // A failure still counts toward the three answers, and merges like one.
                        if (!keyword.equals(HuntFragment.this.keyword)) return;
                        pendingRequests++;
                        refreshList();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<HuntItemName>> response) {
                        // An answer for an earlier keyword is dropped.
                        if (!keyword.equals(HuntFragment.this.keyword)) return;
                        // Counted before the content check, so a non-200 code or an empty list
                        // still fills its share of the three answers, with no section added.
                        pendingRequests++;
                        if (response.getCode() == 200 && !ListUtils.isEmpty(response.getContent())) {
                            // A section is a header row of item type 1 followed by one type-2 row
                            // per suggestion; each row carries the keyword and type 0 for drug
                            // names.
                            HuntHintData drugType = new HuntHintData();
                            drugType.setItemType(1);
                            drugType.setTitle("\u836f\u54c1\u540d");
                            drugNameHints.add(drugType);

                            for (int i = 0; i < response.getContent().size(); i++) {
                                HuntHintData drugHint = new HuntHintData();
                                drugHint.setItemType(2);
                                drugHint.setHuntKey(keyword);
                                drugHint.setType(0);
                                drugHint.setHuntMsg(response.getContent().get(i));
                                drugNameHints.add(drugHint);
                            }
                        }
                        refreshList();
                    }
                });
    }

    public void fetchKeywords(String keyword) {
        // Follows the same flow as the drug-name request, using argument 2 and rows of type 2.
        keywordHints.clear();
        MallApi.getSearchSuggestions(2, keyword)
                .submit(new HttpResponseCallback<ResponseData<List<HuntItemName>>>() {

                    @Override
                    public void onFail(ERR err) {
                        if (!keyword.equals(HuntFragment.this.keyword)) return;
                        pendingRequests++;
                        refreshList();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<HuntItemName>> response) {
                        // An answer for an earlier keyword is dropped.
                        if (!keyword.equals(HuntFragment.this.keyword)) return;
                        pendingRequests++;
                        if (response.getCode() == 200 && !ListUtils.isEmpty(response.getContent())) {
                            // Keeps the raw suggestion list from the latest usable keyword answer.
                            huntItems = response.getContent();

                            HuntHintData keywordType = new HuntHintData();
                            keywordType.setItemType(1);
                            keywordType.setTitle("\u5173\u952e\u8bcd");
                            keywordHints.add(keywordType);

                            for (int i = 0; i < response.getContent().size(); i++) {
                                HuntHintData keywordHint = new HuntHintData();
                                keywordHint.setItemType(2);
                                keywordHint.setHuntKey(keyword);
                                keywordHint.setType(2);
                                keywordHint.setHuntMsg(response.getContent().get(i));
                                keywordHints.add(keywordHint);
                            }
                        }
                        refreshList();
                    }
                });
    }

    public void fetchManufacturers(String keyword) {
        // Manufacturer rows use argument 1 and type 1, and this list is emptied before the request
        // like the other two.
        manufacturerHints.clear();
        MallApi.getSearchSuggestions(1, keyword)
                .submit(new HttpResponseCallback<ResponseData<List<HuntItemName>>>() {

                    @Override
                    public void onFail(ERR err) {
                        if (!keyword.equals(HuntFragment.this.keyword)) return;
                        pendingRequests++;
                        refreshList();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<HuntItemName>> response) {
                        // An answer for an earlier keyword is dropped.
                        if (!keyword.equals(HuntFragment.this.keyword)) return;
                        pendingRequests++;
                        if (response.getCode() == 200 && !ListUtils.isEmpty(response.getContent())) {

                            HuntHintData manufacturerType = new HuntHintData();
                            manufacturerType.setItemType(1);
                            manufacturerType.setTitle("\u5382\u5bb6\u540d");
                            manufacturerHints.add(manufacturerType);

                            for (int i = 0; i < response.getContent().size(); i++) {
                                HuntHintData manufacturerHint = new HuntHintData();
                                manufacturerHint.setItemType(2);
                                manufacturerHint.setHuntKey(keyword);
                                manufacturerHint.setType(1);
                                manufacturerHint.setHuntMsg(response.getContent().get(i));
                                manufacturerHints.add(manufacturerHint);
                            }
                        }
                        refreshList();
                    }
                });
    }

    public void search(String text) {
        keyword = text;
        // Empty input clears every section and hides the hint layout without sending any request.
        // Because the keyword is now empty, answers still in flight for the old text fail the
        // keyword check and are dropped.
        if (TextUtils.isEmpty(text)) {
            allHints.clear();
            drugNameHints.clear();
            manufacturerHints.clear();
            keywordHints.clear();
            adapter.setNewData(allHints);
            getHintLayout().setVisibility(View.GONE);
        } else {
            // Reset before the three requests so that only their answers count toward the merge.
            pendingRequests = 0;
            fetchDrugNames(text);
            fetchManufacturers(text);
            fetchKeywords(text);
        }
    }

    public void refreshList() {
        // Returns early before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        // Merges only once all three answers for the current keyword are in; with two answers, for
        // example, nothing changes yet.
        if (pendingRequests == 3) {
            pendingRequests = 0;
            allHints.clear();
            // The section order is fixed as drug names, then manufacturers, then keywords,
            // whatever order the answers arrived in.
            allHints.addAll(drugNameHints);
            allHints.addAll(manufacturerHints);
            allHints.addAll(keywordHints);
            // The hint layout is shown only when at least one section exists and the keyword is
            // still non-empty.
            if (!ListUtils.isEmpty(allHints)) {
                if (!TextUtils.isEmpty(keyword)) {
                    getHintLayout().setVisibility(View.VISIBLE);
                } else {
                    getHintLayout().setVisibility(View.GONE);
                }
            } else {
                getHintLayout().setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
