/*
 * Sets up a banner pager of ads. start copies the given list, or a single placeholder AdObj when
 * the list is null or empty, and then calls excu on BannerController. That call relies on
 * initViews and getPageCount below, so the list must be filled before excu runs.
 */
package com.alvovik.zforgan.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.alvovik.zforgan.model.AdObj;

import java.util.ArrayList;
import java.util.List;

public class AdBannerAdapter extends BannerController {
    private List<AdObj> ads = new ArrayList<>();

    public AdBannerAdapter(Activity activity, LinearLayout indicatorLayout, ViewPager bannerView, Handler mHandler, int what, boolean autoScroll) {
        super(activity, indicatorLayout, bannerView, mHandler, what, autoScroll);
    }

    /**
     * Copies into the adapter's own list rather than keeping the caller's, so later changes to the
     * argument do not reach the pager.
     */
    public void start(List<AdObj> ads) {
        this.ads.clear();
        if (ads == null || ads.size() == 0) {
            this.ads.add(new AdObj(""));
        } else {
            this.ads.addAll(ads);
        }
        super.excu();
    }

    @Override
    void initViews() {
        this.viewPager.setAdapter(new AdPagerAdapter(this.activity, this.ads, 1));
    }

    @Override
    int getPageCount() {
        // One ad gives 0 here, and so does the placeholder page. Two or more ads give their real
        // count, so three ads report 3.
        return (this.ads == null || this.ads.size() <= 1) ? 0 : this.ads.size();
    }
}
