/*
 * Supplies a fixed list of fragments and titles to a ViewPager. Each page is keyed by its fragment
 * object's hashCode, and every page reports POSITION_NONE. As a result, notifyDataSetChanged
 * rebuilds all pages, and a position whose fragment object changed gets a new id. instantiateItem
 * also checks that the fragment returned matches the list entry.
 */
package app.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Titles are read by the same position as fragments, so this list must be at least as long as
     * the fragment list, or getPageTitle throws.
     */
    private List<String> titles;


    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The superclass may return a fragment it found in the manager, e.g. one restored after
        // recreation. If that is not the list's object, it is passed to destroyItem and the
        // superclass is asked again.
        if (fragment == fragments.get(position)) {
            return fragment;
        }

        this.destroyItem(container, position, fragment);
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every page as changed makes notifyDataSetChanged rebuild all pages instead of
        // keeping the ones already shown.
        return POSITION_NONE;
    }

    // 每一个Fragment对应一个ID
    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        if (fragments != null && position < fragments.size()) {
            // A new fragment object at a position gets a new id and so a new manager tag.
            // Positions beyond the list fall back to the default position-based id.
            return fragments.get(position).hashCode();
        }

        return super.getItemId(position);
    }
}
