package commission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The "佣金" tab: every commission of the salesman. */
public class EarningsFragment extends Fragment {

    /** The commission type listed (MallApi.getCommissionItems): 1 all. */
    protected int getCommissionType() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommissionListView listView = new CommissionListView(inflater.getContext(), getCommissionType());
        listView.reload();
        return listView;
    }
}
