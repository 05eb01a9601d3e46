/*
 * Binds each WheAward's name, des and img into a re_wheel_item row. The img is loaded through
 * ImageLoader.loadImage.
 */
package app.adapter.wheel;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.home_bean.wheel.WheAward;
import com.ralvotro.tsx.tools.ImageLoader;

import java.util.List;

import o2.c_2;
import o2.b_2;

public class WheelAwardAdapter extends b_2<WheAward, c_2> {
    public WheelAwardAdapter(List<WheAward> data) {
        super(R.layout.re_wheel_item, data);
    }

    @Override
    protected void r(c_2 holder, WheAward data) {
        holder.l(R.id.re_whe_title,data.name);
        holder.l(R.id.re_whe_name,data.des);
        ImageLoader.loadImage(holder.e(R.id.re_whe_img),data.img);
    }
}
