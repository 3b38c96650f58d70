/*
 * Builds a dialog of three equal-width single-choice lists, for provinces, cities and districts,
 * and keeps them in step. A click in the province list refills the city and district lists, and a
 * click in the city list refills the districts. Each list's checked row is the state; confirming
 * reads all three rows and passes the areas to the listener if one is set. Each province must have
 * a city and each city a district, because the first of each is read.
 */
package com.alvovik.zforgan.widget.picker;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.model.PCityObj;
import com.alvovik.zforgan.model.PDistrictObj;
import com.alvovik.zforgan.model.PProvinceObj;
import com.alvovik.zforgan.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择: a dialog with three side-by-side lists. Choosing a province shows its cities,
 * choosing a city its districts; the first entry of each level starts checked, so confirm always
 * reports three non-null areas.
 */
public class AddressPicker implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
    private final Activity activity;
    private final ArrayList<PProvinceObj> provinces;
    private OnAddressPickListener onAddressPickListener;
    private ListView provinceList;
    private ListView cityList;
    private ListView districtList;

    public AddressPicker(Activity activity, ArrayList<PProvinceObj> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // addList sets single-choice mode before fill runs, which setItemChecked needs in order to
        // mark a row.
        provinceList = addList(layout);
        cityList = addList(layout);
        districtList = addList(layout);
        fill(provinceList, provinces);
        // Running the province click by hand for row 0 fills the city and district lists before
        // the dialog shows; the view argument is not used.
        onItemClick(provinceList, null, 0, 0);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.org_region_text)
                .setView(layout)
                .setPositiveButton(R.string.confirm, this)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private ListView addList(LinearLayout layout) {
        ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(this);
        layout.addView(list, new LinearLayout.LayoutParams(0, DisplayUtil.dpToPxInt(activity, 240), 1));
        return list;
    }

    // The list shows each area's toString, its name.
    private <T> void fill(ListView list, List<T> items) {
        // The activated layout highlights the checked row.
        list.setAdapter(new ArrayAdapter<T>(activity, android.R.layout.simple_list_item_activated_1, items));
        list.setItemChecked(0, true);
        // setSelection(0) scrolls a refilled list back to the top.
        list.setSelection(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == provinceList) {
            fill(cityList, provinces.get(position).getCities());
            fill(districtList, provinces.get(position).getCities().get(0).getDistricts());
        } else if (parent == cityList) {
            // The province comes from the province list's checked row, which the list has already
            // set by the time a click reaches this listener.
            fill(districtList, currentProvince().getCities().get(position).getDistricts());
        }
    }

    private PProvinceObj currentProvince() {
        return provinces.get(provinceList.getCheckedItemPosition());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PProvinceObj province = currentProvince();
        PCityObj city = province.getCities().get(cityList.getCheckedItemPosition());
        // District clicks only move the checked row, which is read here.
        PDistrictObj district = city.getDistricts().get(districtList.getCheckedItemPosition());
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(province, city, district);
        }
    }
}
