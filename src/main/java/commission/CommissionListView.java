/*
 * Lists commissions one page at a time. The base list view calls loadData with a page number, and
 * the request asks MallApi for that page of this view's type. The answer goes back through
 * setPageData, or through finishLoading when nothing came. The type fixed at construction decides
 * which commissions every page request asks for.
 */
package commission;

import android.content.Context;

import api.requests.MallApi;

import callback.ResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.bean.ywy.CommissionBean;

import model.ApiResult;
import paging.PageData;

import java.util.ArrayList;
import java.util.List;

/** The salesman's commissions, paged: type 1 all of them, type 2 those that can be withdrawn. */
public class CommissionListView extends BaseLitsViewGroup {

    /**
     * Sent with each page request; the tabs pass 1 for all commissions and 2 for those that can be
     * withdrawn.
     */
    private int type;

    public CommissionListView(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CommissionAdapter(new ArrayList<>());
    }

    @Override
    protected void loadData(int page) {
        MallApi.getCommissionItems(page, type).submit(new ResultCallback<ApiResult<PageData<CommissionBean>>>() {
            @Override
            public void onSuccess(ApiResult<PageData<CommissionBean>> result) {
                // An envelope with no content calls finishLoading, just as an error does, so every
                // request ends the loading state whatever comes back.
                if (result.content == null) {
                    finishLoading();
                    return;
                }
                // Hands over the page's rows with the current and last page numbers from the same
                // answer.
                setPageData(result.content.data, result.content.current_page, result.content.last_page);
            }

            @Override
            public void onError(ERR err) {
                finishLoading();
            }
        });
    }

    /** Rows: goods, order number, amount and date. */
    static class CommissionAdapter extends BaseQuickAdapter<CommissionBean, BaseViewHolder> {

        CommissionAdapter(List<CommissionBean> data) {
            super(R.layout.item_ywy_row, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommissionBean item) {
            helper.setText(R.id.ywy_row_title, item.goods_name);
            // The left text joins the order number and the creation time with two spaces between
            // them.
            helper.setText(R.id.ywy_row_left, "订单号: " + item.order_no + "  " + item.create_time);
            // The amount shows as it is given, with a "+¥" prefix; for example, amount 12.5 shows
            // "+¥12.5".
            helper.setText(R.id.ywy_row_right, "+¥" + item.amount);
        }
    }
}
