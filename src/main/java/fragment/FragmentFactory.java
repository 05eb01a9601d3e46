/*
 * Builds the tabs of qualification lists: create copies the rows into the fragment's arguments,
 * and QualTypesFragment reads them back in onCreateView and inflates one text row per entry.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvotro.tsx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The register screen's tabs: the qualifications a customer type must upload, one row each. */
public class FragmentFactory {

    public static Fragment create(List<HashMap<String, String>> rows) {
        Bundle args = new Bundle();
        // A null list becomes an empty one, and any list is copied into an ArrayList, which is
        // Serializable. The bundle can then hold it, and adding or removing rows in the caller's
        // list later does not change the tab.
        args.putSerializable("rows", rows == null ? new ArrayList<>() : new ArrayList<>(rows));
        QualTypesFragment fragment = new QualTypesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The list of one customer type's qualification names, marked required or optional. */
    public static class QualTypesFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_qual_types, container, false);
            LinearLayout list = root.findViewById(R.id.qual_types_list);
            @SuppressWarnings("unchecked")
            List<HashMap<String, String>> rows = (List<HashMap<String, String>>) requireArguments().getSerializable("rows");
            for (HashMap<String, String> row : rows) {
                TextView text = (TextView) inflater.inflate(R.layout.item_pop_text, list, false);
                // Only the string "1" in qualifyTypeMust marks a row as required (必传); any other
                // value, null included, marks it optional (选填). A missing name shows as the text
                // "null".
                text.setText(row.get("qualifyTypeName") + ("1".equals(row.get("qualifyTypeMust")) ? "（必传）" : "（选填）"));
                list.addView(text);
            }
            return root;
        }
    }
}
