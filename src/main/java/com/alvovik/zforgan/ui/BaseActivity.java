package com.alvovik.zforgan.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.broadcast.BroadcastManager;
import com.alvovik.zforgan.business.api.BaseApiTask;
import com.alvovik.zforgan.ui.dialog.ProcessDialog;
import com.alvovik.zforgan.ui.startpage.LoginActivity;
import com.alvovik.zforgan.util.ToastUtil;

/**
 * Base of every screen: builds the layout in the order setContentView, initView, initData,
 * initEvent, and owns the main-thread handler that the server tasks report to.
 */
public abstract class BaseActivity extends FragmentActivity {

	/** Result LoginActivity sets after a re-login started for an expired token. */
	protected static final int RESULT_RELOGIN = 1001;

	/**
	 * Messages 0 (start), -1 (failure) and -2 (token expired) are handled here; every other
	 * message goes to handleMessage.
	 */
	public Handler handler = new ScreenHandler(this);

	private ProcessDialog progressDialog;
	private BroadcastManager quitManager;

	public abstract int getContentView();

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();

	protected abstract void handleMessage(Message msg);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		quitManager = new BroadcastManager(this, new String[]{"BROADCAST_QUIT_ACTIVITY"});
		quitManager.setOnMyBroadCastListener(new QuitBroadcastListener(this));
		setContentView(getContentView());
		initView();
		initData();
		initEvent();
	}

	void dispatch(Message msg) {
		switch (msg.what) {
		case BaseApiTask.MSG_START:
			showProgressDialog();
			break;
		case BaseApiTask.MSG_FAILED:
			closeProgressDialog();
			failureOperation(msg.obj);
			break;
		case BaseApiTask.MSG_RELOGIN:
			closeProgressDialog();
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("INTENT_LOGIN_TOKEN_FAILE", 1);
			startActivityForResult(intent, RESULT_RELOGIN);
			break;
		default:
			handleMessage(msg);
			break;
		}
	}

	/**
	 * obj is the server's message, or null when the request did not get an answer.
	 */
	public void failureOperation(Object obj) {
		if (obj != null && obj.toString().length() > 0) {
			ToastUtil.toastshort(this, obj.toString());
		} else {
			ToastUtil.toastshort(this, R.string.app_request_network_error);
		}
	}

	/** Called after LoginActivity came back from a re-login. */
	public void loginSuccess() {
	}

	/** Whether this screen closes on the "BROADCAST_QUIT_ACTIVITY" broadcast. */
	public boolean quitOfParent() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_RELOGIN) {
			loginSuccess();
		}
	}

	public void showProgressDialog() {
		if (isFinishing()) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProcessDialog(this);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public DisplayImageOptions getDisplayImageOptions(int resId) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public void display(ImageView imageView, String url, int defaultResId) {
		ImageLoader.getInstance().displayImage(url, imageView, getDisplayImageOptions(defaultResId));
	}

	/**
	 * Makes the view as wide as the screen and ratio times that high.
	 */
	public void calcuAdersWidth(View view, float ratio) {
		int width = getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(width, (int) (width * ratio));
		}
		params.width = width;
		params.height = (int) (width * ratio);
		view.setLayoutParams(params);
	}

	@Override
	protected void onDestroy() {
		closeProgressDialog();
		if (quitManager != null) {
			quitManager.onDestroy();
		}
		super.onDestroy();
	}
}
