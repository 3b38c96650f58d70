/*
 * Keeps the indicator dots in step with the pager. On each page selection it stores the position
 * in the controller under the controller's lock, greys the previously selected dot and whitens the
 * new one. Both positions are folded by getPageCount, so they work with the endless page numbers
 * of the ad adapter.
 */
package com.alvovik.zforgan.adapter;

import android.support.v4.view.ViewPager;

import com.alvovik.zforgan.R;

class BannerPageListener implements ViewPager.OnPageChangeListener {
	final BannerController banner;

	BannerPageListener(BannerController adBanner) {
		this.banner = adBanner;
		lastPosition = 0;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		synchronized (banner) {
			banner.currentPage = position;
		}
		// With 4 dots, moving from page 9 to page 10 greys dot 9 % 4 = 1 and whitens dot 10 % 4 =
		// 2.
		banner.indicatorLayout.getChildAt(
				lastPosition % banner.getPageCount()).setBackgroundResource(
				R.drawable.gray_point);
		banner.indicatorLayout.getChildAt(
				position % banner.getPageCount()).setBackgroundResource(
				R.drawable.white_point);
		lastPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	private int lastPosition;

}
