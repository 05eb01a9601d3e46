/*
 * Renders each QualYwyItemBean as a title above a three-column grid of pictures. On every bind,
 * qualifyPicture is filled with blank PictureYwyItem(isEdit) cells until it reaches
 * qualifyTypeNumber, assigned back to the bean, and wrapped in a fresh QualPictureAdapter. Edits
 * in the grid therefore land directly on the bean's items.
 */
package app.adapter.qualification;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.ywy.qual_ywy.PictureYwyItem;
import com.ralvotro.tsx.bean.ywy.qual_ywy.QualYwyItemBean;
import com.ralvotro.tsx.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

import o2.c_2;
import o2.b_2;

public class QualTypeListAdapter extends b_2<QualYwyItemBean, c_2> {


    public QualTypeListAdapter(List<QualYwyItemBean> data) {
        super(R.layout.item_qualification, data);
    }


    @Override
    protected void r(c_2 holder, QualYwyItemBean data) {
        // 设置标题
        holder.l(R.id.tv_title, data.qualifyTypeName);
        // 设置九宫格图片
        RecyclerView rv = holder.e(R.id.rv_grid_view);
        setupPictureGrid(rv,data);

    }

    private void setupPictureGrid(RecyclerView rv, QualYwyItemBean type) {
        List<PictureYwyItem> imageList = new ArrayList<>();
        // A null or empty list becomes qualifyTypeNumber blanks. A qualifyTypeNumber of 0 or less
        // leaves the grid empty.
        if (ListUtils.isEmpty(type.qualifyPicture)){
            for (int i = 0; i < type.qualifyTypeNumber; i++) {
                imageList.add(new PictureYwyItem(type.isEdit));
            }
        }else {
            // Example: 2 stored pictures and a qualifyTypeNumber of 5 give 2 + 3 = 5 cells. Extra
            // pictures beyond the number are kept, never trimmed.
            if (type.qualifyTypeNumber>type.qualifyPicture.size()){
                imageList.addAll(type.qualifyPicture);
                for (int i = 0; i < type.qualifyTypeNumber-type.qualifyPicture.size(); i++) {
                    imageList.add(new PictureYwyItem(type.isEdit));
                }
            }else {
                imageList.addAll(type.qualifyPicture);
            }
        }
        // 更新数据源
        type.qualifyPicture=imageList;
        // 设置RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager( x, 3);
        // Because the bean already holds the padded list, repeated binds reuse the same items
        // instead of adding more blanks.
        QualPictureAdapter adapter = new QualPictureAdapter(imageList);
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);
    }
}
