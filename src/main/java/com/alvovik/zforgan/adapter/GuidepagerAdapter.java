/*
 * Pager adapter over a fixed list of ImageViews. Each page shows the ImageView at its index
 * stretched to fill the page (FIT_XY). instantiateItem adds that view to the pager and destroyItem
 * removes it again. Because the same ImageView objects come back when a page is revisited, each
 * one must be detached before it is added again, and destroyItem does this.
 */
package com.alvovik.zforgan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class GuidepagerAdapter extends PagerAdapter {
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();/* ImageView数组 */

	/**
	 * The given list replaces the empty default and is kept as passed, so later changes to it show
	 * up in getCount.
	 */
	public GuidepagerAdapter(ArrayList<ImageView> imageViews) {
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = imageViews.get(position);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;

		container.removeView(view);
	}
}
