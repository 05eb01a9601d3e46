/*
 * Binds the phone's other accounts to item_switch_account rows, showing only each account's
 * username; the list given to the constructor becomes the adapter's data.
 */
package jc;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.min_bean.AccountItem;

import java.util.List;

/** The rows of the other accounts on the phone. */
public class ListAdapter extends BaseQuickAdapter<AccountItem, BaseViewHolder> {

    public ListAdapter(List<AccountItem> data) {
        super(R.layout.item_switch_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountItem item) {
        helper.setText(R.id.item_switch_name, item.username);
    }
}
