/*
 * Opens the details screen for a tapped curriculum row. It passes that row's id under the key that
 * CurriculumDetailsActivity reads in initData.
 */
package com.alvovik.zforgan.ui.preview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CurriculumItemClickListener implements AdapterView.OnItemClickListener {
	final CurriculumPreviewFragment fragment;
	
	CurriculumItemClickListener(CurriculumPreviewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//列表前两项是表头，数据从第三项开始
		if(position>1){
			// Positions are shifted by the two header rows, so position 2 maps to adapter item 0.
			Intent intent = new Intent(fragment.getParentFragment().getActivity(), CurriculumDetailsActivity.class);
			intent.putExtra("INTENT_PREVIEW_CURRICULUM", fragment.adapter.getDataList().get(position-2).get_id());
			fragment.getParentFragment().getActivity().startActivity(intent);
		}
	}
}
