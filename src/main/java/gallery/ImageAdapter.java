/*
 * Binds image slots: each item's type flag chooses between the add button and a picture with its
 * clear button. All three views report taps to the adapter's child click listener.
 */
package gallery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.min_bean.XImgsBean;
import com.ralvotro.tsx.tools.ImageLoader;

import java.util.List;

/** Image slots: an add button for a placeholder, else the picture with a delete button. */
public class ImageAdapter extends BaseQuickAdapter<XImgsBean, BaseViewHolder> {

    public ImageAdapter(List<XImgsBean> data) {
        super(R.layout.item_re_prop_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XImgsBean item) {
        helper.addOnClickListener(R.id.re_prop_img_lyout, R.id.re_prop_add, R.id.re_prop_clear);
        // A true type marks the add placeholder: only the add button shows and no image loads.
        // False shows the picture and the clear button.
        helper.setVisible(R.id.re_prop_add, item.type);
        helper.setVisible(R.id.re_prop_img_lyout, !item.type);
        helper.setVisible(R.id.re_prop_clear, !item.type);
        if (!item.type) {
            ImageLoader.load(helper.getView(R.id.re_prop_img), item.imgPath);
        }
    }
}
