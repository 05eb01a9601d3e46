/*
 * Binds each WheMy into a re_wheel_pop_item row. The img is loaded through ImageLoader.loadImage,
 * and name, sys_des and get_time go into the three text views.
 */
package app.adapter.wheel;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.home_bean.wheel.WheMy;
import com.ralvotro.tsx.tools.ImageLoader;

import java.util.List;

import o2.c_2;
import o2.b_2;

public class WheelMyAdapter extends b_2<WheMy, c_2> {
    public WheelMyAdapter(List<WheMy> data) {
        super(R.layout.re_wheel_pop_item, data);
    }

    @Override
    protected void r(c_2 holder, WheMy data) {
        ImageLoader.loadImage(holder.e(R.id.whe_my_img),data.img);
        holder.l(R.id.whe_my_name,data.name);
        holder.l(R.id.whe_my_msg,data.sys_des);
        holder.l(R.id.whe_my_time,data.get_time);
    }
}
