/*
 * Base for banner pagers that show one dot per page and can scroll themselves on a timer. excu
 * runs the subclass's initViews, stops any timer and resets the page counter, then rebuilds the
 * dots and attaches a BannerPageListener that moves the white dot. If autoScroll is set, a
 * BannerScrollTask fires every 3 seconds and posts the next page number to the handler under
 * message code what. The timer thread and the page listener both update currentPage while holding
 * a lock on this controller.
 */
package com.alvovik.zforgan.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.DisplayUtil;

import java.util.Timer;

abstract class BannerController {
	public BannerController(Activity activity, LinearLayout llIndicator,
			ViewPager vpBanner, Handler handler, int what, boolean autoScroll) {
		this.activity = activity;
		this.indicatorLayout = llIndicator;
		this.viewPager = vpBanner;
		this.handler = handler;
		this.what = what;
		this.autoScroll = autoScroll;
	}

	protected Handler handler;
	protected Activity activity;
	protected LinearLayout indicatorLayout;
	protected ViewPager viewPager;

	/**
	 * Message code that BannerScrollTask puts on each scroll message, so the handler can tell them
	 * apart.
	 */
	protected int what;
	protected Timer timer;
	protected int currentPage;
	/**
	 * Read by BannerScrollTask on the timer thread; while false, ticks send nothing.
	 */
	boolean running;
	protected boolean autoScroll;

	abstract int getPageCount();

	abstract void initViews();

	/**
	 * Subclasses should have their page data ready here, because getPageCount is read right after
	 * initViews.
	 */
	public void excu() {
		initViews();
		stopTimer();
		addIndicators(getPageCount());
	}

	private void addIndicators(int pageCount) {
		// With zero pages, the old listener and dots are removed and no timer starts.
		if (pageCount > 0) {// indicator
			viewPager.setOnPageChangeListener(new BannerPageListener(this));
			indicatorLayout.removeAllViews();

			for (int i = 0; i < pageCount; i++) {
				TextView dot = new TextView(activity);
				dot.setBackgroundResource(R.drawable.gray_point);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						DisplayUtil.dpToPxInt(activity, 8.0F),
						DisplayUtil.dpToPxInt(activity, 8.0F));
				lp.setMargins(DisplayUtil.dpToPxInt(activity, 3.0F),
						DisplayUtil.dpToPxInt(activity, 3.0F),
						DisplayUtil.dpToPxInt(activity, 3.0F),
						DisplayUtil.dpToPxInt(activity, 6.0F));
				dot.setLayoutParams(lp);
				// The first dot starts white to match page 0.
				if (i == 0) {
					dot.setBackgroundResource(R.drawable.white_point);
				}

				indicatorLayout.addView(dot);
			}

			if (autoScroll) {
				startTimer();
			}
		} else {
			viewPager.setOnPageChangeListener(null);
			indicatorLayout.removeAllViews();
		}
	}

	/**
	 * A previous Timer is cancelled and replaced, because a cancelled java.util.Timer cannot
	 * accept new tasks. The first tick comes after 3000 ms, then one every 3000 ms.
	 */
	private void startTimer() {
		running = true;
		if (timer == null) {
			timer = new Timer();
		} else {
			timer.cancel();
			timer = null;
			timer = new Timer();
		}
		timer.scheduleAtFixedRate(new BannerScrollTask(this), 3000, 3000);
	}

	/**
	 * Resetting currentPage to 0 makes the next scroll message ask for page 1. The Timer is
	 * cancelled but kept, and startTimer replaces it.
	 */
	private void stopTimer() {
		currentPage = 0;
		running = false;
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Pausing cancels the timer; resuming starts a new one when there are pages to scroll.
	 */
	public void onResume() {
		running = true;
		if (autoScroll && getPageCount() > 0) {
			startTimer();
		}
	}

	/**
	 * Clearing running also stops a tick already under way from sending its message.
	 */
	public void onPause() {
		running = false;
		if (timer != null) {
			timer.cancel();
		}
	}
}
