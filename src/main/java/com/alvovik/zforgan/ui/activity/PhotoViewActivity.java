package com.alvovik.zforgan.ui.activity;

import android.os.Message;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.fragment.PhotoViewFragment;

/**
 * Shows the picture under "INTENT_IMGURL_TO_PHOTOVIEWACTIVITY" (a full http:// or file:// URI)
 * full screen and zoomable; a tap closes it.
 */
public class PhotoViewActivity extends BaseActivity {

	@Override
	public int getContentView() {
		return R.layout.activity_photo_view;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		String url = getIntent().getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.photo_view_container, PhotoViewFragment.newInstance(url))
				.commit();
	}

	@Override
	public void initEvent() {

	}

	@Override
	protected void handleMessage(Message msg) {

	}
}
