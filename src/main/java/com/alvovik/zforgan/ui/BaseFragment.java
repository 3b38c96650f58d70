package com.alvovik.zforgan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.zforgan.business.api.BaseApiTask;

/**
 * Base of the tab pages: onCreateView inflates getContentView and runs initView, initData and
 * initEvent. Its handler treats messages 0, -1 and -2 like BaseActivity's; the progress dialog
 * is the host activity's.
 */
public abstract class BaseFragment extends Fragment {

	public Handler handler = new ScreenHandler(this);

	public abstract int getContentView();

	public abstract void initView(View root);

	public abstract void initData();

	public abstract void initEvent();

	protected abstract void handleMessage(Message msg);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(getContentView(), container, false);
		initView(root);
		initData();
		initEvent();
		return root;
	}

	void dispatch(Message msg) {
		switch (msg.what) {
		case BaseApiTask.MSG_START:
		case BaseApiTask.MSG_RELOGIN:
			// The progress dialog and the re-login are the host activity's.
			if (getActivity() instanceof BaseActivity) {
				((BaseActivity) getActivity()).dispatch(msg);
			}
			break;
		case BaseApiTask.MSG_FAILED:
			closeProgressDialog();
			failureOperation(msg.obj);
			break;
		default:
			handleMessage(msg);
			break;
		}
	}

	/**
	 * obj is the server's message, or null when the request did not get an answer; the host
	 * activity shows it.
	 */
	public void failureOperation(Object obj) {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).failureOperation(obj);
		}
	}

	public void closeProgressDialog() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).closeProgressDialog();
		}
	}
}
