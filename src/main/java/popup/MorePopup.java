/*
 * Binds the "more" sheet's two buttons: home hides the sheet and then starts MainActivity with 0,
 * while cancel only hides the sheet.
 */
package popup;

import android.content.Context;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.main.MainActivity;

/** The detail screen's "more" sheet: back to the home page, or cancel. */
public class MorePopup extends BaseXPopup {

    public MorePopup(Context context) {
        super(context, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_popup_more;
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.more_home).setOnClickListener(v -> {
            hide();
            MainActivity.start(context, 0);
        });
        findViewById(R.id.more_cancel).setOnClickListener(v -> hide());
    }
}
