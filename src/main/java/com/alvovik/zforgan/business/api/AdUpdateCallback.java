/*
 * Forwards the HTTP client's start, failure and success events for an AdUpdateRequest to that
 * request's notify methods, using its handler and context. Start is always signalled. Failures log
 * the status code and message first, and successes log the raw body first.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class AdUpdateCallback extends ResponseCallback {
	final AdUpdateRequest task;

	AdUpdateCallback(AdUpdateRequest task) {
		this.task = task;
	}

	@Override
	public void onStart() {
		task.notifyStart(task.handler);
	}

	@Override
	public void onFailure(String message, int statusCode) {
		LogUtil.D("onFailure:" + statusCode);
		LogUtil.D("onFailure:" + message);
		task.notifyFailure(task.context, task.handler, message, statusCode);
	}

	@Override
	public void onSuccess(String responseBody) {
		LogUtil.D("result:" + responseBody);
		task.notifySuccess(task.context, task.handler, responseBody);
	}
}
