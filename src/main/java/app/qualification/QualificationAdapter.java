/*
 * Binds each qualification row to its title and a nested three-column grid of picture slots, which
 * is built fresh with a new PictureAdapter on every bind.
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

public class QualificationAdapter extends BaseQuickAdapter<QualItemBean, BaseViewHolder> {

    public QualificationAdapter(List<QualItemBean> data) {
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
        // Pads the pictures up to qualifyTypeNumber with blank slots that carry the row's isEdit
        // flag; with a count of 3 and one stored picture, the grid holds that picture plus two
        // blanks. Stored pictures beyond the count are all kept. The padded list is written back
        // to the bean, so later binds find it already full, and changes the grid makes to its
        // slots stay visible through the bean.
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
