/*
 * Relays HTTP events for a LoginTask to that task's notify methods. Start is signalled only when
 * showLoading is set, while failure and success are always passed on after logging.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class LoginCallback extends ResponseCallback {
	final LoginTask task;

	LoginCallback(LoginTask task) {
		this.task = task;
	}

	@Override
	public void onStart() {
		if (task.showLoading) {
			task.notifyStart(task.handler);
		}
	}

	@Override
	public void onFailure(String message, int statusCode) {
		LogUtil.D("onFailure:" + statusCode);
		task.notifyFailure(task.context, task.handler, message, statusCode);
	}

	@Override
	public void onSuccess(String responseBody) {
		LogUtil.D("result:" + responseBody);
		task.notifySuccess(task.context, task.handler, responseBody);
	}
}
