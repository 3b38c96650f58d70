/*
 * Forwards the HTTP events of a VersionRequest to the owner's notify methods with its context and
 * handler, sending the start notice only when the owner's showLoading is true.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class VersionCallback extends ResponseCallback {

	final VersionRequest owner;

	VersionCallback(VersionRequest owner) {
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
		LogUtil.D("onFailure:"+error);
		LogUtil.D("onFailure:"+code);
		owner.notifyFailure(owner.context, owner.handler, error, code);
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.D("success:"+result);
		owner.notifySuccess(owner.context, owner.handler, result);
	}

}
