/*
 * Forwards the lifecycle of a CenterRequest GET to that request's notify methods with its context
 * and handler, sending the start notice only when showLoading is true.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class CenterCallback extends ResponseCallback {

	final CenterRequest owner;

	CenterCallback(CenterRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {

		if (owner.showLoading) {
			owner.notifyStart(owner.handler);
		}

	}

	@Override
	public void onFailure(String error, int code) {
		// Only the code goes to LogUtil.D here; the error text still reaches notifyFailure.
		LogUtil.D("onFailure:"+code);
		owner.notifyFailure(owner.context, owner.handler, error, code);
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.D("onSuccess:"+result);
		owner.notifySuccess(owner.context, owner.handler, result);
	}

}
