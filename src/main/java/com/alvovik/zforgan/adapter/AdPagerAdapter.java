/*
 * Supplies an effectively endless ViewPager of ad images. getCount reports Integer.MAX_VALUE, and
 * instantiateItem maps each page number back onto the AdObj list with a modulo. Each page gets a
 * freshly inflated layout, and its image is loaded through the hosting BaseActivity with the
 * uploads URL plus the ad's file id. destroyItem removes the page's view from the pager, and no
 * views are reused between pages.
 */
package com.alvovik.zforgan.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.model.AdObj;
import com.alvovik.zforgan.ui.BaseActivity;

import java.util.List;

/**
 * Activity广告栏目Adapter
 */
public class AdPagerAdapter extends PagerAdapter {
	private Activity activity;
	private int placeholderResId;
	private List<AdObj> images = null;
	private int displayMode;

	/**
	 * The activity must be a BaseActivity, because instantiateItem casts it to load images. The
	 * list must not be empty, or the modulo there divides by zero.
	 */
	public AdPagerAdapter(Activity context, List<AdObj> images, int displayMode) {
		activity = context;
		this.images = images;
		this.displayMode = displayMode;
		placeholderResId = R.mipmap.placeholder_image;
	}

	// 返回极大值以实现循环滑动
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	// 来判断显示的是否是同一张图片，这里我们将两个参数相比较返回即可
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * Saved pager state is ignored, so after a restore the adapter simply rebuilds pages from the
	 * list.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	// PagerAdapter只缓存三张要显示的图片，如果滑动的图片超出了缓存的范围，就会调用这个方法，将图片销毁
	public void destroyItem(ViewGroup view, int position, Object object) {
		View viewAd = (View) object;
		view.removeView(viewAd);
	}

	// 当要显示的图片可以进行缓存的时候，会调用这个方法进行显示图片的初始化，我们将要显示的ImageView加入到ViewGroup中，然后作为返回值返回即可
	public Object instantiateItem(ViewGroup container, int position) {
		// 对ViewPager页号求模取出View列表中要显示的项
		position %= images.size();

		// By this point position indexes the list: with three ads, page 7 becomes 7 % 3 = 1.
		View viewAd = activity.getLayoutInflater().inflate(
				R.layout.gallery_ad_layout, null);
		ImageView adImage = (ImageView) viewAd.findViewById(R.id.imgAD);

		// Mode 1 and every other mode pick the same placeholder image.
		switch (displayMode) {
		case 1:
			placeholderResId = R.mipmap.placeholder_image;
			break;
		default:
			placeholderResId = R.mipmap.placeholder_image;
			break;
		}

		((BaseActivity) activity).display(
				adImage, (UrlConfig.uploadsUrl + images.get(position).getFile_id()),
				placeholderResId);

		((ViewPager) container).addView(viewAd);
		// 返回填充View
		return viewAd;
	}

}
