/*
 * Loads the region tree once when the dialog is created, then drives three lists in order:
 * province, city and district. Each click refills the next list from the picked region's children
 * and marks the entry whose id matches the initial id for that level. A district click closes the
 * dialog and reports the names and ids to the listener. The picked province and city are kept in
 * fields between clicks.
 */
package com.ralvotro.tsx.dialog.addess;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district picker over the regions shipped with the app (assets/region.json).
 * Picking a district reports (0, province, city, district names, then their ids) and closes.
 */
public class AddressChoiceDiaLog extends BaseXPopup {

    /** A region and the regions inside it. */
    static class Region {
        int id;
        String name;
        List<Region> children;
    }

    private List<Region> provinces;
    private Region province;
    private Region city;
    /**
     * Holds the constructor's province, city and district ids, in that order. They only highlight
     * matching rows and never preselect a province or city.
     */
    private int[] selected;
    private ListView provinceList;
    private ListView cityList;
    private ListView districtList;

    public AddressChoiceDiaLog(Context context, int provinceId, int cityId, int districtId) {
        super(context, 1, provinceId, cityId, districtId);
    }

    @Override
    public void iniCreateData(Object... params) {
        // Unboxes the three ids; a param that is not an Integer throws ClassCastException.
        selected = new int[]{(int) params[0], (int) params[1], (int) params[2]};
        // If the asset cannot be opened or read, the picker shows an empty province list instead
        // of failing.
        try (Reader reader = new InputStreamReader(context.getAssets().open("region.json"), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<Region>>() { }.getType());
        } catch (IOException e) {
            provinces = new ArrayList<>();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_address_choice;
    }

    @Override
    protected void initView() {
        provinceList = findViewById(R.id.address_province);
        cityList = findViewById(R.id.address_city);
        districtList = findViewById(R.id.address_district);
        // Only the province list is filled here; the city and district lists stay empty until a
        // click.
        fill(provinceList, provinces, selected[0]);
    }

    @Override
    protected void initListener() {
        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            province = provinces.get(position);
            // Clearing the city and emptying the district list stop a district from the previous
            // province being picked with the new one.
            city = null;
            fill(cityList, province.children, selected[1]);
            fill(districtList, new ArrayList<>(), -1);
        });
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            city = province.children.get(position);
            fill(districtList, city.children, selected[2]);
        });
        districtList.setOnItemClickListener((parent, view, position, id) -> {
            Region district = city.children.get(position);
            // The dialog is hidden first, then the listener receives code 0 with the three names
            // and the three ids.
            hide();
            getListener().onViewChange(0, province.name, city.name, district.name, province.id, city.id, district.id);
        });
    }

    /**
     * Rebuilds the adapter from the region names on each call and checks every row whose id equals
     * selectedId. For example, ids [11, 12, 13] with selectedId 12 check row 1. Passing -1, as for
     * the cleared district list, checks nothing unless some region has that id.
     */
    private void fill(ListView list, List<Region> regions, int selectedId) {
        List<String> names = new ArrayList<>();
        for (Region region : regions) {
            names.add(region.name);
        }
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, names));
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).id == selectedId) {
                list.setItemChecked(i, true);
            }
        }
    }
}
