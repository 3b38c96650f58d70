/*
 * Toggles one tag's selected flag on a tap. A newly selected tag is put into a slot through
 * selectTag; an unselected tag makes the adapter rebuild its slots from the flags.
 * notifyDataSetChanged then redraws the grid and reports the total.
 */
package com.alvovik.zforgan.adapter;

import android.view.View;

import com.alvovik.zforgan.model.OrgClassifyTagObj;

class ClassifyTagClickListener implements View.OnClickListener {
    final ClassifyTagAdapter adapter;
    final OrgClassifyTagObj tagObj;

    ClassifyTagClickListener(ClassifyTagAdapter adapter, OrgClassifyTagObj tagObj) {
        this.adapter = adapter;
        this.tagObj = tagObj;
    }

    @Override
    public void onClick(View v) {
        this.tagObj.setSelected(!this.tagObj.isSelected());
        if (this.tagObj.isSelected()) {
            this.adapter.selectTag(this.tagObj, this.tagObj.isSelected());
        } else {
            this.adapter.resetSelection();
        }
        this.adapter.notifyDataSetChanged();
    }
}
