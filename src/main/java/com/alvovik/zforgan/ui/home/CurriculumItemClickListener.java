/*
 * Toggles which curriculum row the adapter marks when a list item is tapped, then asks the list to
 * redraw.
 */
package com.alvovik.zforgan.ui.home;

import android.view.View;
import android.widget.AdapterView;

class CurriculumItemClickListener implements AdapterView.OnItemClickListener {
    final CurriculumManagerActivity activity;

    CurriculumItemClickListener(CurriculumManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The adapter row is i - 1, so tapping position 3 marks row 2. Tapping the already marked
        // row stores -1 in its place.
        if(activity.adapter.getCurriculum_item_click() == i - 1)
            activity.adapter.setCurriculum_item_click(-1);
        else
            activity.adapter.setCurriculum_item_click(i - 1);
        activity.adapter.notifyDataSetChanged();
    }
}
