/*
 * Fills each qualification row with its type name and a three-column grid of picture slots; each
 * bind creates a new PictureAdapter over a list it shares with the bean.
 */
package app.qualification;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.min_bean.qual.PictureItem;
import com.ralvotro.tsx.bean.min_bean.qual.QualItemBean;
import com.ralvotro.tsx.tools.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QualificationListAdapter extends BaseQuickAdapter<QualItemBean, BaseViewHolder> {

    public QualificationListAdapter(List<QualItemBean> data) {
        super(R.layout.item_qualification, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QualItemBean qualItemBean) {
        holder.setText(R.id.tv_title, qualItemBean.qualifyTypeName);

        setupPictureGrid(holder.getView(R.id.rv_grid_view), qualItemBean);
    }

    /***
     *设置九宫格图片布局
     ***/
    private void setupPictureGrid(RecyclerView recyclerView, QualItemBean qualItemBean) {
        // Builds the slot list. No stored pictures gives qualifyTypeNumber blank slots. Fewer
        // pictures than that count keeps them and adds blanks, so 2 pictures and a count of 4 give
        // 2 blanks. Otherwise the stored pictures are taken as they are. Blank slots take the
        // row's isEdit flag. Storing the list back on the bean makes the next bind skip the
        // padding and keeps the slots' url edits readable from the bean.
        List<PictureItem> pictureItems = new ArrayList<>();
        if (ListUtils.isEmpty(qualItemBean.qualifyPicture)) {
            for (int i = 0; i < qualItemBean.qualifyTypeNumber; i++) {
                pictureItems.add(new PictureItem(qualItemBean.isEdit));
            }
        } else if (qualItemBean.qualifyTypeNumber > qualItemBean.qualifyPicture.size()) {
            pictureItems.addAll(qualItemBean.qualifyPicture);
            for (int i = 0; i < qualItemBean.qualifyTypeNumber - qualItemBean.qualifyPicture.size(); i++) {
                pictureItems.add(new PictureItem(qualItemBean.isEdit));
            }
        } else {
            pictureItems.addAll(qualItemBean.qualifyPicture);
        }

        qualItemBean.qualifyPicture = pictureItems;
        int spanCount = 3; // 每行3个
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setAdapter(new PictureAdapter(pictureItems));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

    }
}
